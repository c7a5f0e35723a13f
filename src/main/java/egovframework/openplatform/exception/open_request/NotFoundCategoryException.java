/*
 * Carries NOT_FOUND_CATEGORY with a 400 Bad Request status rather than 404, as an
 * OpenRequestException subtype.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundCategoryException extends OpenRequestException {
    public NotFoundCategoryException() {
        super(Error.NOT_FOUND_CATEGORY, HttpStatus.BAD_REQUEST);
    }
}
