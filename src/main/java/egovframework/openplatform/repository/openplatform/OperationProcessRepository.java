/*
 * Mapper bean operationProcessRepository exposing one parameterless query that returns a list of
 * operation process rows.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.openplatform.OperationProcessDto;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.util.List;

@Mapper(value = "operationProcessRepository")
public interface OperationProcessRepository {
    List<OperationProcessDto> getOperationProcessList();
}
