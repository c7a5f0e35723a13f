package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * One shown partner organisation (PartnerRepository.getPartnerList); the names follow
 * PartnerVO.Search, field being the development or supply area.
 */
@Data
public class PartnerDto {
    private int id;
    private String imageUrl;
    private String title;
    private String tel;
    /**
     * Held as text, so leading zeros and dashes in phone numbers survive.
     */
    private String cell;
    private String homePage;
    private String field;
    private String type;
    private String locationTag;
    private String location;
}
