/*
 * MyBatis data access for the admin IP allow list. It registers entries, lists them a page at a
 * time with a matching total, and reads, updates or deletes one entry by BigDecimal id. A separate
 * query returns every registered address. The paged list and its count take the same four filters
 * (date range, ip, useIt). Keep both statements filtering alike, or the page total will disagree
 * with the rows returned.
 */
package egovframework.openplatform.repository.admin;

import egovframework.openplatform.vo.admin.AllowIpVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper("allowIpRepository")
public interface AllowIpRepository {
    /**
     * 마지막 index 가져오기
     */
    BigDecimal getLastIndex();

    /**
     * 화이트리스트 등록
     */
    void insertAllowIp(AllowIpVO.Register register);

    /**
     * 어드민 회이트리스트
     */
    List<AllowIpVO.Category> getAllowIpList(@Param("startDate") Date startDate, @Param("endDate") Date endDate,@Param("ip") String ip, @Param("useIt") String useIt,@Param("page") int page, @Param("size") int size);

    /**
     * 어드민 화이트리스트 카운트
     */
    int getAllowIpListCount(@Param("startDate") Date startDate, @Param("endDate") Date endDate,@Param("ip") String ip, @Param("useIt") String useIt);

    /**
     * 어드민 화이트리스트 상세
     */
    AllowIpVO.Detail getAllowIpById(@Param("id") BigDecimal id);

    /**
     * 어드민 화이트리스트 수정
     */
    void updateAllowIpById(@Param("ip") String ip, @Param("useIt") String useIt,@Param("id") BigDecimal id);

    /**
     * 회이트 리스트 삭제
     */
    void deleteAllowIpById(@Param("id") BigDecimal id);

    /**
     * 등록된 IP를 가져오는 함수
     */
    List<AllowIpVO.Ip> getAllAllowIpList();
}
