package egovframework.openplatform.dto.openplatform;

import lombok.Getter;
import lombok.Setter;

/**
 * 메인화면 회원 통계 데이터 DTO
 */
@Getter
@Setter
public class MainMemberStatisticDto {

    int suggestCount; // 제안자 계정 개수
    int developerCount; // 개발자 계정 개수
    int makerCount; // 메이커 계정 개수
    int expertCount; // 전문가 계정 개수
    int adminCount; // 관리자 계정 개수
    int partnerCount; // 파트너 계정 개수

    public MainMemberStatisticDto(){

    }

    /**
     * Six int arguments in a fixed order, so a misordered call still compiles and fills the wrong
     * counts. Use the order shown here.
     */
    public MainMemberStatisticDto(int suggestCount, int developerCount, int makerCount, int expertCount, int adminCount, int partnerCount){
        this.suggestCount = suggestCount;
        this.developerCount = developerCount;
        this.makerCount = makerCount;
        this.expertCount = expertCount;
        this.adminCount = adminCount;
        this.partnerCount = partnerCount;
    }

}
