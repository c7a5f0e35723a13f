/*
 * Reads and updates the admin harmful-word setting as a single string, recording the member who
 * changed it.
 */
package egovframework.openplatform.repository.admin;

import egovframework.rte.psl.dataaccess.mapper.Mapper;

import org.apache.ibatis.annotations.Param;

@Mapper("slangRepository")
public interface SlangRepository {
    /**
     * 관리자 유해성 단어
     */
    String getSlang();
    /**
     * 관리자 유해성 단어 수정
     */
    void updateSlang(@Param("keyword")String keyword, @Param("memberId")String memberId);
}
