/*
 * Contract for loading the main statistic summary as one DTO.
 */
package egovframework.openplatform.service.openplatform;

import egovframework.openplatform.dto.openplatform.MainStatisticDto;

public interface StatisticService {

    MainStatisticDto getMainStatistic();
}
