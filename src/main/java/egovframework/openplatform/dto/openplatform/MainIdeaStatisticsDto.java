package egovframework.openplatform.dto.openplatform;

import lombok.Getter;
import lombok.Setter;

/**
 * 메인화면 아이디어 통계 데이터 DTO
 */
@Getter
@Setter
public class MainIdeaStatisticsDto {

    int newIdeaCount; // 신규 아이디어 개수
    int improveIdeaCount; // 개선 아이디어 개수

    public MainIdeaStatisticsDto(){}

    /**
     * Argument order is new count first, then improvement count; both are ints, so a swap still
     * compiles.
     */
    public MainIdeaStatisticsDto(int newIdeaCount, int improveIdeaCount){
        this.newIdeaCount = newIdeaCount;
        this.improveIdeaCount = improveIdeaCount;
    }

}
