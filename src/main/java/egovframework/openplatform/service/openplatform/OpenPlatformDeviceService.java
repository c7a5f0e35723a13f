/*
 * Contract for reading open-platform device info and counting devices of a given type.
 */
package egovframework.openplatform.service.openplatform;

import egovframework.openplatform.dto.openplatform.OpenPlatformDeviceDto;

import java.util.List;

public interface OpenPlatformDeviceService {

    List<OpenPlatformDeviceDto> getOpenPlatformDeviceInfo();

    int cntOpenPlatformDevice(int type);
}
