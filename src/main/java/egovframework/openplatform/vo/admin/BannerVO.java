/*
 * Nested static classes hold banner data for the admin list, detail, edit and register views.
 * Lombok generates each one's getters, setters, all-arguments constructor and builder, so
 * reordering fields changes that constructor's parameter order.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class BannerVO {
    /**
     * Throws on any construction, even through reflection, so the outer class serves only as a
     * namespace for the nested classes.
     */
    private BannerVO(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
	 * <b>목록</b>
     * 
     * | 순번 | 제목 | 기간 | 사용여부 | 정렬순서 | 수정 | 미리보기 |
     *
	 */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Category {
        String imageUrl;
        String title;
        Timestamp startDate;
        Timestamp endDate;
        String isUse;
        /**
         * BigDecimal equals also compares scale, so 2.0 and 2.00 are unequal; use compareTo when
         * matching orderSeq, id or rownum values.
         */
        BigDecimal orderSeq;
        BigDecimal id;
        String imageExplanation;
        BigDecimal rownum;
    }

    /**
	 * <b>상세</b>
     * 순번
     * 
     * 타이틀
     * 
     * 이미지 url
     * 이미지 설명
     * 
     * 시작일
     * 종료일
     * 사용여부 
     * 등록자(아이디)
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Detail {
        BigDecimal id;
        String title;
        String isLink;
        String isBlanck;
        String linkUrl;
        String imageUrl;
        String imageExplanation;
        /**
         * Timestamp extends java.util.Date, so these values can be assigned to the Date fields of
         * Edit and Register directly, but not the other way round.
         */
        Timestamp  startDate;
        Timestamp  endDate;
        String isUse;
        String  memberId;


    }
    
    /**
	 * <b>수정</b>
     * 순번
     * 
     * 타이틀
     * 
     * 이미지 url
     * 이미지 설명
     * 
     * 시작일
     * 종료일
     * 사용여부 
     * 등록자(아이디)
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Edit {
        BigDecimal id;
        String title;
        String isLink;
        String isBlanck;
        String linkUrl;
        String imageUrl;
        String imageExplanation;
        Date  startDate;
        Date  endDate;
        String isUse;
        String  memberId;
    }



	/**
     * <b>등록</b>
     * 
     * 타이틀
     * 이미지url
     * 이미지설명
     * 
     * 시작일
     * 종료일
     * 사용여부
     * 
     * 등록자(아이디)
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Register {
        BigDecimal id;
        String isLink;
        String  linkUrl;
        /**
         * Detail and Edit have isBlanck instead of linkTarget, so copying Register values into
         * them needs explicit field mapping.
         */
        String linkTarget;
        String isUse;
        BigDecimal orderSeq;
        String  memberId;
        Date  startDate;
        Date  endDate;
        String imageUrl;
        String title;
        String imageExplanation;
    }











}
