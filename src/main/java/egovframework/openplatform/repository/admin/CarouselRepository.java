/*
 * MyBatis mapper for creating, listing and fetching main carousel entries. Unlike
 * AssistDeviceCarouselRepository, it looks up a single entry by Long id and returns the Category
 * view.
 */
package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.CarouselRequest;
import egovframework.openplatform.vo.admin.CarouselVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.util.List;

@Mapper("carouselRepository")
public interface CarouselRepository {
    /**
     * 메인 - Carousel 생성
     */
    int createCarousel(CarouselVO.Info info);

    /**
     * 메인 - Carousel 목록 조회
     */
    List<CarouselVO.Category> findAllCarousel(CarouselRequest.Inventory inventory);

    /**
     * 메인 - Carousel 단건 조회
     */
    CarouselVO.Category findCarousel(Long id);
}
