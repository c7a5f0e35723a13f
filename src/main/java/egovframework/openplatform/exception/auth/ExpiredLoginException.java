/*
 * Signals a login replaced by one on another device, with error 9006 and HTTP 401 Unauthorized.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ExpiredLoginException  extends AuthException{

    public ExpiredLoginException(){
        super(Error.EXPIRED_LOGIN, HttpStatus.UNAUTHORIZED);
    }
}
