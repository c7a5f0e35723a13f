/*
 * Base unchecked exception for member errors. It holds an Error code and an HTTP status, both set
 * in the constructor and read through getters.
 */
package egovframework.openplatform.exception.member;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class MemberException extends RuntimeException {
    Error error;
    HttpStatus httpStatus;

    public MemberException(Error error, HttpStatus httpStatus) {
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
