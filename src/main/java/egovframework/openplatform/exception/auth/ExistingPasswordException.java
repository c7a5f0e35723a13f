/*
 * Raised when a new password matches one used before, giving error 9008 and HTTP 400.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ExistingPasswordException extends AuthException{

    public ExistingPasswordException(){
        super(Error.EXISTING_PASSWORD,HttpStatus.BAD_REQUEST);
    }
}
