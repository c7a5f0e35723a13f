/*
 * Mapper bean likeRepository with one lookup by id and table name and one delete by id; each
 * @Param name must match its placeholder in the mapped SQL.
 */
package egovframework.openplatform.repository.common;

import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "likeRepository")
public interface LikeRepository {
    List<OpenPageRequestVO.Delete> getLikeAndStorageByIdAndName(@Param("id") BigDecimal id, @Param("tableName") String tableName);
    void deleteLikeAndStorageById(@Param("id") BigDecimal id);
}
