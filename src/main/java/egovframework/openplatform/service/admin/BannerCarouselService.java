/*
 * Contract for loading main banner carousel data as of a given date.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.openplatform.MainBannerCarouselDto;

import java.util.Date;

public interface BannerCarouselService {
	MainBannerCarouselDto getBannerCarouselList(Date now);
}
