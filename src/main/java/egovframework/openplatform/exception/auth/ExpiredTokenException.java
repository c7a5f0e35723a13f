/*
 * Reports an expired token with error 9000 and HTTP 401, and keeps the offending token string so a
 * handler can read it through getToken.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ExpiredTokenException extends AuthException{

    private String token;

    public ExpiredTokenException(String token){
        super(Error.EXPIRED_TOKEN, HttpStatus.UNAUTHORIZED);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
