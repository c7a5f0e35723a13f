/*
 * Response payloads for the admin introduce data, held as nested classes that are each built
 * through a Lombok builder or all-arguments constructor. The list wrappers pair a totalSize with a
 * list of categories. A year category nests month/content entries, matching the request shape but
 * with int ids added.
 */
package egovframework.openplatform.dto.admin.introduce;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class IntroduceResponse {
    /**
     * The throwing constructor keeps the outer class a namespace only.
     */
    private IntroduceResponse(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class Info {
        /**
         * totalSize is whatever the builder is given, and nothing here ties it to the size of
         * introduceList.
         */
        private int totalSize;
        private List<Category> introduceList;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class Category {
        /**
         * The primitive int id defaults to 0 when the builder does not set it, while the Long year
         * stays null.
         */
        private int id;
        private Long year;
        private List<Content> contentList;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class Content {
        private int id;
        private Long month;
        private String content;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class DepartmentInfo {
        private int totalSize;
        private List<DepartmentCategory> departmentList;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class DepartmentCategory {
        private int id;
        private String position;
        private String name;
        private String department;
        private String tel;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class DetailTaskInfo {
        private int totalSize;
        private List<DetailTaskCategory> detailTaskList;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class DetailTaskCategory {
        private int id;
        private String taskName;
        private String taskContent;
        /**
         * imageUrl has no counterpart in the DetailTask request, so it is supplied when the
         * response is built.
         */
        private String imageUrl;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class BusinessPartnerImageInfo {
        private String imageUrl;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class Business {
        private Long year;
        private List<BusinessCategory> businessList;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class BusinessCategory {
        private Long month;
        private String content;
    }

    @Getter @Setter
    @AllArgsConstructor
    @Builder
    public static class PreTrackInfo {
        /**
         * Lombok capitalises only the first letter, so these fields yield getIMAGE_URL and
         * getCategory.
         */
        private String IMAGE_URL;
        private String Category;
    }
}
