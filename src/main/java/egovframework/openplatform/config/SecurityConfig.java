/*
 * Builds a stateless Spring Security chain in which JwtFilter authenticates each request from its
 * token. Beside it sit a BCrypt password encoder and an IP filter registered only for admin paths.
 */
package egovframework.openplatform.config;

import egovframework.openplatform.auth.JwtAccessDeniedHandler;
import egovframework.openplatform.auth.JwtAuthenticationEntryPoint;
import egovframework.openplatform.auth.JwtFilter;
import egovframework.openplatform.auth.TokenProvider;
import egovframework.openplatform.auth.ValidIpFilter;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * URL 단위로는 모두 열어 두고, 권한은 각 Controller의 @PreAuthorize가 검사한다.
 */
@Configuration
@RequiredArgsConstructor
public class SecurityConfig {
    private final TokenProvider tokenProvider;
    private final JwtAuthenticationEntryPoint jwtAuthenticationEntryPoint;
    private final JwtAccessDeniedHandler jwtAccessDeniedHandler;

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // CSRF protection is off and no session is created, so nothing carries over between
        // requests; each one is authenticated only by its token. Because every URL is permitted,
        // the entry point and access-denied handler only answer failures raised after URL
        // matching.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                .exceptionHandling()
                .authenticationEntryPoint(jwtAuthenticationEntryPoint)
                .accessDeniedHandler(jwtAccessDeniedHandler)
                .and()
                .authorizeRequests().anyRequest().permitAll()
                .and()
                .addFilterBefore(new JwtFilter(tokenProvider), UsernamePasswordAuthenticationFilter.class);
        // JwtFilter is created with new rather than declared as a bean. Spring Boot therefore does
        // not also register it as a plain servlet filter, and it runs only inside this chain,
        // ahead of UsernamePasswordAuthenticationFilter.
        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts each encode, so the same password yields different hashes; stored passwords
        // must be checked with matches, not compared as strings.
        return new BCryptPasswordEncoder();
    }

    /**
     * 관리자 API(/admin/*)는 허용된 IP에서만 접근한다.
     */
    @Bean
    public FilterRegistrationBean<ValidIpFilter> validIpFilter() {
        // HIGHEST_PRECEDENCE puts ValidIpFilter first among servlet filters, so it sees /admin
        // requests before the security chain and JwtFilter.
        FilterRegistrationBean<ValidIpFilter> registration = new FilterRegistrationBean<>(new ValidIpFilter());
        registration.addUrlPatterns("/admin/*");
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }
}
