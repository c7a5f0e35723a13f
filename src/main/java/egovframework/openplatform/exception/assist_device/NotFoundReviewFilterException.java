/*
 * Raised for an unknown review type, carrying error 6000 and HTTP 404 through the assist-device
 * base exception.
 */
package egovframework.openplatform.exception.assist_device;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundReviewFilterException extends AssistDeviceException{

    public NotFoundReviewFilterException(){
        super(Error.NOT_FOUND_REVIEW_TYPE, HttpStatus.NOT_FOUND);
    }

}
