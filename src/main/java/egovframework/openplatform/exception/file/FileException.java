/*
 * Base unchecked exception for file errors that pairs an Error code with an HTTP status. The
 * getters read both fields, which are package-private, so same-package code can reach them
 * directly.
 */
package egovframework.openplatform.exception.file;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class FileException extends RuntimeException {
    Error error;
    HttpStatus httpStatus;

    public FileException(Error error, HttpStatus httpStatus) {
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
