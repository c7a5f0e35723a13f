/*
 * Signals a missing banner carousel entry, carrying NOT_FOUND_BANNER_CAROUSEL and a 404 status for
 * the response.
 */
package egovframework.openplatform.exception.carousel;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundBannerCarouselException extends CarouselException {
    public NotFoundBannerCarouselException() {
        super(Error.NOT_FOUND_BANNER_CAROUSEL, HttpStatus.NOT_FOUND);
    }
}
