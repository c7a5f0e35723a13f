/*
 * Signals a missing type through OpenRequestException, fixing NOT_FOUND_TYPE and a 404 Not Found
 * status.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundTypeExcpetion extends OpenRequestException {
    public NotFoundTypeExcpetion() {
        super(Error.NOT_FOUND_TYPE, HttpStatus.NOT_FOUND);
    }
}
