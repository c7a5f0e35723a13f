/*
 * Reports a token without access rights using error 9001 and HTTP 401, and stores the token string
 * for later retrieval through getToken.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class InvalidTokenException extends AuthException{

    private String token;

    public InvalidTokenException(String token){
        super(Error.INVALID_TOKEN, HttpStatus.UNAUTHORIZED);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
