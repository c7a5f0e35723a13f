/*
 * Holds admin-side response shapes for ideas as nested static classes. Inventory wraps a list of
 * Category rows with a total count, and Info carries one idea's full detail, including files,
 * media links, devices and SubCategory pairs. Lombok generates getters, setters, an all-args
 * constructor and a builder for each class, so callers fill every value and nothing is computed
 * here.
 */
package egovframework.openplatform.dto.admin.idea;

import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

public final class IdeaResponseAdmin {
    /**
     * Throwing here leaves the outer class as a namespace only, so even a reflective constructor
     * call fails.
     */
    private IdeaResponseAdmin(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter @Setter @AllArgsConstructor @Builder
    public static class Inventory{
        /**
         * Set separately from ideaList, and nothing here keeps it equal to that list's size.
         */
        private int totalSize;
        private List<Category> ideaList;
    }

    @Getter @Setter @AllArgsConstructor @Builder
    public static class Category{
        private int id;
        /**
         * Kept as a String flag rather than a boolean, and its values are not checked here.
         */
        private String isShow;
        private String title;
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
        private List<String> subCategory;
        private String nickname;
        private String registerDate;
        /**
         * Int counters left unset in the builder come out as zero, not null.
         */
        private int likeCount;
        private int storageCount;
        private int commentCount;
        private int downloadCount;
    }

    @Getter @Setter @AllArgsConstructor @Builder
    public static class Info{
        private int ideaSeq;
        private String isShow;
        private String nickname;
        private String code;
        private String registerDate;
        private int likeCount;
        private int storageCount;
        private int commentCount;
        private int downloadCount;
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
        private List<String> subCategory;
        private String title;
        private String forUse;
        private String purposeOfUse;
        private String inconvenience;
        private String howUse;
        private String produceUse;
        private String etcPoint;
        private List<IdeaResponse.File> fileList;
        private String isAutomatic;
        private String preferredDesgin;
        private String peristalsisDevice;
        private List<String> imageList;
        private List<String> videoLinkList;
        private List<String> explanationLinkList;
        private String kakaoLink;
        private List<AssistDeviceResponse.Category> deviceList;
        /**
         * Unlike the plain subCategory strings, each entry links a subcategory to its parent by
         * name and by id.
         */
        private List<SubCategory> newSubCategoryList;
        private String content;
    }
    @Getter @Setter @AllArgsConstructor @Builder
    public static class SubCategory{
        private String parentCategory;
        private String subCategory;
        /**
         * Boxed Long ids can stay null when not set, unlike the int fields.
         */
        private Long parentCategoryId;
        private Long categoryId;
    }
}
