/*
 * Plain data holders, grouped as static nested classes inside one class that cannot be
 * instantiated. They have no behaviour: Lombok generates getters, setters, builders and
 * constructors for their package-private fields, and callers create and read them directly. The
 * nested classes share no state and need no particular order of calls. Only RelationIdea refers to
 * another type, holding a list of IdeaResponse.File entries.
 */
package egovframework.openplatform.vo.openrequest;

import egovframework.openplatform.dto.open_request.IdeaResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

/**
 * The class is final and its constructor is private, so it works only as a namespace for the
 * nested types below.
 */
public final class OpenPageRequestVO {

    /**
     * The constructor throws, so even a reflective call cannot create an instance; the static
     * nested classes never need an outer instance.
     */
    private OpenPageRequestVO()  {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
     * Register has no no-argument constructor, so it can only be created through the builder or
     * the all-arguments constructor, both of which take every field in declaration order.
     */
    @Builder
    @AllArgsConstructor
    @Getter @Setter
    public static class Register {
        /**
         * The id is a BigDecimal rather than a primitive, so it stays null until a value is
         * supplied.
         */
        BigDecimal id;
        String category1;
        String category2;
        String category3;
        String title;
        String forUse;
        String purposeOfUse;
        String memberId;
        String deleteYn;
        String inconvenience;
        String howUse;
        String produceUse;
        String etcPoint;
        String isAutomatic;
        String preferredDesgin;
        String peristalsisDevice;
        String videoLink;
        String explanationLink;
        String kakaoLink;
        String deviceId;
        String type;
        String code;
    }

    /**
     * Info adds a no-argument constructor, so it can be created empty and then filled one setter
     * at a time.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter @Setter
    public static class Info {
        String type;
        String title;
        String category1;
        String category2;
        String category3;
        String memberId;
        String status;
        String deviceId;
        String forUse;
        String purposeOfUse;
        String inconvenience;
        String howUse;
        String produceUse;
        String etcPoint;
        String isAutomatic;
        String preferredDesgin;
        String peristalsisDevice;
        String videoLink;
        String explanationLink;
        String kakaoLink;
        String code;
        /**
         * isClickLike and isClickStore are Strings rather than booleans, so they can be null and
         * can hold any text.
         */
        String isClickLike;
        String isClickStore;
        String devDeviceId;
    }

    @AllArgsConstructor
    @Builder
    @Getter @Setter
    public static class Image {
        String imageUrl;
    }

    /**
     * FileRequest keeps year and month as Strings, while orderSeq and tableSeq are BigDecimal.
     */
    @AllArgsConstructor
    @Builder
    @Getter @Setter
    public static class FileRequest {
        BigDecimal id;
        String uuid;
        String fileName;
        String year;
        String month;
        BigDecimal orderSeq;
        /**
         * tableName travels together with a numeric id, the same pairing Liked uses with tableId.
         */
        String tableName;
        BigDecimal tableSeq;
        String memberId;
        String nickname;
    }

    /**
     * OpenRequestFile holds the same four values as File plus its own id.
     */
    @Builder
    @Getter
    @Setter
    @AllArgsConstructor
    public static class OpenRequestFile {
        BigDecimal id;
        String fileUrl;
        String fileName;
        BigDecimal fileSize;
        BigDecimal attachId;
    }

    /**
     * File matches OpenRequestFile without the id field.
     */
    @Builder
    @AllArgsConstructor
    @Getter
    @Setter
    public static class File {
        String fileName;
        BigDecimal fileSize;
        BigDecimal attachId;
        String fileUrl;
    }

    @Builder
    @Getter
    @AllArgsConstructor
    @Setter
    public static class Title {
        BigDecimal id;
        String title;
        String memberId;
        String type;
        BigDecimal rowNum;
    }

    @Builder
    @AllArgsConstructor
    @Getter
    @Setter
    public static class Liked {
        BigDecimal id;
        String gubun;
        String tableName;
        BigDecimal tableId;
        String memberId;
    }

    @Setter
    @AllArgsConstructor
    @Builder
    @Getter
    public static class Idea {
        String status;
        String title;
        String nickname;
        String role;
        BigDecimal id;
    }

