/*
 * Contract for fetching the full list of operation process records as DTOs.
 */
package egovframework.openplatform.service.openplatform;

import egovframework.openplatform.dto.openplatform.OperationProcessDto;

import java.util.List;

public interface OperationProcessService {

    List<OperationProcessDto> getOperationProcessList();
}
