package egovframework.openplatform.dto.assist_device;

import egovframework.openplatform.dto.open_request.IdeaResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.util.List;

/**
 * Holder for the response shapes of the assist-device endpoints; only the nested static classes
 * are meant to be used, each built through its Lombok builder and serialised to JSON.
 */
public final class AssistDeviceResponse {

    private AssistDeviceResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * These shapes are built through the builder and written out; they have no setters and no
     * no-args constructor. Unset primitive fields serialise as 0, never null.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class File {
        private String name;
        /**
         * Files of legacy (pre-migration) devices carry no size, so it reads 0 for them.
         */
        private long fileSize;
        /**
         * A primitive long, so an unset id reads 0, whereas IdeaResponse.ExistFile uses a nullable
         * Long.
         */
        private long fileId;
    }

    /**
     * A device as offered for linking to an idea: its id, title and the author's nickname and role.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class Category {
        /**
         * int, while the ids of Idea, Review and Reply are long.
         */
        private int deviceId;
        private String title;
        private String name;
        private String role;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class Idea {
        private long id;
        private String status;
        private String title;
        private String nickname;
        private String role;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class Member {
        private String memberId;
        private String profileImage;
        private String nickname;
        private String role;
        private int devCount;
        private int proposalCount;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class SubManual {
        private int id;
        private List<String> subManualImageList;
        private String title;
        private List<String> contentList;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class Manual {
        private int id;
        private String title;
        private List<String> partsList;
        private List<File> fileList;
        private List<SubManual> subManualList;
    }

    /**
     * Detail of one device as shown to members.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class Info {
        private List<String> imageList;
        private String title;
        /**
         * A long holds no fraction, unlike TotalReview.totalRating and Review.rating, which are
         * double.
         */
        private long totalRating;
        private int reviewCount;
        private String code;
        private Member member;
        private String status;
        private List<String> categoryList;
        private List<Idea> ideaList;
        private String forAndPurposeUse;
        private String howUse;
        private String makeTime;
        private List<String> videoLinkUrlList;
        private List<String> etcLinkUrlList;
        private String nuriType;
        private String cclType;
        private List<Member> joinMemberList;
        private List<Manual> manualList;
        /**
         * String flags keep the is prefix in JSON (getIsIdea). Made boolean, Lombok and Jackson
         * would name the property idea instead.
         */
        private String isIdea;
        private String isUseTest;
        private String badge;
        private List<File> fileList;
        /**
         * Named countLike and countStorage here but likeCount and storageCount in InfoAdmin, so
         * clients read different keys per view.
         */
        private int countLike;
        private int countStorage;
        private String isClickLike;
        private String isClickStore;
        private String kakaoLink;
    }

    /**
     * A device related to the one being viewed (same categories).
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class Relation {
        private int openplatformSeq;
        private String title;
        private String registerDate;
        private String nickname;
        private String memberType;
        private String isUseTest;
        /**
         * The getter is getIsIDEA, so the JSON key is isIDEA, not the isIdea of Info and Exist.
         */
        private String isIDEA;
        private long totalRating;
        private int countLike;
        private int countStorage;
        private int fileDownCount;
        private String isClickLike;
        private String isClickStore;
        private String badge;
        private String isNew;
        private List<String> imageList;
        private List<File> fileList;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class RelationTotal {
        /**
         * Set separately from resultList, so the two need not match.
         */
        private int totalSize;
        private List<Relation> resultList;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class Review {
        private long id;
        private double rating;
        private String type;
        private String nickname;
        private String role;
        private String memberId;
        private String content;
        /**
         * Formatted as yyyy.MM.dd.
         */
        private String registerDate;
        /**
         * "Y" when the current member liked this review, else "N".
         */
        private String isLiked;
        private int likeCount;
        private List<String> imageList;
        private List<Reply> replyList;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class Reply {
        private long id;
        private String nickname;
        private String role;
        private String memberId;
        private String registerDate;
        private String content;
        private String isLiked;
        private int likeCount;
        private List<String> imageList;
    }

    /**
     * Number of reviews per star rating; the name keeps the callers' spelling.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class ReviewSzie {
        private int fiveCount;
        private int fourCount;
        private int threeCount;
        private int twoCount;
        private int oneCount;
    }

    @Getter
    @AllArgsConstructor
    @Builder
    public static class TotalReview {
        private int totalSize;
        private double totalRating;
        /**
         * The property keeps the misspelling, so the JSON key is reviewSzie.
         */
        private ReviewSzie reviewSzie;
        private List<Review> reviewList;
    }

    /**
     * Detail of a device registered on the former open platform, whose images and files come from
     * the legacy attach table.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class Exist {
        private List<String> imageList;
        /**
         * Legacy files use IdeaResponse.ExistFile instead of File; ExistFile has no size and a
         * nullable Long id.
         */
        private List<IdeaResponse.ExistFile> fileList;
        private String code;
        private String title;
        private long totalRating;
        private int reviewCount;
        private Member member;
        private List<String> categoryList;
        private String isIdea;
        private String isUseTest;
        private String badge;
        private String deviceInfo;
        /**
         * A list despite the singular name, while githubUrl is a single string.
         */
        private List<String> youtubeUrl;
        private String githubUrl;
        private String materials;
        private String content;
        private String nuriType;
        private String cclType;
        private int countLike;
        private int countStorage;
        private String isClickLike;
        private String isClickStore;
    }

    /**
     * A device's current values, to fill the edit form; categories are given as their numbers.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class EditCondition {
        private String title;
        /**
         * Category numbers as strings, with one list per category level.
         */
        private List<String> category1List;
        private List<String> category2List;
        private List<String> category3List;
        private List<Idea> ideaList;
        private String forAndPurposeUse;
        private String howUse;
        private String makeTime;
        private List<String> videoLinkUrlList;
        private List<String> etcLinkUrlList;
        private String nuriType;
        private String cclType;
        private List<Member> joinMemberList;
        private List<Manual> manualList;
        private List<File> fileList;
        private List<String> imageList;
    }

    /**
     * Detail of one device as shown to the administrator. A legacy device (no code) fills
     * materials, content and deviceInfo and leaves code, status, the usage fields and manuals unset.
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class InfoAdmin {
        private String isShow;
        private String kakaoLink;
        private List<String> imageList;
        private String title;
        private List<File> fileList;
        private long totalRating;
        private int reviewCount;
        private int likeCount;
        private int storageCount;
        private int fileDownCount;
        private String code;
        private String registerDate;
        private Member member;
        private String status;
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
        private List<String> subCategory;
        private List<Idea> ideaList;
        private String forAndPurposeUse;
        private String howUse;
        private String makeTime;
        private List<String> videoLinkUrlList;
        private List<String> etcLinkUrlList;
        private String nuriType;
        private String cclType;
        private List<Member> joinMemberList;
        private List<Manual> manualList;
        private String isIdea;
        private String isUseTest;
        private String badge;
        private List<SubCategory> newSubCategoryList;
        private String materials;
        private String content;
        private String deviceInfo;
    }

    /**
     * A life subcategory paired with its parent category (response side; not
     * {@link AssistDeviceRequest.SubCategory}).
     */
    @Getter
    @AllArgsConstructor
    @Builder
    public static class SubCategory {
        private String parentCategory;
        /**
         * Primitive longs, so a missing id reads 0 rather than null.
         */
        private long parentCategoryId;
        private String subCategory;
        private long categoryId;
    }
}
