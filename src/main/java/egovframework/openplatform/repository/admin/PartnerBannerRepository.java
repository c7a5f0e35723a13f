package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.PartnerBannerDto;
import egovframework.openplatform.vo.admin.BannerVO;
import egovframework.openplatform.vo.admin.CarouselVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for partner banners; same shape as BannerCarouselRepository but its own table and
 * sequences.
 */
@Mapper("partnerBannerRepository")
public interface PartnerBannerRepository {
    /**
     * Full partner banner list for display, with no filter or paging.
     */
    List<PartnerBannerDto> getPartnerBannerList();

    /**
     * 파트너 관리
     * 파트너 배너
     * */

    /**
     * 파트너 배너 등록
     * param register
     * */
    void insertPartnerBanner(BannerVO.Register register);

    /**
     * 파트너 배너 - index 조회
     * */
    BigDecimal getPartnerBannerIdLastIndex();

    /**
     * 파트너 배너 - order_seq 조회
     * */
    BigDecimal getOrderLastIndex();

    /**
     * 파트너 배너 - 어드민 목록 조회
     * param keyword, isUse, page, size
     * */
    List<BannerVO.Category> getPartnerBannerListToAdmin(@Param("keyword") String keyword, @Param("isUse") String isUse, @Param("page") int page, @Param("size") int size);

    /**
     * 파트너 배너 - 어드민 목록 카운트 조회
     * param keyword, isUse
     * */
    int getPartnerBannerListToAdminCount(@Param("keyword") String keyword, @Param("isUse") String isUse);

    /**
     * 파트너 배너 - 어드민 정보 조회
     * param id
     * */
    BannerVO.Detail getPartnerBannerInfo(@Param("id") BigDecimal id);

    /**
     * 파트너 배너 - 어드민 정보 수정
     * param edit
     * */
    void updatePartnerBanner(BannerVO.Edit edit);

    /**
     * 파트너 배너 - 어드민 삭제
     * param id
     * */
    void deletePartnerBanner(@Param("id") BigDecimal id);

    /**
     * 파트너 배너 - 어드민 순서 변경
     * param orderSeq, id
     * */
    void changeOrderSeq(@Param("orderSeq")BigDecimal orderSeq, @Param("id") BigDecimal id);

    /**
     * 파트너 배너 - 어드민 순서 조회
     * */
    List<CarouselVO.Order> getOrderSeq();
}
