/*
 * A fixed-code subtype of OpenRequestException: callers throw it with no arguments, so its code
 * and status cannot vary from one use to the next.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

/**
 * Carries NOT_FOUND_OPEN_REQUEST; answers 404.
 */
public class NotFoundOpenRequestException extends OpenRequestException {
    public NotFoundOpenRequestException() {
        super(Error.NOT_FOUND_OPEN_REQUEST, HttpStatus.NOT_FOUND);
    }
}
