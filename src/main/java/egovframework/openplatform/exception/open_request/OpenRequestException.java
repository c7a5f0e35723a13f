/*
 * Base unchecked exception for open-request errors. Subtypes pass a fixed Error code and HTTP
 * status, which the getters return to the handling code.
 */
package egovframework.openplatform.exception.open_request;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class OpenRequestException extends RuntimeException {
    Error error;
    HttpStatus httpStatus;

    public OpenRequestException(Error error, HttpStatus httpStatus) {
        this.error = error;
        this.httpStatus = httpStatus;
    }

    public Error getError() {
        return error;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
