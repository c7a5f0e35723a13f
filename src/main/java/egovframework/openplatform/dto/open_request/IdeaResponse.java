package egovframework.openplatform.dto.open_request;

import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * Holder for the idea (open request) response shapes; only the nested static classes are meant to
 * be used. Misspelled property names (categroy, preferredDesgin) are kept, as they are the JSON
 * names the clients read.
 */
public final class IdeaResponse {

    private IdeaResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class File {
        /**
         * The JSON key is attachId, where AssistDeviceResponse.File uses fileId.
         */
        private long attachId;
        private String name;
        /**
         * A primitive, so an unset size reads 0.
         */
        private long fileSize;
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class Detail {
        private String type;
        private String title;
        private String code;
        /**
         * Category names of all three levels, in level order.
         */
        private List<String> categroy;
        private Member memberInfo;
        private String status;
        /**
         * Reuses AssistDeviceResponse.Category, so linked devices serialise as deviceId, title,
         * name and role.
         */
        private List<AssistDeviceResponse.Category> deviceList;
        private String forUse;
        private String purposeOfUse;
        private String inconvenience;
        private String howUse;
        private String produceUse;
        private String etcPoint;
        /**
         * String flags keep the is prefix in JSON (getIsAutomatic, getIsClickLike).
         */
        private String isAutomatic;
        private String preferredDesgin;
        private String peristalsisDevice;
        private List<String> imageList;
        private List<String> videoLink;
        private List<String> explanationLink;
        private List<File> fileList;
        private String kakaoLink;
        private String isClickLike;
        private String isClickStore;
        private List<DevDevice> devDeviceList;
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class Member {
        private String memberId;
        private String nickname;
        private int devCount;
        private int proposalCount;
        private String role;
        private String memberImage;
    }

    /**
     * The stored category codes of an idea, split per level.
     */
    @Getter
    @Builder
    @AllArgsConstructor
    public static class Category {
        /**
         * Codes per level, unlike the names in Detail.categroy.
         */
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
    }

    /**
     * An assistive device developed from the idea.
     */
    @Getter
    @Builder
    @AllArgsConstructor
    public static class DevDevice {
        private long id;
        private String role;
        private String nickname;
        private String title;
        /**
         * A double, so the fraction survives, unlike the long totalRating of
         * AssistDeviceResponse.Info.
         */
        private double totalRating;
        private List<String> imageList;
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class Relation {
        private int totalSize;
        private List<OpenPageRequestVO.RelationIdea> relationIdeaList;
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class Title {
        private long id;
        private String title;
        private String nickname;
        private String type;
        private String role;
    }

    /**
     * MyBatis result of OpenPageRequestRepository.findMakeByIdeaMember: a device made from an idea
     * and its author. role holds the member type code until the service maps it to a role name.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Device {
        /**
         * MyBatis fills this result through the no-args constructor and setters, which the
         * builder-only shapes here lack. The id is a Long, so it can be null.
         */
        private Long id;
        private String title;
        private String nickname;
        private String role;
    }

    /**
     * Idea of the older board format: one content field, attachments read from ATTACH.
     */
    @Getter
    @Builder
    @AllArgsConstructor
    public static class Exist {
        private long id;
        private String code;
        private String title;
        private Member memberInfo;
        private List<String> categoryList;
        private String content;
        private List<String> imageUrl;
        private List<ExistFile> fileList;
        private int countLike;
        private int countStorage;
        private String isClickLike;
        private String isClickStore;
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class ExistFile {
        private String name;
        /**
         * A Long, so a missing id serialises as null, unlike File's primitive attachId.
         */
        private Long fileId;
    }

    /**
     * The idea as the edit form needs it: category numbers per level instead of names.
     */
    @Getter
    @Builder
    @AllArgsConstructor
    public static class EditCondition {
        /**
         * One list per category level, 1 to 3.
         */
        private List<String> categroy1List;
        private List<String> categroy2List;
        private List<String> categroy3List;
        private String title;
        private List<AssistDeviceResponse.Category> deviceList;
        private String forUse;
        private String purposeOfUse;
        private String inconvenience;
        private String howUse;
        private String produceUse;
        private String etcPoint;
        private String isAutomatic;
        private String preferredDesgin;
        private String peristalsisDevice;
        private List<String> videoLink;
        private List<String> explanationLink;
        /**
         * Uses File, which carries a size; Exist's files use ExistFile, which has none.
         */
        private List<File> fileList;
        private List<String> imageList;
        private String kakaoLink;
    }
}
