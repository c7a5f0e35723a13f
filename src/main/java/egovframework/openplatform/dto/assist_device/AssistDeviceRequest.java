/*
 * Groups the request payloads for assist-device operations as nested static classes with
 * Lombok-generated getters and setters, so incoming data binds to one of them, such as Register
 * for a new device or Edit for changing one. The outer class only serves as a namespace and holds
 * no state.
 */
package egovframework.openplatform.dto.assist_device;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

public final class AssistDeviceRequest {
  /**
   * Throws on any call, including a reflective one, so the outer class never gets an instance; the
   * nested classes are static and need no outer instance.
   */
  private AssistDeviceRequest() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  @Getter
  @Setter
  public static class Register {
    @NotNull
    private String category1;
    @NotNull
    private String category2;
    @NotNull
    private String category3;
    @NotNull
    private String title;
    @NotNull
    private String forAndPurposeUse;
    @NotNull
    private String howUse;
    @NotNull
    private String makeTime;
    @NotNull
    private String videoLinkUrl;
    @NotNull
    private String etcLinkUrl;
    private String nuriType;
    private String cclType;
    private String ideaId;
    private String joinMemberId;
    private String kakaoLink;

  }

  @Getter
  @Setter
  public static class Manual {
    @NotNull
    private String title;
    @NotNull
    private Long deviceId;
    @NotNull
    private String partsName;
    @NotNull
    private String materials;
  }

  @Getter
  @Setter
  public static class ManualUpdate {
    @NotNull
    private String title;
    @NotNull
    private String materials;
  }

  @Getter
  @Setter
  public static class SubManualUpdate {
    private String title;
    private String contents;
  }

  @Getter
  @Setter
  public static class InsideManual {
    private Long deviceId;
    private Long manualId;
    private String title;
    private String contents;
  }

  @Getter
  @Setter
  public static class Review {
    private Long deviceId;
    private String type;
    private Long rating;
    private String content;
  }

  @Getter
  @Setter
  public static class ReplyReview {
    private Long reviewId;
    private Long deviceId;
    private String content;
  }

  /**
   * Paging values are primitive ints, so an absent page or size binds as zero rather than null.
   */
  @Getter
  @Setter
  public static class ReviewCategory {
    private int page;
    private int size;
    private String filter;
  }

  @Getter
  @Setter
  public static class KakaoRequest {
    private String kakaoLink;
  }

  /**
   * Carries the same required fields as Register plus visibility, flag, badge and subcategory
   * fields; the flags are plain strings, so their allowed values are not checked here.
   */
  @Getter
  @Setter
  public static class Edit {
    @NotNull
    private String category1;
    @NotNull
    private String category2;
    @NotNull
    private String category3;
    @NotNull
    private String title;
    @NotNull
    private String forAndPurposeUse;
    @NotNull
    private String howUse;
    @NotNull
    private String makeTime;
    @NotNull
    private String videoLinkUrl;
    @NotNull
    private String etcLinkUrl;
    private String isShow;
    private String nuriType;
    private String cclType;
    private String ideaId;
    private String joinMemberId;
    private String kakaoLink;
    private String isIdea;
    private String isUseTest;
    private String badge;
    private List<SubCategory> subCategorieList;
  }

  @Getter
  @Setter
  public static class SubCategory {
    private String subCategoryName;
    private String categoryName;
  }

  @Getter
  @Setter
  public static class Show {
    /**
     * One isShow value goes with every id in idList; a null or empty list is not rejected at this
     * level.
     */
    private List<Long> idList;
    private String isShow;
  }
}
