/*
 * Request bodies for the admin FAQ endpoints: a filtered, paged search and the fields of one FAQ
 * entry.
 */
package egovframework.openplatform.dto.admin.faq;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class FaqRequest {

    private FaqRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * startDate and endDate are "yyyy-MM-dd" or absent; page is 1-based.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Search {
        private String isShow;
        private String startDate;
        private String endDate;
        private String keyword;
        /**
         * page and size are primitive ints and bind 0 when omitted; they are not null-checked like
         * boxed values.
         */
        private int page;
        private int size;
    }

    /**
     * Used for both create and update.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        private String title;
        private String content;
        private String isShow;
    }
}
