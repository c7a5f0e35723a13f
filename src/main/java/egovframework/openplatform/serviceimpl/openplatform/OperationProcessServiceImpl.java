/*
 * Returns the operation-process task list for the introduction page. The repository result is
 * returned unchanged after each task name is logged.
 */
package egovframework.openplatform.serviceimpl.openplatform;

import egovframework.openplatform.dto.openplatform.OperationProcessDto;
import egovframework.openplatform.repository.openplatform.OperationProcessRepository;
import egovframework.openplatform.service.openplatform.OperationProcessService;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class OperationProcessServiceImpl implements OperationProcessService {

    /**
     * Injected by bean name, so a bean named operationProcessRepository must exist.
     */
    @Resource(name="operationProcessRepository")
    OperationProcessRepository operationProcessRepository;

    @Override
    public List<OperationProcessDto> getOperationProcessList() {
        log.debug("운영 프로세스 소개 세부과제 출력 기능 확인\n");
        List<OperationProcessDto> operationProcessList = operationProcessRepository.getOperationProcessList();
        // The loop only logs task names and leaves the list and its elements unmodified.
        for(OperationProcessDto operationProcessDto : operationProcessList) {
            log.debug("운영 프로세스 소개 세부과제 이름 출력={}", operationProcessDto.getTaskName());
        }
        return operationProcessList;
    }
}
