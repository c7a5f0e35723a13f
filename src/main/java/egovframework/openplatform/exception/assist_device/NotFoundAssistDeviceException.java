/*
 * Raised when an assist-device post is missing; passes error 6001 and HTTP 404 to the
 * assist-device base exception.
 */
package egovframework.openplatform.exception.assist_device;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundAssistDeviceException extends AssistDeviceException{

    public NotFoundAssistDeviceException(){
        super(Error.NOT_FOUND_ASSIST_DEVICE, HttpStatus.NOT_FOUND);
    }
}
