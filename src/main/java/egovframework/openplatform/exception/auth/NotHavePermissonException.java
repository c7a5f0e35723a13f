/*
 * Denies editing or deleting content the caller may not change, with error 9005 and HTTP 403
 * Forbidden.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotHavePermissonException extends AuthException{

    public NotHavePermissonException(){
        super(Error.NOT_ALLOW_EDIT_OR_DELTE, HttpStatus.FORBIDDEN);
    }
}
