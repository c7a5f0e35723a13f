/*
 * Issues and reads HS256-signed JWTs for members. After injection, init decodes the Base64
 * jwt.secret property into the signing key that every token method uses. generateTokenResponse
 * bundles a 12-hour access token with a 30-day refresh token. The access token carries the member
 * role in the auth claim, and the refresh token carries only the subject. On the request side,
 * getJwtToken strips the Bearer prefix, parseClaims checks signature and expiry, and
 * getAuthentication turns the claims into an Authentication.
 */
package egovframework.openplatform.auth;

import egovframework.openplatform.dto.auth.TokenResponseDto;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.auth.ExpiredTokenException;
import egovframework.openplatform.exception.auth.InvalidTokenException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.Key;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Component
@PropertySource("classpath:application.yml")
public class TokenProvider {
    private static final Logger log = LoggerFactory.getLogger(TokenProvider.class);
    /**
     * Used both as the tokenType sent to clients and as the prefix that getJwtToken expects in the
     * Authorization header.
     */
    private final static String TOKEN_TYPE = "Bearer";
    private static final String AUTHORITY_KEY = "auth";

    private static final long ACCESS_TOKEN_EXPIRE_TIME_MILLIS = 1000 * 60 * 60 * 12L; //12시간
    /**
     * The access lifetime is 43,200,000 ms. Here the int product 1000*60*60*24 is 86,400,000, and
     * the trailing L makes the last multiplication long, giving 2,592,000,000, which would not fit
     * in an int.
     */
    private static final long REFRESH_TOKEN_EXPIRE_TIME_MILLIS = 1000 * 60 * 60 * 24 * 30L; //30일

    /**
     * Set only by init and null before it, so no token method may run before the PostConstruct
     * callback.
     */
    private Key key;
    @Value("${jwt.secret}")
    String secretKey;

    @PostConstruct
    public void init() {
        byte[] apiKeySecretBytes = DatatypeConverter.parseBase64Binary(secretKey);
        key = new SecretKeySpec(apiKeySecretBytes, SignatureAlgorithm.HS256.getJcaName());
    }

    /**
     * expiresIn and refreshTokenExpiresIn are epoch seconds, computed as (now + lifetime) / 1000.
     * generateToken reads the clock again, so the access token's exp claim can differ from
     * expiresIn by the milliseconds between the two reads.
     */
    public TokenResponseDto generateTokenResponse(MemberResponseDto member, boolean tmpPasswordUsed, boolean isJoin) {
        long now = (new Date()).getTime();
        log.debug("시간 : {}",new Date(now + REFRESH_TOKEN_EXPIRE_TIME_MILLIS));
        log.debug("시간 : {}",now);

        return TokenResponseDto.builder()
                .id(member.getMEMBER_ID())
                .nickname(member.getNICKNAME())
                .tokenType(TOKEN_TYPE)
                .accessToken(generateToken(member))
                .expiresIn((now + ACCESS_TOKEN_EXPIRE_TIME_MILLIS) / 1000)
                .refreshToken(generateRefreshToken(member, new Date(now + REFRESH_TOKEN_EXPIRE_TIME_MILLIS)))
                .refreshTokenExpiresIn((now + REFRESH_TOKEN_EXPIRE_TIME_MILLIS) / 1000)
                .build();
    }

    /**
     * 토큰 생성
     *
     * @param member the member
     * @return access token
     */
    public String generateToken(MemberResponseDto member) {
        long now = (new Date()).getTime();
        return Jwts.builder()
                .setIssuer("open-platform")
                .setSubject(member.getMEMBER_ID())
                .claim(AUTHORITY_KEY, member.getMEMBER_ROLE())
                .setExpiration(new Date(now + ACCESS_TOKEN_EXPIRE_TIME_MILLIS))
                .signWith(SignatureAlgorithm.HS256, key)
                .compact();
    }

    /**
     * Refresh Token 생성
     */
    private String generateRefreshToken(MemberResponseDto user, Date expDate) {
        log.debug("시간: {}", expDate);
        return Jwts.builder()
                .setSubject(user.getMEMBER_ID())
                .setExpiration(expDate)
                .signWith(SignatureAlgorithm.HS256, key)
                .compact();
    }

    /**
     * 토큰을 받아 클레임을 만들고 권한정보를 빼서 시큐리티 유저객체를 만들어 Authentication 객체를 반환
     *
     * @param accessToken
     * @return Authentication
     */
    public Authentication getAuthentication(String accessToken) {
        // parseClaims has already thrown for a bad signature or an expired token. A refresh token
        // has no auth claim, so passing one here raises InvalidTokenException instead of
        // authenticating.
        Claims claims = parseClaims(accessToken);
        if (ObjectUtils.isEmpty(claims.get(AUTHORITY_KEY))) {
            throw new InvalidTokenException(accessToken);
        }

        Collection<? extends GrantedAuthority> authorities =
                Collections.singletonList(new SimpleGrantedAuthority(claims.get(AUTHORITY_KEY).toString()));

        // The principal is the subject, that is the member id, and the credentials are an empty
        // string. The three-argument constructor yields an authenticated token.
        return new UsernamePasswordAuthenticationToken(claims.getSubject(), "", authorities);
    }

    public boolean isValidToken(String accessToken) {
        // Never returns false; an invalid or expired token surfaces as the exception thrown by
        // parseClaims.
        parseClaims(accessToken);
        return true;
    }

    public Claims parseClaims(String accessToken) {
        try {
            return Jwts.parser()
                    .setSigningKey(key)
                    .parseClaimsJws(accessToken)
                    .getBody();
        } catch (ExpiredJwtException e) {
            // ExpiredJwtException is caught first so that expiry maps to its own exception. Any
            // other parse or signature failure becomes InvalidTokenException.
            throw new ExpiredTokenException(accessToken);
        } catch (Exception e) {
            throw new InvalidTokenException(accessToken);
        }
    }

    public String getJwtToken(HttpServletRequest request) {
        if(request.getHeader("Authorization") == null){
            // A missing header returns null, whereas a present header that is blank or lacks the
            // Bearer prefix throws.
            return null;
        }
        String jwtToken = request.getHeader("Authorization");
        if (StringUtils.hasText(jwtToken) && jwtToken.startsWith(TOKEN_TYPE)) {
            // Skips the prefix and the following space, so "Bearer abc.def.ghi" returns
            // "abc.def.ghi".
            return jwtToken.substring(TOKEN_TYPE.length()+1);
        }
        throw new InvalidTokenException(jwtToken);
    }
}
