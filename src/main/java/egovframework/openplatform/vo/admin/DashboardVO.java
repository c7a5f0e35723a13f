/*
 * Groups the dashboard's value shapes as static nested classes inside a holder that cannot be
 * instantiated. Each nested class is a plain mutable record with Lombok-generated getters,
 * setters, a no-argument constructor, an all-arguments constructor and a builder. The simpler
 * classes carry counts and labels. The export classes carry mostly string columns.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class DashboardVO {
    /**
     * Throwing here, not just hiding the constructor, also blocks creation through reflection.
     * Being static, the nested classes need no outer instance.
     */
    private DashboardVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class RegisterMember {
        /**
         * Fields have no access modifier, so code outside this package reaches them only through
         * the generated accessors. The all-arguments constructor takes fields in declaration
         * order, here idea through memberCount. Reordering or inserting a field silently changes
         * which argument lands where.
         */
        int idea;
        int dev;
        int request;
        int expert;
        int operator;
        int cooperation;
        int memberCount;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class MonthCountDevice {
        /**
         * With the no-argument constructor or an unset builder field, every int here starts at 0.
         */
        int month;
        int count;
        int totalCount;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class MonthCount {
        int month;
        int count;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class LastLike {
        int todayCount;
        int yesterdayCount;
        int twoDaysAgoCount;
        int threeDaysAgoCount;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class OpenRequestLike {
        int tableSeq;
        String title;
        int count;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class QuarterMember {
        String quarter;
        int count;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class ActiveMember {
        String nickname;
        String memberId;
        int totalCount;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class LastFile {
        /**
         * Unlike the export classes, which hold registerDate as a String, this date keeps its
         * java.sql.Timestamp type.
         */
        Timestamp registerDate;
        String attachName;
        String registerName;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Category {
        String category1;
        String category2;
        String category3;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class IdeaExport {
        String month;
        String code;
        String category1;
        String category2;
        String category3;
        String title;
        String content;
        String nickname;
        String role;
        String registerDate;
        String type;
        String kakaoUrl;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class DeviceExport {
        String month;
        String code;
        String category1;
        String category2;
        String category3;
        /**
         * Double rather than double, so an absent rating stays null instead of defaulting to 0.
         */
        Double totalRating;
        String title;
        String nickname;
        String role;
        String registerDate;
        String kakaoUrl;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class DeviceFileExport {
        String month;
        /**
         * BigDecimal keeps the identifier exact and can be null, unlike the int counters.
         */
        BigDecimal deviceId;
        String code;
        String title;
        String nickname;
        String purpose;
        String registerDate;
    }
}
