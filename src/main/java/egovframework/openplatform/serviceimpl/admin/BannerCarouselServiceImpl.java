/*
 * Builds the main-page banner carousel. It queries the repository with the given date and wraps
 * the resulting list, together with its size, in a MainBannerCarouselDto. The list and the count
 * are logged at debug level before the result is returned.
 */
package egovframework.openplatform.serviceimpl.admin;

import egovframework.openplatform.dto.admin.BannerCarouselDto;
import egovframework.openplatform.dto.openplatform.MainBannerCarouselDto;
import egovframework.openplatform.repository.admin.BannerCarouselRepository;
import egovframework.openplatform.service.admin.BannerCarouselService;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service("bannerCarouselService")
@RequiredArgsConstructor
public class BannerCarouselServiceImpl extends EgovAbstractServiceImpl implements BannerCarouselService {
    /**
     * Final and set through the constructor that Lombok generates, so Spring supplies it by
     * constructor injection.
     */
    private final BannerCarouselRepository bannerCarouselRepository;

    // 메인페이지 > 배너 캐러셀 리스트 조회
    @Override
    public MainBannerCarouselDto getBannerCarouselList(Date date) {
        log.debug("메인페이지 1. getBannerCarousel 메서드 기능 동작");
        // The repository result must be non-null because size() is read on the next line. The list
        // is placed in the DTO unchanged.
        List<BannerCarouselDto> bannerCarouselList = bannerCarouselRepository.getBannerCarouselList(date);
        // Mirrors the list length. For example, five banners give totalSize 5, and an empty result
        // gives 0.
        int totalSize = bannerCarouselList.size();

        MainBannerCarouselDto bannerCarousel = MainBannerCarouselDto.builder()
                .totalSize(totalSize)
                .carouselList(bannerCarouselList)
                .build();
        log.debug("배너 캐러셀 총 갯수={}", totalSize);
        log.debug("getBannerCarousel 출력값={}", bannerCarouselList);
        return bannerCarousel;
    }

}
