/*
 * Groups the response shapes of the article read APIs. Info wraps one page of Category rows with a
 * total count, and Detail carries one article with its File attachments, image list and
 * AfterBefore neighbours. Every nested type is a Lombok builder with an all-args constructor. The
 * outer class is only a namespace and throws if instantiated.
 */
package egovframework.openplatform.dto.openplatform.article;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class ArticleResponse {

    private ArticleResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Info {
        /**
         * Counts every matching row across all pages, not just the rows in articleList; a board of
         * two articles read with size 1 still reports 2.
         */
        private int totalSize;
        private List<Category> articleList;
    }

    /**
     * One list row; registerDate is "yyyy.MM.dd".
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Category {
        private int id;
        private String type;
        private String title;
        private String nickname;
        private String registerDate;
        private String isAttach;
        private int viewCount;
    }

    /**
     * date is "yyyy-MM-dd HH:mm". At either end of the board the neighbour is an empty AfterBefore.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Detail {
        private int id;
        /**
         * Spelled as ArticleService's builder call names it, which is also the JSON key.
         */
        private String memberIamgeUrl;
        private String title;
        private String nickname;
        private String role;
        private int devCount;
        private int requestCount;
        private String memberId;
        /**
         * Uploaded images are listed in imageList, separate from the attachments here; one
         * uploaded image gives an imageList of size 1.
         */
        private List<File> fileList;
        private List<String> imageList;
        private String content;
        private String date;
        private AfterBefore beforeArticle;
        private AfterBefore afterArticle;
        private String type;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class File {
        private int fileSize;
        private String name;
        private int attachId;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class AfterBefore {
        /**
         * Stays 0 in the empty neighbour, as for the beforeArticle of a board's first article.
         */
        private int id;
        private String title;
    }
}
