/*
 * Runs once per request. A token found by TokenProvider becomes the Authentication in the
 * SecurityContext, which later authorization checks read.
 */
package egovframework.openplatform.auth;

import com.fasterxml.jackson.databind.ObjectMapper;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.exception.auth.AuthException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Bearer 토큰의 인증 정보를 SecurityContext에 담는 Filter.
 * 만료되었거나 잘못된 토큰이면 401과 토큰 오류의 code, message로 응답한다.
 */
@RequiredArgsConstructor
public class JwtFilter extends OncePerRequestFilter {
    private final TokenProvider tokenProvider;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        try {
            // A null token leaves the context untouched, so the request continues without
            // authentication rather than being refused here.
            String token = tokenProvider.getJwtToken(request);
            if (token != null) {
                SecurityContextHolder.getContext().setAuthentication(tokenProvider.getAuthentication(token));
            }
        } catch (AuthException e) {
            // The status comes from the exception's own HttpStatus, not a constant in this filter.
            // The JSON body is a Response carrying the error's code and message and no data.
            response.setStatus(e.getHttpStatus().value());
            response.setContentType(MediaType.APPLICATION_JSON_VALUE);
            // The character encoding must be set before getWriter is called, or the writer does
            // not use it for the message text.
            response.setCharacterEncoding("UTF-8");
            response.getWriter().print(new ObjectMapper().writeValueAsString(Response.builder()
                    .code(e.getError().getCode())
                    .message(e.getError().getMessage())
                    .build()));
            // Returning here skips the filter chain, so no later filter or controller sees a
            // request whose token failed.
            return;
        }
        filterChain.doFilter(request, response);
    }
}
