/*
 * Raised for a missing comment, this exception carries the NOT_FOUND_MEMBER code with a 404
 * status.
 */
package egovframework.openplatform.exception.member;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundCommentException extends MemberException {
    public NotFoundCommentException() {
        super(Error.NOT_FOUND_MEMBER, HttpStatus.NOT_FOUND);
    }
}
