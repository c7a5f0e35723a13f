/*
 * Signals that a member could not be found, with NOT_FOUND_MEMBER and a 404 status.
 */
package egovframework.openplatform.exception.member;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundMemberException extends MemberException {
    public NotFoundMemberException() {
        super(Error.NOT_FOUND_MEMBER, HttpStatus.NOT_FOUND);
    }
}
