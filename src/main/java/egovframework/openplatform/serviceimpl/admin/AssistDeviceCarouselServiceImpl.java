/*
 * Builds the main-page assist-device carousel. The repository is queried with the given date, and
 * the returned list is wrapped together with its size in a MainAssistCarouselDto. The service
 * keeps no state across calls beyond its injected repository.
 */
package egovframework.openplatform.serviceimpl.admin;

import egovframework.openplatform.dto.admin.AssistDeviceCarouselDto;
import egovframework.openplatform.dto.openplatform.MainAssistCarouselDto;
import egovframework.openplatform.repository.admin.AssistDeviceCarouselRepository;
import egovframework.openplatform.service.admin.AssistDeviceCarouselService;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service("assistDeviceCarouselService")
public class AssistDeviceCarouselServiceImpl extends EgovAbstractServiceImpl implements AssistDeviceCarouselService {

    /**
     * Injected by bean name, so a bean named assistDeviceCarouselRepository must exist in the
     * context.
     */
    @Resource(name="assistDeviceCarouselRepository")
    AssistDeviceCarouselRepository assistDeviceCarouselRepository;

    @Override
    public MainAssistCarouselDto getAssistDeviceCarouselList(Date date) {
        log.debug("메인페이지 1. getassistCarousel 메서드 기능 동작");
        // The repository must return a list, not null, because size() is called on it next. The
        // list goes into the DTO as is, without filtering or sorting.
        List<AssistDeviceCarouselDto> assistCarouselList = assistDeviceCarouselRepository.getAssistDeviceCarouselList(date);
        // totalSize is the element count of the returned list. For example, three entries give
        // totalSize 3, and an empty list gives 0.
        int totalSize = assistCarouselList.size();

        MainAssistCarouselDto assistCarousel = MainAssistCarouselDto.builder()
                .totalSize(totalSize)
                .assistCarouselList(assistCarouselList)
                .build();

        log.debug("메인페이지 > 보조기기 리스트 개수={}", totalSize);

        log.debug("메인페이지 > 보조기기 캐러셀 리스트 조회 output 내용={}", assistCarouselList);

        return assistCarousel;
    }
}
