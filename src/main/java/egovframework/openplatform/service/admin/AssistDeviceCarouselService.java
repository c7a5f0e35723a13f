/*
 * Contract for loading the main page's assist device carousel as of a given time.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.openplatform.MainAssistCarouselDto;

import java.util.Date;

public interface AssistDeviceCarouselService {
    MainAssistCarouselDto getAssistDeviceCarouselList(Date now);
}
