/*
 * Request bodies for the free board: a member's create and edit, and the admin's filtered, paged
 * list.
 */
package egovframework.openplatform.dto.free_article;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class FreeArticleRequest {

    private FreeArticleRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        @NotBlank
        private String title;
        @NotBlank
        private String content;
        private String type;
    }

    /**
     * isShow is read only by the admin update.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Update {
        @NotBlank
        private String title;
        @NotBlank
        private String content;
        private String type;
        private String isShow;
    }

    /**
     * Admin list filter; startDate and endDate are "yyyy-MM-dd" or absent, page is 1-based.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Get {
        /**
         * boardSeq is a primitive int, so a filter that omits it binds 0, not null.
         */
        private int boardSeq;
        private String isShow;
        private String startDate;
        private String endDate;
        private String keyword;
        private String nickname;
        /**
         * page and size also bind 0 when omitted, since neither is boxed.
         */
        private int page;
        private int size;
    }
}
