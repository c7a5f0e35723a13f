/*
 * Works out who is signed in from Spring Security's current Authentication. Through the
 * repository, it also checks whether a member already joined with a given sign-in type and logs
 * the current member out. logout relies on getLoginMemberId for the member to log out. The social
 * sign-in methods and getAccessToken throw UnsupportedOperationException.
 */
package egovframework.openplatform.serviceimpl.user;

import egovframework.openplatform.dto.auth.TokenResponseDto;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.user.LoginService;

import lombok.RequiredArgsConstructor;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * 로그인한 회원은 JWT의 subject(회원 아이디)로 알아낸다.
 * 소셜 로그인(Google, Kakao, Naver)은 이 서비스에 진입점이 없어 구현하지 않는다.
 */
@Service
@RequiredArgsConstructor
public class LoginServiceImpl implements LoginService {
    private final UserRepository userRepository;

    @Override
    public String getLoginMemberId() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Anonymous access still places an AnonymousAuthenticationToken in the context, and its
        // name is Spring's placeholder rather than a member id. Treating it as no login keeps that
        // placeholder out of member id columns; with no authentication at all, the result is also
        // null.
        if (authentication == null || authentication instanceof AnonymousAuthenticationToken) {
            return null;
        }
        return authentication.getName();
    }

    @Override
    public int getMemberAlreadyJoin(String username, String type) {
        // username and type go to the repository unchanged, and its int result is returned as is.
        return userRepository.existUserMemberJoin(username, type);
    }

    @Override
    public void logout() {
        // This runs even without a login and then passes null as the member id.
        userRepository.logoutMember(getLoginMemberId());
    }

    @Override
    public TokenResponseDto doGoogleLogin(String code, String provider) {
        throw new UnsupportedOperationException("social sign-in has no entry point in this service");
    }

    @Override
    public TokenResponseDto doKakaoLogin(String code, String provider) {
        throw new UnsupportedOperationException("social sign-in has no entry point in this service");
    }

    @Override
    public TokenResponseDto doNaverLogin(String code, String provider) {
        throw new UnsupportedOperationException("social sign-in has no entry point in this service");
    }

    @Override
    public String getAccessToken(String code) {
        throw new UnsupportedOperationException("social sign-in has no entry point in this service");
    }
}
