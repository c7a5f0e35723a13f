/*
 * Holds the token data returned to a client after authentication as an immutable object whose
 * fields are set once, through the nested builder. A caller chains the builder's setters, each
 * returning the same builder, then calls build, which passes the collected values to the
 * package-private constructor. When Jackson serializes an instance, any field left null is dropped
 * from the JSON output because of the NON_NULL inclusion rule.
 */
package egovframework.openplatform.dto.auth;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TokenResponseDto {

    /**
     * All fields are final, so an instance cannot change after construction and the getters are
     * the only way to read them.
     */
    private final String tokenType;
    private final String accessToken;
    private final Long expiresIn;
    private final String refreshToken;
    private final Long refreshTokenExpiresIn;
    private final String id;
    private final String nickname;

    public static TokenResponseDtoBuilder builder() {
        return new TokenResponseDtoBuilder();
    }

    /**
     * Package-private, so code outside this package must go through builder(); it stores the
     * arguments as given without checking them.
     */
    TokenResponseDto(String tokenType, String accessToken, Long expiresIn, String refreshToken, Long refreshTokenExpiresIn, String id, String nickname) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
        this.id = id;
        this.nickname = nickname;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public Long getExpiresIn() {
        return this.expiresIn;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public Long getRefreshTokenExpiresIn() {
        return this.refreshTokenExpiresIn;
    }

    public String getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Mutable staging area: every field starts as null and keeps its last assigned value, so
     * calling a setter twice keeps the second value.
     */
    public static class TokenResponseDtoBuilder {
        private String tokenType;
        private String accessToken;
        private Long expiresIn;
        private String refreshToken;
        private Long refreshTokenExpiresIn;
        private String id;
        private String nickname;

        TokenResponseDtoBuilder() {
        }

        public TokenResponseDtoBuilder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public TokenResponseDtoBuilder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public TokenResponseDtoBuilder expiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        public TokenResponseDtoBuilder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public TokenResponseDtoBuilder refreshTokenExpiresIn(Long refreshTokenExpiresIn) {
            this.refreshTokenExpiresIn = refreshTokenExpiresIn;
            return this;
        }

        public TokenResponseDtoBuilder id(String id) {
            this.id = id;
            return this;
        }

        public TokenResponseDtoBuilder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several objects; an unset field yields null, which is then omitted from the JSON, for
         * example a response built without refreshToken has no refreshToken key.
         */
        public TokenResponseDto build() {
            return new TokenResponseDto(this.tokenType, this.accessToken, this.expiresIn, this.refreshToken, this.refreshTokenExpiresIn, this.id, this.nickname);
        }

        /**
         * Lists every staged value, including both token strings, in the form
         * TokenResponseDto.TokenResponseDtoBuilder(tokenType=..., nickname=...).
         */
        public String toString() {
            return "TokenResponseDto.TokenResponseDtoBuilder(tokenType=" + this.tokenType + ", accessToken=" + this.accessToken + ", expiresIn=" + this.expiresIn + ", refreshToken=" + this.refreshToken + ", refreshTokenExpiresIn=" + this.refreshTokenExpiresIn + ", id=" + this.id + ", nickname=" + this.nickname + ")";
        }
    }
}
