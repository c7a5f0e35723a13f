/*
 * Base unchecked exception for carousel failures that pairs an Error code with the HTTP status a
 * handler can report.
 */
package egovframework.openplatform.exception.carousel;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class CarouselException extends RuntimeException {
    /**
     * Both fields are set once by the constructor, and no setters exist.
     */
    private Error error;
    private HttpStatus httpStatus;

    public CarouselException(Error error, HttpStatus httpStatus) {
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
