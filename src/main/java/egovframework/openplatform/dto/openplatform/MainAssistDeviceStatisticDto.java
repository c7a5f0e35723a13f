package egovframework.openplatform.dto.openplatform;

import lombok.Getter;
import lombok.Setter;

/**
 * 메인화면 보조기기 통계 데이터 DTO
 */
@Getter
@Setter
public class MainAssistDeviceStatisticDto {

    /**
     * Fields default to 0 when the no-argument constructor is used and no setter is called.
     */
    int newAssistDeviceCount; // 신규 보조기기 개수
    int ideaAssistDeviceCount; // 아이디어 기반 맞춤보조기기 개수
    int ideaCustomAssistDeviceCount; // 아이디어 기반 커스텀 기기 개수

    public MainAssistDeviceStatisticDto(){}

    /**
     * All three arguments are ints, so swapping their order still compiles but silently puts each
     * count in the wrong field.
     */
    public MainAssistDeviceStatisticDto(int newAssistDeviceCount, int ideaAssistDeviceCount, int ideaCustomAssistDeviceCount){
        this.newAssistDeviceCount = newAssistDeviceCount;
        this.ideaAssistDeviceCount = ideaAssistDeviceCount;
        this.ideaCustomAssistDeviceCount = ideaCustomAssistDeviceCount;
    }

}
