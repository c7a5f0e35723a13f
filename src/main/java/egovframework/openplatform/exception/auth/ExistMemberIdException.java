/*
 * Signals that a member ID is already taken, answering with error 2004 and HTTP 409 Conflict.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ExistMemberIdException extends AuthException{

    public ExistMemberIdException(){
        super(Error.EXIST_MEMBER_ID, HttpStatus.CONFLICT);
    }
}
