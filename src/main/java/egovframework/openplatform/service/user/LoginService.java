/*
 * Declares the login operations: Google, Kakao and Naver sign-in, each turning a code and provider
 * into a TokenResponseDto, plus member lookup, join checks and logout.
 */
package egovframework.openplatform.service.user;

import egovframework.openplatform.dto.auth.TokenResponseDto;

public interface LoginService {
    TokenResponseDto doGoogleLogin(String code, String provider);

    TokenResponseDto doKakaoLogin(String code, String provider);

    String getLoginMemberId();

    String getAccessToken(String code);

    TokenResponseDto doNaverLogin(String code, String provider);

    int getMemberAlreadyJoin(String username, String type);
    void logout();
}