    /**
     * AdminInfo's counters are primitive ints, so any counter that is never set reads as 0 rather
     * than null.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    public static class AdminInfo {
        int ideaSeq;
        String title;
        String nickname;
        /**
         * registerDate is a String here, whereas AdminInfoDetail holds it as a Timestamp.
         */
        String registerDate;
        int countComment;
        int countLike;
        int countStorage;
        int countFileDown;
        String isShow;
        String category1;
        String category2;
        String category3;
    }

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Setter
    @Getter
    public static class AdminInfoDetail {
        /**
         * ideaSeq is an int key, while most other classes in this group use a BigDecimal id.
         */
        int ideaSeq;
        String code;
        String nickname;
        Timestamp registerDate;
        int countComment;
        int countLike;
        int countStorage;
        int countFileDown;
        String title;
        String isShow;
        String category1;
        String category2;
        String category3;
        String forUse;
        String purposeOfUse;
        String inconvenience;
        String howUse;
        String produceUse;
        String etcPoint;
        String isAutomatic;
        String preferredDesgin;
        String peristalsisDevice;
        String videoLink;
        String explanationLink;
        String kakaoLink;
        String deviceId;
    }

    /**
     * Edit carries isShow, which UserEdit lacks; otherwise the two hold the same content fields
     * together with editMemberId and id.
     */
    @Builder
    @Setter
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Edit {
        String isShow;
        String category1;
        String category2;
        String category3;
        String title;
        String forUse;
        String purposeOfUse;
        String inconvenience;
        String howUse;
        String produceUse;
        String etcPoint;
        String isAutomatic;
        String preferredDesgin;
        String peristalsisDevice;
        String videoLink;
        String explanationLink;
        String kakaoLink;
        String deviceId;
        BigDecimal id;
        String editMemberId;
    }
    /**
     * UserEdit has no isShow field, so building one can never set that value.
     */
    @Builder
    @Setter
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class UserEdit {
        String category1;
        String category2;
        String category3;
        String title;
        String forUse;
        String purposeOfUse;
        String inconvenience;
        String howUse;
        String produceUse;
        String etcPoint;
        String isAutomatic;
        String preferredDesgin;
        String peristalsisDevice;
        String videoLink;
        String explanationLink;
        String kakaoLink;
        String deviceId;
        String editMemberId;
        BigDecimal id;
    }

    /**
     * Free has no no-argument constructor; its counters viewCount, fileCount and rownum are
     * BigDecimal and stay null when not given.
     */
    @AllArgsConstructor
    @Builder
    @Getter
    @Setter
    public static class Free {
        String memberId;
        BigDecimal id;
        String title;
        String articleType;
        String nickname;
        Timestamp registerDate;
        BigDecimal viewCount;
        String isShow;
        BigDecimal fileCount;
        BigDecimal rownum;
    }

    /**
     * SelectOne uses a primitive int id, which defaults to 0 when the object is built empty.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Setter
    @Getter
    @Builder
    public static class SelectOne {
        int id;
        String isShow;
        String nickname;
        String title;
        String content;
        String type;
    }

    /**
     * Delete wraps a single id, and that id is null if the builder is not given one.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Delete {
        BigDecimal id;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class DeleteComment {
        /**
         * DeleteComment pairs the id with a tableName.
         */
        BigDecimal id;
        String tableName;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class UpdateNewComment {
        String memberId;
        String tableName;
    }

    /**
     * In ExistInfo, countLike and countStorage are primitive ints that default to 0, while id
     * stays null unless set.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class ExistInfo {
        BigDecimal id;
        String category1;
        String category2;
        String category3;
        String title;
        String contnet;
        String memberId;
        int countLike;
        int countStorage;
        String isClickLike;
        String isClickStore;
        String code;
    }

    @Setter
    @Getter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class ExistFile {
        String uuid;
        BigDecimal id;
        String fileName;
    }

    /**
     * RelationIdea mixes primitive counters, which default to 0, with reference fields that
     * default to null.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Setter
    @Getter
    public static class RelationIdea {
        BigDecimal id;
        String title;
        String role;
        String nickname;
        int countFileDown;
        String isClickLike;
        String isClickStore;
        int countLike;
        int countStorage;
        /**
         * The list has no initializer, so it stays null unless a list is passed in or set.
         */
        List<IdeaResponse.File> fileList;
    }
}
