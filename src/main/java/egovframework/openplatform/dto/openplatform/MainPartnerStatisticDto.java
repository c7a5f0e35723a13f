package egovframework.openplatform.dto.openplatform;

import lombok.Getter;
import lombok.Setter;

/**
 * 메인화면 파트너 통계 데이터 DTO
 */
@Getter
@Setter
public class MainPartnerStatisticDto {

    int mouCount; // MOU 개수
    int relatedCount; // 관련기관 개수

    public MainPartnerStatisticDto(){}

    /**
     * MOU count comes first, then related-organization count; both are ints, so swapping them is
     * not caught.
     */
    public MainPartnerStatisticDto(int mouCount, int relatedCount){
        this.mouCount = mouCount;
        this.relatedCount = relatedCount;
    }

}
