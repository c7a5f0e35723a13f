/*
 * Groups the Lombok-built response shapes for the admin screens of the bottom rolling banner.
 * Category wraps a count and a list of Info rows, and Detail holds one banner's full fields. Each
 * nested class gets getters, setters, an all-args constructor and a builder, but none has a
 * no-args constructor.
 */
package egovframework.openplatform.dto.admin.bottom;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class BottomRollingResponse {
    private BottomRollingResponse(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
     * 롤링 리스트 응답 Class
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Category {
        /**
         * Set on its own, separately from rollingList, so it need not equal the list's size.
         */
        private int totalSzie;
        private List<Info> rollingList;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Info {
        private String imageUrl;
        private String title;
        private String startDate;
        private String endDate;
        private String isUse;
        /**
         * Primitive int here, while the request Order type uses Long.
         */
        private int orderSeq;
        private Long id;
        private String imageExplanation;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Detail {
        private Long id;
        private String title;
        private String isLink;
        private String isBlanck;
        private String linkUrl;
        private String imageUrl;
        private String imageExplanation;
        private String startDate;
        private String endDate;
        private String isUse;
    }
}
