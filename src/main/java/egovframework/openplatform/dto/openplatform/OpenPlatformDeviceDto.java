package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * One shown maker-space device (OpenPlatformDeviceRepository.getDeviceInfo). deviceType is the
 * stored code "001".."010"; deviceTypeName is filled by the service, not by the query.
 */
@Data
public class OpenPlatformDeviceDto {
    private int id;
    private String imageUrl;
    private String deviceName;
    private String manufacturer;
    /**
     * This is a zero-padded string, so compare it as text: "010" is not the number 10.
     */
    private String deviceType;
    private String deviceTypeName;
    private int haveCount;
    private String specialNote;
}
