/*
 * Wraps a list of admin accounts together with a totalSize count for the admin list API. The outer
 * class is only a namespace and throws if instantiated.
 */
package egovframework.openplatform.dto.user;

import java.util.List;

import egovframework.openplatform.vo.user.MemberVO;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

public final class AdminResponse {

    private AdminResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Builder
    @AllArgsConstructor
    public static class Info {
        private int totalSize;
        private List<MemberVO.AdminInfo> adminList;
    }
}
