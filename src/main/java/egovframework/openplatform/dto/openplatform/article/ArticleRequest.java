package egovframework.openplatform.dto.openplatform.article;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class ArticleRequest {

    /**
     * Only a namespace for Register and Search; this constructor always throws, even when reached
     * by reflection.
     */
    private ArticleRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Admin article; content is the editor HTML, whose tmp image srcs are moved on save.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        @NotBlank
        private String title;
        @NotNull
        private String content;
        private String isShow;
        private String type;
        @NotNull
        private Long boardSeq;
    }

    /**
     * Notice or data-room list query; page is 1-based.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Search {
        private int boardSeq;
        private String filterType;
        private String keyword;
        private String orderType;
        /**
         * An absent page binds as 0.
         */
        private int page;
        private int size;
    }
}
