/*
 * Defines the partner response shapes as nested Lombok classes inside a holder that cannot be
 * instantiated. Info pairs a total count with a list of Category rows. Detail carries one
 * partner's fields plus a home page, without nickname or register date.
 */
package egovframework.openplatform.dto.admin.partner;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class PartnerResponse {

    /**
     * Throws even when called through reflection, so no instance of the holder can exist.
     */
    private PartnerResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Info {
        /**
         * Set independently of partnerList; nothing here ties this value to the list's length.
         */
        private int totalSize;
        private List<Category> partnerList;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Category {
        private int id;
        /**
         * Kept as a String rather than a boolean, and its values are not checked here.
         */
        private String isShow;
        private String imageUrl;
        private String title;
        private String tel;
        private String cell;
        private String area;
        private String type;
        private String locationTag;
        private String location;
        private String nickname;
        private String registerDate;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Detail {
        private int id;
        private String isShow;
        private String imageUrl;
        private String title;
        private String tel;
        private String cell;
        private String area;
        private String type;
        private String homePage;
        private String locationTag;
        private String location;
    }
}
