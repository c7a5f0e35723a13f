/*
 * Groups the response shapes for an admin device listing. Info pairs a total count with a list of
 * Category entries. Each Category describes one device with its images, category labels and
 * counters. The outer class only namespaces these types, and its private constructor throws, so it
 * is never instantiated.
 */
package egovframework.openplatform.dto.admin.device;

import egovframework.openplatform.dto.assist_device.AssistDeviceImgItem;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

public final class AssistDeviceAdminResponse {

    private AssistDeviceAdminResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 보조기기 리스트 전달 정보
     */
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Info {
        /**
         * Package-private like deviceList, so the Lombok getters are the way code outside this
         * package reads them.
         */
        int totalSize;
        /**
         * Lombok generates no no-arg constructor here, so instances come from the builder or the
         * all-arguments constructor.
         */
        List<Category> deviceList;
    }

    /**
     * 보조기기 리스트
     */
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    public static class Category {
        private int id;
        /**
         * A String rather than a boolean, and nothing shown limits its values.
         */
        private String isShow;
        private String title;
        private List<AssistDeviceImgItem> imageList;
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
        private List<String> subCategory;
        private String nickname;
        /**
         * Kept as text, so nothing here parses or checks the date format.
         */
        private String registerDate;
        private int likeCount;
        private int storageCount;
        private int commentCount;
        private int downloadCount;
    }

}
