/*
 * Gathers the main-page statistics. Four independent repository queries return idea,
 * assist-device, member and partner counts. Each is logged, and the four DTOs are bundled into one
 * MainStatisticDto. The queries share no inputs, so their order does not change the result.
 */
package egovframework.openplatform.serviceimpl.openplatform;

import egovframework.openplatform.dto.openplatform.MainAssistDeviceStatisticDto;
import egovframework.openplatform.dto.openplatform.MainIdeaStatisticsDto;
import egovframework.openplatform.dto.openplatform.MainMemberStatisticDto;
import egovframework.openplatform.dto.openplatform.MainPartnerStatisticDto;
import egovframework.openplatform.dto.openplatform.MainStatisticDto;
import egovframework.openplatform.repository.openplatform.StatisticsRepository;
import egovframework.openplatform.service.openplatform.StatisticService;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class StatisticServiceImpl extends EgovAbstractServiceImpl implements StatisticService {
    /**
     * Final and set through the Lombok-generated constructor; this is the only field, and calls
     * only read through it.
     */
    private final StatisticsRepository statisticRepository;

    @Override
    public MainStatisticDto getMainStatistic() {
        log.debug("메인페이지 1. 통계 기능 확인");
        //repository 데이터 저장

        MainIdeaStatisticsDto mainIdeaData = statisticRepository.getMainIdeaStatistic();
        // Together with the idea query above, these are four separate repository reads. Each DTO
        // reaches the output exactly as returned.
        MainAssistDeviceStatisticDto assistDeviceData = statisticRepository.getMainAssistDeviceStatistic();
        MainMemberStatisticDto memberData = statisticRepository.getMainMemberStatistic();
        MainPartnerStatisticDto partnerData = statisticRepository.getMainPartnerStatistic();

        // Java evaluates log arguments before the call even when debug is off, so every query must
        // return a non-null DTO. Otherwise these getter calls throw before the builder runs.
        log.debug("mainIdea 데이터의 통계값={},{}", mainIdeaData.getNewIdeaCount(), mainIdeaData.getImproveIdeaCount());
        log.debug("assistDevice 데이터의 통계값={},{},{}", assistDeviceData.getNewAssistDeviceCount(), assistDeviceData.getIdeaAssistDeviceCount(), assistDeviceData.getIdeaCustomAssistDeviceCount());
        log.debug("memberData 데이터의 통계값={},{},{},{}", memberData.getSuggestCount(), memberData.getDeveloperCount(), memberData.getMakerCount(), memberData.getExpertCount());
        log.debug("partnerData 데이터의 통계값={},{}", partnerData.getMouCount(),partnerData.getRelatedCount());

        // The builder stores references to the four DTOs, so the result holds the same objects the
        // repository returned.
        return MainStatisticDto.builder()
                .mainIdeaData(mainIdeaData)
                .assistDeviceData(assistDeviceData)
                .memberData(memberData)
                .partnerData(partnerData)
                .build();
    }

}
