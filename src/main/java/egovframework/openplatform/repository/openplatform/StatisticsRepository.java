/*
 * Mapper bean statisticRepository, a name that differs from the interface's, with four
 * parameterless queries that each return one statistics object for ideas, assist devices, members
 * or partners. Each returns null when no row comes back.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.openplatform.MainAssistDeviceStatisticDto;
import egovframework.openplatform.dto.openplatform.MainIdeaStatisticsDto;
import egovframework.openplatform.dto.openplatform.MainMemberStatisticDto;
import egovframework.openplatform.dto.openplatform.MainPartnerStatisticDto;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

@Mapper(value = "statisticRepository")
public interface StatisticsRepository {
    MainIdeaStatisticsDto getMainIdeaStatistic();
    MainAssistDeviceStatisticDto getMainAssistDeviceStatistic();
    MainMemberStatisticDto getMainMemberStatistic();

    MainPartnerStatisticDto getMainPartnerStatistic();
}
