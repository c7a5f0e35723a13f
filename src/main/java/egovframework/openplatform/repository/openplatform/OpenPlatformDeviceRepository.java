/*
 * Mapper bean openPlatformDeviceRepository for platform device records, pairing a filtered admin
 * listing with a count over the same filters, and offering single fetch, insert, update, delete
 * and last-index lookup.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.dto.openplatform.OpenPlatformDeviceDto;
import egovframework.openplatform.vo.assist_device.OpenPlatformDeviceVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "openPlatformDeviceRepository")
public interface OpenPlatformDeviceRepository {
    List<OpenPlatformDeviceDto> getDeviceInfo();

    int cntOpenPlatformDevice(int id);
    List<OpenPlatformDeviceVO.Info> getDeviceListAdmin(@Param(value = "isShow") String isShow, @Param(value = "type") String type, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword, @Param(value = "page") int page, @Param(value = "size") int size);

    int getDeviceListAdminCount(@Param(value = "isShow") String isShow, @Param(value = "type") String type, @Param(value = "startDate") Date startDate, @Param(value = "endDate") Date endDate, @Param(value = "keyword") String keyword);

    OpenPlatformDeviceVO.Detail getDeviceAdminOne(@Param(value = "id") BigDecimal id);

    void insertDeviceAdmin(OpenPlatformDeviceVO.Register vo);

    /**
     * Update takes the same Register VO as insert.
     */
    void updateDeviceAdmin(OpenPlatformDeviceVO.Register vo);

    BigDecimal getDeviceLastIndex();

    void deleteDeviceAdmin(@Param(value = "id") BigDecimal id);
}
