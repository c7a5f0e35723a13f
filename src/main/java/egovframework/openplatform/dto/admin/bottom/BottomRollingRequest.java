/*
 * Groups the parameter holders for admin requests on the bottom rolling banner as nested static
 * classes inside an outer class that cannot be instantiated. Register carries the fields of one
 * banner, Search carries filter and paging values, and Order pairs an id with a sequence number.
 * Every field is a plain mutable value set through its setter, and no validation happens here.
 */
package egovframework.openplatform.dto.admin.bottom;

public final class BottomRollingRequest {
  /**
   * Throws on any call, so the outer class serves only as a namespace for its nested types.
   */
  private BottomRollingRequest() {throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");}

  /**
   * 하단 롤링 배너 등록 파라미터 Class
   */
  public static class Register {
    private String title;
    /**
     * isLink, isBlank and isUse are kept as free strings, and nothing here restricts their values.
     */
    private String isLink;
    private String linkUrl;
    private String isBlank;
    private String imageExplanation;
    /**
     * Both dates are plain strings, with no format check and no check that startDate comes before
     * endDate.
     */
    private String startDate;
    private String endDate;
    private String isUse;

    public String getTitle(){return title;}
    public String getIsLink(){return isLink;}
    public String getLinkUrl(){return linkUrl;}
    public String getIsBlank(){return isBlank;}
    public String getImageExplanation(){return imageExplanation;}
    public String getStartDate(){return startDate;}
    public String getEndDate(){return endDate;}
    public String getIsUse(){return isUse;}

    public void setTitle(String title){this.title = title;}
    public void setIsLink(String isLink){this.isLink = isLink;}
    public void setLinkUrl(String linkUrl){this.linkUrl = linkUrl;}
    public void setIsBlank(String isBlank){this.isBlank = isBlank;}
    public void setImageExplanation(String imageExplanation){this.imageExplanation = imageExplanation;}
    public void setStartDate(String startDate){this.startDate = startDate;}
    public void setEndDate(String endDate){this.endDate = endDate;}
    public void setIsUse(String isUse){this.isUse = isUse;}
  }

  /**
   * 하단 롤링 배너 검색 파라미터 Class
   */
  public static class Search {
    /**
     * isUse and keyword stay null when not set.
     */
    private String isUse;
    private String keyword;
    /**
     * page and size are primitives, so they read 0 rather than null when the request omits them.
     */
    private int page;
    private int size;

    public String getIsUse(){return isUse;}
    public String getKeyword(){return keyword;}
    public int getPage(){return page;}
    public int getSize(){return size;}

    public void setIsUse(String isUse){this.isUse = isUse;}
    public void setKeyword(String keyword){this.keyword = keyword;}
    public void setPage(int page){this.page = page;}
    public void setSize(int size){this.size = size;}
  }

  /**
   * Uses boxed Long fields, so a missing id or orderSeq stays null instead of 0.
   */
  public static class Order {
    private Long id;
    private Long orderSeq;

    public Long getId(){return id;}
    public Long getOrderSeq(){return orderSeq;}

    public void setId(Long id){this.id = id;}
    public void setOrderSeq(Long orderSeq){this.orderSeq = orderSeq;}
  }
}
