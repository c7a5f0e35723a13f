package egovframework.openplatform.dto.openplatform;

import egovframework.openplatform.dto.admin.BannerCarouselDto;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 이미지 케러셀 페이지의 데이터 뭉치
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
public class MainBannerCarouselDto {

    /**
     * Set separately from carouselList, so it is not guaranteed to equal the list's size.
     */
    int totalSize; // 이미지 카운트
    List<BannerCarouselDto> carouselList; // 이미지 데이터
}
