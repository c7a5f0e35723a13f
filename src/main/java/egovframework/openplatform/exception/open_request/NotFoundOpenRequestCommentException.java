/*
 * Signals a missing open-request comment, carrying NOT_FOUND_OPEN_REQUEST_COMMENT and a 404 status
 * through OpenRequestException.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundOpenRequestCommentException extends OpenRequestException {
    public NotFoundOpenRequestCommentException() {
        super(Error.NOT_FOUND_OPEN_REQUEST_COMMENT, HttpStatus.NOT_FOUND);
    }
}
