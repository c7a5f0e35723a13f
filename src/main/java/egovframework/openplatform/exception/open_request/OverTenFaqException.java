/*
 * Carries the ALREADY_EXSIT_FAQ code with a 400 Bad Request status as an OpenRequestException.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class OverTenFaqException extends OpenRequestException {
    public OverTenFaqException() {
        super(Error.ALREADY_EXSIT_FAQ, HttpStatus.BAD_REQUEST);
    }
}
