/*
 * Declares MyBatis mapper operations for attachment records, registered as the bean named
 * attachRepository; the SQL for each method lives in the mapped statements. Lookups go by uuid or
 * numeric id, listings take a table name and row sequence, and insertAttachLong receives its id
 * from the caller, which getAttachLastIndex can supply.
 */
package egovframework.openplatform.repository.common;

import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.dto.openplatform.ImageItem;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "attachRepository")
public interface AttachRepository {
    /**
     * Single-row result: MyBatis returns null when no row matches and fails if more than one does.
     */
    ArticleFileDto getArticleFileInfo(String uuid);
    ArticleFileDto getArticleFileInfoById(BigDecimal id);

    List<ImageItem> getMainAssistDeviceAttach(int id);
    List<ImageItem> getMainAssistDeviceAttachExist(int id);
    List<ImageItem> getMainAssistDeviceAttachExist1(int id);

    void updateViewCount(BigDecimal id);

    void insertAttachLong(@Param(value = "id") BigDecimal id
            , @Param(value = "memberId") String memberId
            , @Param(value = "uuid") String uuid
            , @Param(value = "purpose") String purpose
            , @Param(value = "openPlatformId") BigDecimal openPlatformId
    );

    List<OpenPageRequestVO.ExistFile> getAttachList(@Param("tableName") String tableName, @Param("tableSeq") BigDecimal tableSeq);
    List<OpenPageRequestVO.ExistFile> getAttachImageList(@Param("tableName") String tableName, @Param("tableSeq") BigDecimal tableSeq);


    BigDecimal getAttachLastIndex();
}
