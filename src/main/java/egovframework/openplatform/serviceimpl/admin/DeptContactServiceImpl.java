/*
 * Returns the per-department contact list for the organization introduction page. It forwards the
 * repository result unchanged after logging it at debug level.
 */
package egovframework.openplatform.serviceimpl.admin;

import egovframework.openplatform.dto.admin.DeptContactDto;
import egovframework.openplatform.repository.admin.DeptContactRepository;
import egovframework.openplatform.service.admin.DeptContactService;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service("deptContactService")
public class DeptContactServiceImpl extends EgovAbstractServiceImpl implements DeptContactService {

    /**
     * Injected by bean name, so a bean called deptContactRepository must be registered.
     */
    @Resource(name="deptContactRepository")
    DeptContactRepository deptContactRepository;

    @Override
    public List<DeptContactDto> getDeptContactList() {
        log.debug("사업단 소개 부서별 담당자 연락처 목록 기능 확인");
        List<DeptContactDto> deptContactList = deptContactRepository.getDeptContactList();
        log.debug("사업단 소개 부서별 담당자 데이터={}", deptContactList);
        return deptContactList;
    }
}
