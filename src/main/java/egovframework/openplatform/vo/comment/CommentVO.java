/*
 * Groups mutable data carriers used for writing and paging comments and replies, comment images, a
 * review lookup and likes. Each one is a static nested class that callers create through
 * Lombok-generated builders and all-args constructors, then read or change through generated
 * accessors. The outer class only namespaces them and cannot be instantiated.
 */
package egovframework.openplatform.vo.comment;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 댓글 작성, 댓글 조회 및 답글용 VO
 * 
 *
 */
public final class CommentVO {

  @SuppressWarnings("unused")
  private CommentVO() {
    // Throwing rather than leaving the constructor empty means even a reflective call fails. The
    // nested classes are static, so they never need an outer instance.
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  /**
   * There is no no-args constructor, so instances come only from the builder or the all-args
   * constructor.
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class OpenRequest {
    private BigDecimal id;
    private BigDecimal parentCommentId;
    private BigDecimal depth;
    private BigDecimal depthOrder;
    private String tableName;
    private BigDecimal tableId;
    private String content;
    private String memberId;
  }

  // 댓글 조회를 위한 VO
  /**
   * 1. 댓글 시퀀스 
   * 2. 페이지 
   * 3. 페이지 사이즈 
   * 4. 자식 게시글인지 아닌지 조건
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class OpenRequestCommentRequest {
    private BigDecimal id;

    /**
     * page and size are primitive ints, so a builder that never sets them yields zero rather than
     * null.
     */
    private int page;

    private int size;

    private BigDecimal depth;

    private String tableName;
  }
  /**
   * 1. 답글 시퀀스
   * 2. 페이지 
   * 3. 페이지 사이즈 
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class OpenRequestReCommentRequest {
    private BigDecimal id;

    private int page;

    private int size;

    private String tableName;

    private BigDecimal depth;

    /**
     * Of the two paging requests, only this one also carries a parent comment id.
     */
    private BigDecimal parentCommentId;
  }
  /**
   * 댓글 조회시 필요한 VO 
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class OpenRequestComment {

    private String memberId;

    private Date registerDate;

    private String content;

    private BigDecimal commentId;

    private BigDecimal depth;

    private BigDecimal parentCommentId;
    
    private String nickname;
    
    private String role;
    
    private BigDecimal tableSeq;
  }
  /**
   * 댓글 작성시 필요한 VO
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class OpenRequestCommentImage {
    private String imageUrl;

  }
  /**
   * 
   * 댓글 이미지 인덱스 조회
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class OpenRequestCommentImageindex {
    private BigDecimal commentSeq;
  }
  /**
   * 보조기기 게시판 최고 댓글 조회
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class AssistDeviceReview {
    private BigDecimal reviewSeq;
  }

  /**
   * 좋아요 구별
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class Liked {

    private BigDecimal likedId;

    private String gubun;

    private String tableName;

    private BigDecimal tableId;

    private String memberId;
  }

  /**
   * Unlike Liked, this type has no likedId or gubun and holds only the table name, row id and
   * member.
   */
  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class PushLike {
    private String tableName;
    private BigDecimal id;
    private String memberId;
  }
}
