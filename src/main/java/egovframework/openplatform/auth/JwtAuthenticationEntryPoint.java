/*
 * Answers requests that reach a protected resource without authentication with an HTTP 401 error,
 * acting as the Spring Security AuthenticationEntryPoint.
 */
package egovframework.openplatform.auth;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * 권한 인증이 필요한 리소스 이용 시 인증 정보가 없을 경우 401 Response 생성
 */
@Component
public class JwtAuthenticationEntryPoint implements AuthenticationEntryPoint {

    @Override
    public void commence(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                         AuthenticationException authException) throws IOException {
        // The AuthenticationException detail is not sent to the client; only the 401 status goes
        // back through sendError.
        httpServletResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }
}
