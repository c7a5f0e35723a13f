/*
 * Rejects a request from a disallowed IP address with error 9003 and HTTP 403 Forbidden.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotAllowIpException extends AuthException{

    public NotAllowIpException(){
        super(Error.NOT_ALLOW_IP_ADDRESS, HttpStatus.FORBIDDEN);
    }
}
