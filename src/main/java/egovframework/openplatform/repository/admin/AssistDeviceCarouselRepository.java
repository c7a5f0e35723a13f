package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.AssistDeviceCarouselDto;
import egovframework.openplatform.dto.admin.CarouselRequest;
import egovframework.openplatform.vo.admin.CarouselVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for assist device carousel entries, registered as assistDeviceCarouselRepository.
 */
@Mapper("assistDeviceCarouselRepository")
public interface AssistDeviceCarouselRepository {
    /**
     * Lists carousel entries for public display, filtered against the given current time.
     */
    List<AssistDeviceCarouselDto> getAssistDeviceCarouselList(Date now);

    /**
     * 메인 - Carousel 생성
     */
    int createCarousel(CarouselVO.Info info);

    /**
     * 메인 - Carousel 목록 조회
     */
    List<CarouselVO.Category> findAllCarousel(CarouselRequest.Inventory inventory);

    /**
     * 메인 - Carousel 목록 개수 조회
     */
    int getCarouselListCount(@Param("keyword") String keyword, @Param("isUse") String isUse);

    /**
     * 메인 - Carousel 단건 조회
     */
    CarouselVO.Detail findCarousel(BigDecimal id);

    /**
     * 메인 - Carousel 수정
     */
    void updateCarousel(CarouselVO.Info info);

    /**
     * Carousel - Index 조회
     */
    BigDecimal getLastIndex();

    /**
     * Carousel - Order Seq 조회
     */
    BigDecimal getOrderLastIndex();

    /**
     * Carousel 삭제
     */
    void deleteCarousel(BigDecimal id);

    /**
     * Counts the entries with this id (0 or 1); used as an existence check.
     */
    int findCarouselOne(BigDecimal id);

    /**
     * Sets one entry's display order; called once per entry when reordering.
     */
    void updateOrderAssistDeviceCarousel(@Param("orderSeq") BigDecimal orderSeq, @Param("id") BigDecimal id);

    /**
     * Current order_seq for every entry, input for a reorder.
     */
    List<CarouselVO.Order> getOrderAndSeqAllList();
}
