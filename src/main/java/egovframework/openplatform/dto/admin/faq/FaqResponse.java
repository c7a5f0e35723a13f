/*
 * Holds the admin FAQ response shapes. Info wraps a list of Category summaries with two counts,
 * and Detail adds the body text for a single FAQ post. The outer class cannot be instantiated.
 */
package egovframework.openplatform.dto.admin.faq;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

public final class FaqResponse {

    private FaqResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    //FAQ 전달 정보
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Info {
        private int totalSize;
        /**
         * This count is set separately from totalSize, and nothing here ties it to the list's
         * length.
         */
        private int totalShowCount;
        private List<FaqResponse.Category> faqList;
    }

    //FAQ 게시글 정보
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Category {
        private int id;
        private String isShow;
        private String title;
        private String registerDate;
        private String nickname;
    }

    //FAQ 게시글 상세 정보
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Detail {
        /**
         * Detail shares id, isShow and title with Category but adds content and leaves out the
         * author and date.
         */
        private int id;
        private String isShow;
        private String title;
        private String content;
    }

}
