/*
 * Declares the data-access calls for comments, their images, likes and device reviews. The
 * eGovFrame @Mapper annotation registers it as the bean "commentRepository". MyBatis supplies each
 * method's body from the mapped statement with the same name.
 */
package egovframework.openplatform.repository.comment;

import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper("commentRepository")
public interface CommentRepository {

    BigDecimal getCommentLastIndex();

    void insertCommentToOpenRequest(CommentVO.OpenRequest comment);

    List<CommentVO.OpenRequestComment> getAllCommentList(CommentVO.OpenRequestCommentRequest req);

    List<CommentVO.OpenRequestComment> getAllReCommentList(CommentVO.OpenRequestReCommentRequest reCommentRequest);

    void insertCommentImage(@Param("imageUrl")String resultImageUrl, @Param("commentId")BigDecimal commentId);

    /**
     * The table name is passed alongside the id, so the count depends on which table the caller
     * names.
     */
    int getAllCommentListCount(@Param("id") BigDecimal id, @Param("tableName") String tableName);

	List<CommentVO.OpenRequestCommentImage> getCommentImageList(BigDecimal commentId);
	List<CommentVO.OpenRequestCommentImageindex> getCommentImageListindex(@Param("id") BigDecimal id, @Param("tableName") String tableName);
    List<CommentVO.AssistDeviceReview> getReviewsByDeviceId(BigDecimal deviceId);

    void pushLikedComment(CommentVO.Liked liked);

    int checkIsComment(BigDecimal commentId);

    int checkIsMemberAndComment(CommentVO.PushLike pushLike);

    int countMemberAndComment(BigDecimal commentId);

    BigDecimal findByLikeLastIndex();

    /**
     * Because the return type is an object, this yields null when no row matches the id and
     * member.
     */
    BigDecimal findByCommentId(@Param("id") BigDecimal id, @Param("memberId") String memberId);

	void cancelLikeComment(BigDecimal commentId);

	int findCommentByCommentId(@Param("id")BigDecimal id);

	void updateComment(@Param("content")String content, @Param("id")BigDecimal id);

	void deleteComment(@Param("id")BigDecimal id);

	void deleteReviewComment(@Param("id")BigDecimal id);

	void deleteCommentImage(@Param("id")BigDecimal id);

	void deleteComentReviewImage(@Param("id")BigDecimal id);

	void deleteCommentImageByImageUrl(@Param("imageUrl")String imageUrl);

    List<OpenPageRequestVO.DeleteComment> getCommentsByMemberId(@Param("memberId")String memberId);

    /**
     * This returns null when no comment has the given id.
     */
    OpenPageRequestVO.UpdateNewComment getCommentByCommentId(@Param("id")BigDecimal commentId);
    
    
}
