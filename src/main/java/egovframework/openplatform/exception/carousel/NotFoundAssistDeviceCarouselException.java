/*
 * Signals that an assist-device carousel entry was not found, carrying
 * NOT_FOUND_ASSIST_DEVICE_CAROUSEL and a 404 status.
 */
package egovframework.openplatform.exception.carousel;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundAssistDeviceCarouselException extends CarouselException {
    public NotFoundAssistDeviceCarouselException() {
        super(Error.NOT_FOUND_ASSIST_DEVICE_CAROUSEL, HttpStatus.NOT_FOUND);
    }
}
