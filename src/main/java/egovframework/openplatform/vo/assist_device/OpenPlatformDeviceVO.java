/*
 * Groups three Lombok-generated data holders for devices: Info carries list-row fields including
 * the registering member and date, Detail carries the full record with its notes and body content,
 * and Register carries the input for saving, including the member id.
 */
package egovframework.openplatform.vo.assist_device;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class OpenPlatformDeviceVO {
    /**
     * Throwing here keeps the outer class a namespace only, since the nested static classes are
     * built on their own.
     */
    private OpenPlatformDeviceVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @Builder
    public static class Info {
        private BigDecimal id;              // 순번
        private String isShow;              // 게시여부
        private String imageUrl;            // 사진 URL
        private String deviceName;          // 기기명
        private String manufacturer;        // 제조사
        private String type;                // 기기종류
        private BigDecimal haveCount;       // 보유수량
        private String nickname;            // 등록회원
        private Timestamp registerDate;     // 등록일
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @Builder
    public static class Detail {
        private BigDecimal id;
        private String isShow;
        private String imageUrl;
        private String deviceName;
        private String manufacurer;
        private String type;
        private BigDecimal haveCount;
        private String specialNote;
        private String detailContent;
    }

    /**
     * Unlike Info and Detail, Register has no no-argument constructor, so instances come from the
     * builder or from the all-arguments constructor, whose parameters follow field order.
     */
    @AllArgsConstructor
    @Getter
    @Setter
    @Builder
    public static class Register {
        private BigDecimal id;
        private String type;
        private String deviceName;
        private String manufacurer;
        private BigDecimal haveCount;
        private String specialNote;
        private String detailContent;
        private String memberId;
        private String isShow;
        private String imageUrl;
    }
}
