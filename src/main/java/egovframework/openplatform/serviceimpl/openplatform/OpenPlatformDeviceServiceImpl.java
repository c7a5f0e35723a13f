/*
 * Lists open-platform devices and counts them by type. The list path fetches device DTOs from the
 * repository, fills each with a display name derived from its numeric type, then returns the same
 * list. The count path delegates straight to the repository.
 */
package egovframework.openplatform.serviceimpl.openplatform;

import egovframework.openplatform.dto.openplatform.OpenPlatformDeviceDto;
import egovframework.openplatform.repository.openplatform.OpenPlatformDeviceRepository;
import egovframework.openplatform.service.openplatform.OpenPlatformDeviceService;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service("openplatformDeviceService")
@RequiredArgsConstructor
public class OpenPlatformDeviceServiceImpl extends EgovAbstractServiceImpl implements OpenPlatformDeviceService {

    /**
     * Final and injected through the Lombok-generated constructor; this is the only state the
     * service holds.
     */
    private final OpenPlatformDeviceRepository openPlatformDeviceRepository;

    // 오픈플랫폼 장비 현황

    @Override
    public List<OpenPlatformDeviceDto> getOpenPlatformDeviceInfo() {
        log.debug("열린제작실 장비 목록 조회 기능 확인");
        List<OpenPlatformDeviceDto> deviceInfo = openPlatformDeviceRepository.getDeviceInfo();

        // The DTOs are changed in place, so every entry has its type name set before the list is
        // logged and returned. An empty list skips the loop.
        for (OpenPlatformDeviceDto deviceDto : deviceInfo) {
            // The fully qualified name picks the admin-package OpenPlatformDeviceService and its
            // static getDeviceName. That type is distinct from the openplatform-package interface
            // implemented here.
            String deviceTypeName = egovframework.openplatform.service.admin.OpenPlatformDeviceService.getDeviceName(deviceDto.getDeviceType());
            deviceDto.setDeviceTypeName(deviceTypeName);
        }
        log.debug("열린제작실 장비 목록 조회 출력={}", deviceInfo);
        return deviceInfo;
    }

    @Override
    public int cntOpenPlatformDevice(int deviceType) {
        // Returns the repository's count for the given type unchanged.
        return openPlatformDeviceRepository.cntOpenPlatformDevice(deviceType);
    }
}
