/*
 * Base unchecked exception for the assist-device area: each subclass picks one Error constant and
 * an HTTP status, which a handler reads back unchanged through the two getters.
 */
package egovframework.openplatform.exception.assist_device;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class AssistDeviceException extends RuntimeException {

    private Error error;
    private HttpStatus httpStatus;

    public AssistDeviceException(Error error, HttpStatus httpStatus){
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
