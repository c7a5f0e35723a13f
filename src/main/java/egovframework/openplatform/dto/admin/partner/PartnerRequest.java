/*
 * Request bodies for the admin partner endpoints: a filtered, paged search and the partner's
 * contact, address and display fields.
 */
package egovframework.openplatform.dto.admin.partner;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class PartnerRequest {

    private PartnerRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * startDate and endDate are written "yyyy-MM-dd".
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Search {
        private String isShow;
        private String keyword;
        private String startDate;
        private String endDate;
        /**
         * Omitted page or size bind as 0 because both are primitive ints.
         */
        private int page;
        private int size;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        private String title;
        private String tel;
        private String cell;
        private String homepage;
        private String devOrProdArea;
        /**
         * postNumber is held as a String, so leading zeros in the code survive binding.
         */
        private String postNumber;
        private String detailLocation;
        private String isShow;
        private String type;
    }
}
