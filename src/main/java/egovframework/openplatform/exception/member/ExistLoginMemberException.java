/*
 * Signals a member conflict, carrying EXIST_LOGIN_MEMBER and a 409 Conflict status for the
 * response.
 */
package egovframework.openplatform.exception.member;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ExistLoginMemberException extends MemberException {
    public ExistLoginMemberException() {
        super(Error.EXIST_LOGIN_MEMBER, HttpStatus.CONFLICT);
    }
}
