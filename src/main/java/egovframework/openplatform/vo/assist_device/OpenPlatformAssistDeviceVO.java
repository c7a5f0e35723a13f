/*
 * Holds the data shapes used for device recommendations: search hits, detail views, registration
 * and edit forms, file and image records, manuals, reviews, ratings and related lists. Each shape
 * is a static nested class inside a holder that cannot be instantiated. Every nested class gets
 * Lombok getters, setters, an all-args constructor and a builder, and only ReviewResponse, Exist,
 * NewRead and Relation also get a no-args constructor. Fields carry no access modifier, so code
 * outside this package reaches them only through the generated accessors or builder. Ids and
 * counts are mostly BigDecimal, while flags such as deleteYn, isIdea and isShow are strings.
 */
package egovframework.openplatform.vo.assist_device;

import java.math.BigDecimal;
import java.sql.Timestamp;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The class is final and its nested classes are static, so the nested types are built directly
 * without any instance of this holder.
 */
public final class OpenPlatformAssistDeviceVO {

  /**
   * Throwing here means even a reflective call to the private constructor fails instead of
   * producing an instance.
   */
  private OpenPlatformAssistDeviceVO() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }


  /**
   * With no no-args constructor, instances come from the builder or from the all-args constructor,
   * whose parameters follow field order: deviceId, title, memberId, rowNum.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Category { //장치 추천 검색

    BigDecimal deviceId;
    String title;
    String memberId;
    BigDecimal rowNum;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Detail { //장치 추천 상세정보

    BigDecimal deviceId;
    String title;
    String memberId;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Keyword { // 장치 키워드 검색

    String title;

  }


  /**
   * The all-args constructor takes all nineteen fields positionally in declared order, so
   * reordering or inserting a field changes that signature for direct callers. The builder is
   * unaffected by order, and any field it leaves unset stays null.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Register { //장치 추천 등록

    BigDecimal id;
    String category1;
    String category2;
    String category3;
    String nuriType;
    String cclType;
    String title;
    String forAndPurposeUse;
    String howUse;
    String videoLinkUrl;
    String etcUrl;
    String memberId;
    String deleteYn;
    String ideaId;
    String makeTime;
    String joinMemberId;
    String code;
    String status;
    String kakaoLink;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Image { ///장치 추천 등록한 이미지

    String imageUrl;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class File { //장치 추천 등록한 파일

    String fileUrl;

  }

  /**
   * year and month are strings, so a value such as a zero-padded month is kept exactly as given
   * rather than parsed.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class FileRequest {

    BigDecimal id;
    String uuid;
    String fileName;
    String year;
    String month;
    BigDecimal orderSeq;
    String tableName;
    BigDecimal tableSeq;
    String memberId;
    String nickname;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class OpenRequestFile {

    BigDecimal id;
    String fileUrl;
    String fileName;
    BigDecimal fileSize;
    BigDecimal attachId;
    String tableName;
  }

  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Idea { //장치 추천 IDEA

    String ideaId;
    BigDecimal id;

  }


  /**
   * Lombok derives accessor names from field names as written, so countCommnet is read through
   * getCountCommnet and renaming the field renames the accessor too. The link field here is
   * etcLinkUrl while Register uses etcUrl, so values cannot be copied between the two by matching
   * names.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Device { //장치 추천 리스트

    String category1;
    String category2;
    String category3;
    String nuriType;
    String cclType;
    String title;
    String forAndPurposeUse;
    String howUse;
    String videoLinkUrl;
    String memberId;
    BigDecimal totalRating;
    String etcLinkUrl;
    String ideaId;
    String makeTime;
    String joinMemberId;
    String code;
    String status;
    BigDecimal countCommnet;
    BigDecimal id;
    String isIdea;
    String isUseTest;
    String badge;
    Timestamp registerDate;
    BigDecimal countLike;
    BigDecimal countStorage;
    BigDecimal fileDownCount;
    String isClickLike;
    String isClickStore;
    String kakaoLink;
    String isShow;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class DeviceImage { //장치 추천 Image 리스트

    String imageUrl;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Manual { //장치 추천 부품 리스트

    String title;
    String parts;
    BigDecimal id;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class SubManual { //장치 추천 서브 부품 상세

    String title;
    String contents;
    BigDecimal id;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class SubManualImage { // 장치 추천 서브 부품 이미지

    String imageUrl;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Review { //장치 추천 리뷰 등록

    BigDecimal id;
    BigDecimal deviceId;
    String reviewType;
    String content;
    BigDecimal rating;
    String memberId;
    BigDecimal depth;
    BigDecimal parentsId;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Rating { //장치 추천 평점 등록

    BigDecimal ratingValue;

  }


  /**
   * The extra no-args constructor lets it be created empty and filled through setters, with every
   * field starting as null.
   */
  @NoArgsConstructor
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class ReviewResponse { //장치 추천 리뷰 상세 리스트

    BigDecimal id;
    String reviewType;
    String nickname;
    String role;
    String content;
    String memberId;
    BigDecimal rating;
    Timestamp registerDate; // 장치 추천 댓글 시간
    BigDecimal rownum;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class ReviewRating { //장치 추천 평점 상세 리스트

    BigDecimal rating;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class ReviewImage { //장치 추천 리뷰 이미지


    String imageUrl;
  }


  /**
   * page and size are primitive ints, so a builder call that omits them yields 0 rather than null;
   * no range is checked here.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class ReviewRequest { //장치 추천 리뷰 리스트

    BigDecimal id;
    String filter;
    int page;
    int size;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class ReviewReplyRequest { //장치 추천 리뷰

    BigDecimal id;
    BigDecimal reviewId;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Edit { //장치 추천 수정

    String category1;
    String category2;
    String category3;
    String title;
    String forAndPurposeUse;
    String howUse;
    String makeTime;
    String videoUrl;
    String etcLinkUrl;
    String nuriType;
    String cclType;
    String ideaId;
    String joinMemberId;
    String kakaoLink;
    String memberId;
    String isIdea;
    String isUseTest;
    String badge;
    BigDecimal id;
    String isShow;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class FileDelete { //장치 추천 파일 삭제

    String fileUrl;
    BigDecimal attachId;

  }


  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class FileResponse { //장치 추천 파일 상세 리스트

    String name;
    /**
     * The generated accessors follow this spelling: getFileSzie and setFileSzie.
     */
    BigDecimal fileSzie;
    BigDecimal attachId;
    String fileUrl;

  }


  /**
   * Carries the same form fields as Edit minus isIdea, isUseTest, badge and isShow, so those flags
   * cannot be set through this type.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class UserEdit { //장치 추천 수정 유저 정보

    String category1;
    String category2;
    String category3;
    String title;
    String forAndPurposeUse;
    String howUse;
    String makeTime;
    String videoUrl;
    String etcLinkUrl;
    String nuriType;
    String cclType;
    String joinMemberId;
    String ideaId;
    String memberId;
    String kakaoLink;
    BigDecimal id;

  }


  /**
   * countLike and countStorage are ints, so they default to 0 when unset, whereas Device keeps its
   * counts as nullable BigDecimal.
   */
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Getter
  @Builder
  public static class Exist { //장치 추천 상세 정보

    BigDecimal id;
    String title;
    String memberId;
    String category1;
    String category2;
    String category3;
    String deviceInfo;
    String youtubeUrl;
    String githubUrl;
    String materials;
    String content;
    BigDecimal totalRating;
    String isIdea;
    String isUseTest;
    String badge;
    String nuriType;
    String cclType;
    int countLike;
    int countStorage;
    String isClickLike;
    String isClickStore;
    String code;

  }

  /**
   * Shares its first fifteen fields with Exist, in the same order, but leaves out the license
   * types, like and store counts, click flags and code.
   */
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @Getter
  @Builder
  public static class NewRead { // 장치 추천 상세 정보

    BigDecimal id;
    String title;
    String memberId;
    String category1;
    String category2;
    String category3;
    String deviceInfo;
    String youtubeUrl;
    String githubUrl;
    String materials;
    String content;
    BigDecimal totalRating;
    String isIdea;
    String isUseTest;
    String badge;

  }


  /**
   * registerDate is a String here rather than the Timestamp used in Device and ReviewResponse, and
   * the int counts default to 0. isIDEA is read through getIsIDEA.
   */
  @NoArgsConstructor
  @AllArgsConstructor
  @Getter
  @Setter
  @Builder
  public static class Relation { //장치 추천 관련 목록

    int openplatformSeq;
    String title;
    String registerDate;
    String nickname;
    String memberType;
    String isUseTest;
    String isIDEA;
    BigDecimal totalRating;
    int countLike;
    int countStorage;
    int fileDownCount;
    String isClickLike;
    String isClickStore;
    String badge;
    String isNew;

  }
}
