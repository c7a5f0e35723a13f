package egovframework.openplatform.dto.comment;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class CommentRequest {

    private CommentRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * id is the commented article or idea.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        /**
         * Neither field is validated, so a missing id stays null and content may be blank.
         */
        private Long id;
        private String content;
    }

    /**
     * commentId is the parent comment, id the article or idea it belongs to.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class ReComment {
        private Long commentId;
        private Long id;
        private String content;
    }

    /**
     * Comment page of one article or idea; page is 1-based.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Info {
        /**
         * These constraints apply only when the request is validated; page or size below 1 is then
         * rejected.
         */
        @NotNull
        private Long id;
        @Min(1)
        private int page;
        @Min(1)
        private int size;
    }

    /**
     * tableName is open, free or device.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Edit {
        /**
         * A plain String with no constraint, so a value other than open, free or device isn't
         * rejected here.
         */
        private String tableName;
        private Long commentId;
        private String content;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Delete {
        private String tableName;
        private Long id;
    }
}
