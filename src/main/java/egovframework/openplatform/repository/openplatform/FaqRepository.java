/*
 * Mapper bean faqRepository for FAQ entries: a public list, an admin search with a matching count,
 * single fetch, last-index lookup, insert, update, delete and a count of shown entries.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.openplatform.FaqResponseDto;
import egovframework.openplatform.vo.admin.FaqVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "faqRepository")
public interface FaqRepository {
    List<FaqResponseDto> getFaqList();

    List<FaqVO.Info> getFaqListAdmin(@Param(value = "isShow") String isShow, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword, @Param(value = "page") int page, @Param(value = "size") int size);

    /**
     * Same filters as getFaqListAdmin without page and size; the int return makes MyBatis throw if
     * the query yields null.
     */
    int getFaqListAdminCount(@Param(value = "isShow") String isShow, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword);

    FaqVO.Detail getFaqById(@Param(value = "id") BigDecimal id);

    BigDecimal getFaqLastIndex();

    void insertFaq(FaqVO.Register vo);

    /**
     * Reuses the Register VO that insertFaq takes.
     */
    void updateFaq(FaqVO.Register vo);

    void deleteFaq(@Param(value = "id") BigDecimal id);

    int getShowCount();
}
