/*
 * Reports a password mismatch with error 9004 and HTTP 401 Unauthorized through the auth base.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class WrongPasswordException extends AuthException{

    public WrongPasswordException(){
        super(Error.WRONG_PASSWORD, HttpStatus.UNAUTHORIZED);
    }
}
