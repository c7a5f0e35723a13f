package egovframework.openplatform.dto.openplatform;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * 전체 통계 데이터 저장용 DTO
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
public class MainStatisticDto {

    MainIdeaStatisticsDto mainIdeaData; // 아이디어 관련 통계 데이터
    MainAssistDeviceStatisticDto assistDeviceData; // 보조기기 관련 통계 데이터
    MainMemberStatisticDto memberData; // 회원 관련 통계 데이터
    MainPartnerStatisticDto partnerData; // 파트너 관련 통계 데이터

    /**
     * With this constructor or a builder that skips a field, any section not set stays null, so
     * readers must check before use.
     */
    public MainStatisticDto(){}

}
