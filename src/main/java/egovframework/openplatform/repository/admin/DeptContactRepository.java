/*
 * Read-only MyBatis mapper that returns department contact rows for the dashboard.
 */
package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.DeptContactDto;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.util.List;

/**
 * The bean name deptContactRepository lets services inject it by name.
 */
@Mapper("deptContactRepository")
public interface DeptContactRepository {
    /**
     * 대시보드 - 담당부서 연락처
     */
    List<DeptContactDto> getDeptContactList();
}
