/*
 * Defines the request shapes for device administration: a search filter with show flag, type, date
 * range, keyword and paging, and a registration payload with device details; the outer class only
 * groups them.
 */
package egovframework.openplatform.dto.admin.openplatform_device;

import lombok.Getter;
import lombok.Setter;

public final class OpenPlatformDeviceRequest {

    private OpenPlatformDeviceRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    public static class Search {

        private String isShow;
        private Long type;
        private String startDate;
        private String endDate;
        private String keyword;
        /**
         * Page and size are primitive ints, so they stay 0 when never set.
         */
        private int page;
        private int size;

    }

    @Getter
    @Setter
    public static class Register {

        private String isShow;
        private Long type;
        private String deviceName;
        private String manufacurer;
        private int haveCount;
        private String specialNote;
        private String detailContent;
    }

}
