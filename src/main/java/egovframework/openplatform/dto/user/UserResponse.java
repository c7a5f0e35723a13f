/*
 * Groups user-related response shapes as static nested classes under a holder that cannot be
 * instantiated. Each nested class is a mutable Lombok bean with getters, setters, an all-arguments
 * constructor and a builder, so callers fill it positionally in field order or by named builder
 * calls.
 */
package egovframework.openplatform.dto.user;

import egovframework.openplatform.dto.auth.TokenResponseDto;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

public final class UserResponse {

    /**
     * Throwing here makes even reflective construction fail, so only the nested types get created.
     */
    private UserResponse(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Member{
        /**
         * Upper-case names yield Lombok accessors such as getMEMBER_ID, unlike the camel-case
         * fields elsewhere, so renaming a field changes its accessor name.
         */
        private String MEMBER_ID;
        private String NICKNAME;
        private String ETC01;
        private String HASHTAG;
        private String OPEN_PROFILE;
        private String MEMBER_ROLE;
        private String IMAGE_URL;
        private String registerDate;
        private String nowDate;
        /**
         * Primitive counts default to 0 when a builder leaves them unset, never null.
         */
        private int proposeCount;
        private int devCount;

    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Time{
        /**
         * Both last-connect values are plain strings, so their format is set by whoever builds
         * this object.
         */
        private TokenResponseDto tokenResponse;
        private String lastConnectTime;
        private String lastConnectDays;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class OpenMemberInfo{
        /**
         * Nothing here derives totalSize from the list, so the two can disagree.
         */
        private int totalSize;
        private List<OpenMemberList> openMemberList;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class OpenMemberList{
        private String memberId;
        private String isShow;
        private String nickname;
        private String role;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class OpenMemberDetail{
        private String memberId;
        private String isShow;
        private String nickname;
        private String role;
        private int devCount;
        private int requestCount;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Info{
        private String nickname;
        private String role;
        private int devCount;
        private int requestCount;
        private String memberId;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Detail{
        private String snsGubun;
        private String imageUrl;
        private String role;
        private String nickname;
        /**
         * An unset builder value leaves this list null.
         */
        private List<String> hasTagList;
        private int devCount;
        private int requestCount;
        private String registerDate;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Category{
        private String memberId;
        private String nickname;
        private String snsGubun;
        private String role;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Result{
        /**
         * Set independently of memberList, as in OpenMemberInfo.
         */
        private int totalSize;
        private List<Category> memberList;
    }
}
