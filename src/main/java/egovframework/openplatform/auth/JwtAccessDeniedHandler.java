/*
 * Answers requests from authenticated users who lack the required authority with an HTTP 403
 * error, acting as a Spring Security AccessDeniedHandler bean.
 */
package egovframework.openplatform.auth;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

/**
 * JWT를 이용해 권한이 있는 유저가 권한이 없는 리소스에 접근할 경우 403 Response 생성
 */
@Component
public class JwtAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                       AccessDeniedException e) throws IOException, ServletException{
        // The status goes to the container's error handling through sendError. No body is written
        // here, and the exception is not inspected.
        httpServletResponse.sendError(HttpServletResponse.SC_FORBIDDEN);
    }
}
