/*
 * Collects the small request types that the admin pages bind. Search types carry filters plus page
 * and size, while register and update types carry one account's fields keyed by memberId. The
 * outer class cannot be instantiated.
 */
package egovframework.openplatform.dto.user;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Holder for the admin pages' member and admin-account requests; page and size are ints, so an
 * absent value binds as 0.
 */
public final class UserRequest {

    private UserRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class AdminRegister {
        /**
         * The register body names its fields name, callNumber and phoneNumber, where AdminUpdate
         * uses nickname, tel and cell, so the two requests use different JSON keys.
         */
        private String memberId;
        private String name;
        private String position;
        private String password;
        private String callNumber;
        private String phoneNumber;
        private String email;
        private String assignedTask;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class AdminSearch {
        /**
         * A filter left out of the request binds as null.
         */
        private String deleteYn;
        private String memberId;
        private String nickname;
        private int page;
        private int size;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class Password {
        private String memberId;
        private String password;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class MemberId {
        private String memberId;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class AdminUpdate {
        private String memberId;
        private String nickname;
        private String position;
        private String deleteYn;
        /**
         * These phone keys differ from AdminRegister's callNumber and phoneNumber, so an update
         * body cannot reuse a register body's keys.
         */
        private String tel;
        private String cell;
        private String email;
        private String assignedTask;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class MemberSearch {
        private String snsGubun;
        private String role;
        private String nickname;
        private int page;
        private int size;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class MemberUpdate {
        private String memberId;
        private String role;
        private String nickname;
        /**
         * A single String here, while MemberModifyDto takes hashTag as a list of strings.
         */
        private String hashTag;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class OpenMemberSearch {
        private String role;
        private String nickname;
        private String isShow;
        private int page;
        private int size;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class OpenMemberUpdate {
        private String memberId;
        private String role;
        private String isShow;
    }
}
