/*
 * Defines the device response shapes: Info pairs a total count with a list of Category rows for a
 * list view, and Detail describes one device. Each has a builder and an all-arguments constructor,
 * and the outer class only groups them.
 */
package egovframework.openplatform.dto.admin.openplatform_device;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class OpenPlatformDeviceResponse {

    private OpenPlatformDeviceResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Info {

        /**
         * Stored separately from deviceList; nothing here ties it to that list's size.
         */
        private int totalSize;
        private List<Category> deviceList;
    }

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Category {

        private int id;
        private String isShow;
        private String imageUrl;
        private String deviceType;
        private String deviceName;
        private String manufacurer;
        private int haveCount;
        private String registerName;
        private String registerDate;
    }

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Detail {

        /**
         * Unlike Category, Detail carries specialNote and detailContent but no register name or
         * date.
         */
        private int id;
        private String isShow;
        private String imageUrl;
        private String deviceName;
        private String manufacurer;
        private int haveCount;
        private String deviceType;
        private String specialNote;
        private String detailContent;
    }
}
