/*
 * Raised when an assist-device review is missing, mapping it to error 6002 and HTTP 404 Not Found
 * through the shared base.
 */
package egovframework.openplatform.exception.assist_device;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundAssistDeviceCommentException extends AssistDeviceException {

    public NotFoundAssistDeviceCommentException(){
        super(Error.NOT_FOUND_ASSIST_DEVICE_COMMENT, HttpStatus.NOT_FOUND);
    }
}
