/*
 * Mapper bean articleRepository covering board articles: paged public listings with matching count
 * queries, previous and next lookups, single reads, file lists, a member's own articles, admin
 * searches, inserts, updates, deletes and view counts. Listing and count methods come in pairs
 * that take the same filter arguments, so one set of request values can feed both. Ids are typed
 * int in some signatures and BigDecimal in others.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.dto.openplatform.ArticleDto;
import egovframework.openplatform.dto.openplatform.BeforeAfterArticleDto;
import egovframework.openplatform.dto.openplatform.MainNoticeDto;
import egovframework.openplatform.dto.openplatform.ReadArticleDto;
import egovframework.openplatform.vo.article.ArticleVO;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "articleRepository")
public interface ArticleRepository {

    /**
     * There is no size argument, so callers pick a page by currentPage but do not set its length
     * through this method.
     */
    List<ArticleDto> getArticleList(@Param("boardSeq") int boardSeq, @Param("currentPage") int currentPage, @Param("orderType") String orderType
            , @Param("filterType") String filterType, @Param("query") String query
    );
    /**
     * Receives the same five arguments as getArticleList, including currentPage and orderType, so
     * one set of request values can feed both calls.
     */
    int getArticleListSize(@Param("boardSeq") int boardSeq, @Param("currentPage") int currentPage, @Param("orderType") String orderType
            , @Param("filterType") String filterType, @Param("query") String query
    );

    List<ArticleDto> getNoticeArticleList(@Param("boardSeq") int boardSeq, @Param("currentPage") int currentPage, @Param("orderType") String orderType
            , @Param("filterType") String filterType, @Param("query") String query
    );
    int getNoticeArticleListSize(@Param("boardSeq") int boardSeq, @Param("currentPage") int currentPage, @Param("orderType") String orderType
            , @Param("filterType") String filterType, @Param("query") String query
    );

    /**
     * Carries the listing's order and filter arguments alongside articleSeq, so the mapped
     * statement can pick neighbours under the same ordering and search as the list.
     */
    BeforeAfterArticleDto getBeforeAfterArticle(@Param("boardSeq") int boardSeq, @Param("articleSeq") int articleSeq, @Param("orderType") String orderType
            , @Param("filterType") String filterType, @Param("query") String query
    );

    ReadArticleDto readOneArticle(int idx);

    List<ArticleFileDto> readArticleFileList(int idx);

    List<MainNoticeDto> getMainNoticeList();


    List<ArticleDto> getArticleListByMySelf(@Param("boardSeq") int boardSeq
                    , @Param("currentPage") int currentPage, @Param("filterType") String filterType, @Param("orderType") String orderType
                    , @Param("memberId") String memberId
    );

    /**
     * Unlike getArticleListByMySelf it has no orderType argument; ordering does not change a
     * count.
     */
    int getArticleListSizeByMySelf(@Param("boardSeq") int boardSeq
                            , @Param("currentPage") int currentPage, @Param("filterType") String filterType
                            , @Param("memberId") String memberId
    );


    void insertFreeArticle(ArticleVO.Register vo);

    void insertFreeArticle1(ArticleVO.Register1 vo);

    /**
     * Returns BigDecimal, the id type used by the admin, update and delete methods below.
     */
    BigDecimal getArticleLastIndex();

    void insertArticleFile(OpenPageRequestVO.OpenRequestFile file);

    /**
     * Takes page and size separately, unlike the public listing's currentPage;
     * getArticleListToAdminCount takes the same filters without them.
     */
    List<OpenPageRequestVO.Free> getArticleListToAdmin(@Param(value = "boardSeq") int boardSeq, @Param(value = "isShow") String isShow, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword, @Param(value = "nickname") String nickname, @Param(value = "page") int page, @Param(value = "size") int size);

    int getArticleListToAdminCount(@Param(value = "boardSeq") int boardSeq, @Param(value = "isShow") String isShow, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword, @Param(value = "nickname") String nickname);

    /**
     * One row or null; more than one matching row makes MyBatis fail.
     */
    OpenPageRequestVO.SelectOne getArticleById(@Param(value = "id") BigDecimal id);

    /**
     * Returns file rows typed as the assist-device FileResponse, not ArticleFileDto as
     * readArticleFileList does.
     */
    List<OpenPlatformAssistDeviceVO.FileResponse> getArtcileFileById(@Param(value = "id") BigDecimal id);

    void updateArticleById(ArticleVO.Update vo);

    void deleteArticleFile(@Param(value = "id") BigDecimal id);

    void deleteArticleById(@Param(value = "id") BigDecimal id);

    void deleteReviewById(@Param(value = "id") BigDecimal id);

    /**
     * Unlike the other deletes here it also takes tableName, which the mapped statement receives
     * as a named parameter.
     */
    void deleteCommentById(@Param(value = "id") BigDecimal id, @Param(value = "tableName") String tableName);

    void updateViewCount(@Param(value = "id") BigDecimal id);


    List<ArticleVO.Select> getArticleNew(@Param(value = "boardSeq") int boardSeq, @Param(value = "filterType") String filterType, @Param(value = "keyword") String keyword, @Param(value = "orderType") String orderType, @Param(value = "page") int page, @Param(value = "size") int size);

    /**
     * Keeps the filters of getArticleNew but drops orderType, page and size.
     */
    int getArticleNewCount(@Param(value = "boardSeq") int boardSeq, @Param(value = "filterType") String filterType, @Param(value = "keyword") String keyword);

    ArticleVO.SelectOne getArticleOneNew(@Param(value = "id") BigDecimal id);

    /**
     * Each of these two returns one row or null; more than one matching row makes MyBatis fail.
     */
    ArticleVO.AfterBefore beforeArticle(@Param(value = "boardSeq") int boardSeq, @Param(value = "articleId") int articleId);

    ArticleVO.AfterBefore afterArticle(@Param(value = "boardSeq") int boardSeq, @Param(value = "articleId") int articleId);

    List<OpenPageRequestVO.Delete> getArticleByMemberId(@Param(value = "memberId") String memberId);

    /**
     * The boxed Integer lets a null result through instead of throwing as an int return would.
     */
    Integer getArticleFileCount(@Param(value = "articleId") BigDecimal articleId);
}
