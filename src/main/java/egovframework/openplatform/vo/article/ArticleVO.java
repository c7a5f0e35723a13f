/*
 * Groups article data holders under one class that cannot be instantiated. Every nested class gets
 * a builder, getters, setters and an all-arguments constructor from Lombok. The nested classes
 * cover registration input, update input, list rows, one detailed article, id-and-title pairs and
 * saved image paths.
 */
package egovframework.openplatform.vo.article;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class ArticleVO {
  /**
   * Throws instead of returning, so even reflective instantiation fails; only the nested classes
   * are meant to be created.
   */
  private ArticleVO() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class Register {
    /**
     * Fields have no access modifier, so they are package-private; outside code uses the generated
     * accessors and builder.
     */
    BigDecimal id;
    String title;
    String content;
    String ip;
    String memberId;
    String isShow;
    BigDecimal boardSeq;
    String type;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class Register1 {
    BigDecimal id;
    String title;
    String content;
    String ip;
    String memberId;
    /**
     * Differs from Register only by this field.
     */
    String memberNm;
    String isShow;
    BigDecimal boardSeq;
    String type;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class Update {
    String title;
    String content;
    String isShow;
    String memberId;
    BigDecimal id;
    String type;

  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class Select {
    BigDecimal id;
    String type;
    String title;
    String nickname;
    Timestamp registerDate;
    String isAttach;
    BigDecimal viewCount;
    BigDecimal rownum;

  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class SelectOne {
    BigDecimal id;
    String title;
    String memberImageUrl;
    String nickname;
    String memberId;
    String role;
    /**
     * Primitive counts become 0, not null, when the builder leaves them unset.
     */
    int requestCount;
    int devCount;
    String content;
    Timestamp registerDate;
    Timestamp modifiedDate;
    BigDecimal boardSeq;
    String type;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class AfterBefore {
    BigDecimal id;
    String title;
  }

  @Builder
  @Getter
  @Setter
  @AllArgsConstructor
  public static class ParseImage {
    String savedPath;
    String originalName;
  }
}
