/*
 * Carries ALREADY_EXISTS_YEAR with a 400 Bad Request status, as an OpenRequestException subtype.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class AlreadyExistsYearException extends OpenRequestException {
    public AlreadyExistsYearException() {
        super(Error.ALREADY_EXISTS_YEAR, HttpStatus.BAD_REQUEST);
    }
}
