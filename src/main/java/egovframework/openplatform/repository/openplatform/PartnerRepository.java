/*
 * Mapper bean partnerRepository for partner records: a public list filtered by locations, an admin
 * search with its count, single fetch, last-index lookup, insert, update and delete.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.openplatform.PartnerDto;
import egovframework.openplatform.vo.admin.PartnerVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "partnerRepository")
public interface PartnerRepository {
    List<PartnerDto> getPartnerList(@Param(value = "location") List<String> location);

    List<PartnerVO.Search> getPartnerListToAdmin(@Param(value = "isShow") String isShow
            , @Param(value = "keyword") String keyword
            , @Param(value = "startDate") Date startDate
            , @Param(value = "endDate") Date endDate
            , @Param(value = "page") int page
            , @Param(value = "size") int size);

    /**
     * Takes the admin search's filters without page and size, in the same order.
     */
    int getPartnerListToAdminCount(@Param(value = "isShow") String isShow
            , @Param(value = "keyword") String keyword
            , @Param(value = "startDate") Date startDate
            , @Param(value = "endDate") Date endDate);

    PartnerVO.Search getPartnerOne(@Param(value = "id") BigDecimal id);

    BigDecimal getPartnerLastIndex();

    void insertPartner(PartnerVO.Register vo);

    /**
     * Unlike insertPartner, update takes a separate Update VO.
     */
    void updatePartner(PartnerVO.Update vo);

    void deletePartner(@Param(value = "id") BigDecimal id);
}
