package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.BannerCarouselDto;
import egovframework.openplatform.vo.admin.BannerVO;
import egovframework.openplatform.vo.admin.CarouselVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for banner carousel entries, registered as bannerCarouselRepository.
 */
@Mapper("bannerCarouselRepository")
public interface BannerCarouselRepository {
    /**
     * Lists banners for public display, filtered against the given current time.
     */
    List<BannerCarouselDto> getBannerCarouselList(Date now);

    /**
     * 배너 등록
     * param register
     * */
    void insertBannerCarousel(BannerVO.Register register);

    /**
     * 배너 - index 조회
     * */
    BigDecimal getBannerIdLastIndex();

    /**
     * 배너 - order_seq 조회
     * */
    BigDecimal getOrderLastIndex();

    /**
     * 배너 - 어드민 목록 조회
     * param keyword, isUse, page, size
     * */
    List<BannerVO.Category> getBannerCarouselListToAdmin(@Param("keyword") String keyword, @Param("isUse") String isUse, @Param("page") int page, @Param("size") int size);

    /**
     * 배너 - 어드민 목록 카운트 조회
     * param keyword, isUse
     * */
    int getBannerCarouselListToAdminCount(@Param("keyword") String keyword, @Param("isUse") String isUse);

    /**
     * 배너 - 어드민 정보 조회
     * param id
     * */
    BannerVO.Detail getBannerCarouselInfo(@Param("id") BigDecimal id);

    /**
     * 배너 - 어드민 정보 수정
     * param edit
     * */
    void updateBannerCarousel(BannerVO.Edit edit);

    /**
     * 배너 - 어드민 삭제
     * param id
     * */
    void deleteBannerCarousel(@Param("id") BigDecimal id);

    /**
     * 배너 - 어드민 순서 변경
     * param orderSeq, id
     * */
    void changeOrderSeq(@Param("orderSeq")BigDecimal orderSeq, @Param("id") BigDecimal id);

    /**
     * 배너 - 어드민 순서 조회
     * */
    List<CarouselVO.Order> getOrderSeq();
}
