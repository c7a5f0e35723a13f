/*
 * Groups the admin carousel request shapes: the fields of one entry, a paged list filter, and an
 * id-to-position pair used for reordering.
 */
package egovframework.openplatform.dto.admin;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class CarouselRequest {

    private CarouselRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * startAt and endAt are dates written "yyyyMMdd".
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Register {
        private String title;
        private String content;
        /**
         * isBlanck keeps its spelling because the JSON property is bound by this name; renaming it
         * changes what clients must send.
         */
        private String isBlanck;
        private String isLink;
        private String linkUrl;
        private String imageExplanation;
        private String startAt;
        private String endAt;
        private String isUse;
    }

    /**
     * The list filter, handed whole to the repository with its page and size.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Inventory {
        private String keyword;
        private String isUse;
        /**
         * page and size are primitive ints, so a request that omits them binds 0 rather than null.
         */
        private int page;
        private int size;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class Order {
        private Long id;
        /**
         * order is a Long, so an omitted position arrives as null.
         */
        private Long order;
    }
}
