/*
 * Serves the admin screens for device records: paged listing, single lookup, registration, update
 * and deletion, all through OpenPlatformDeviceRepository. Numeric type filters and inputs pass
 * through changeType to get three-digit string codes before reaching the repository. Stored codes
 * go back through getDeviceName to get display descriptions. Register and update save an uploaded
 * image under a random UUID name in the upload directory and record a URL built from the matching
 * public path prefix. Update and delete find the old file on disk from the last segment of its
 * stored URL.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.openplatform_device.OpenPlatformDeviceRequest;
import egovframework.openplatform.dto.admin.openplatform_device.OpenPlatformDeviceResponse;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.NotFoundTypeExcpetion;
import egovframework.openplatform.repository.openplatform.OpenPlatformDeviceRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.assist_device.OpenPlatformDeviceType;
import egovframework.openplatform.vo.assist_device.OpenPlatformDeviceVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * The Lombok constructor takes the two final fields, so Spring injects them through the
 * constructor.
 */
@RequiredArgsConstructor
@Service
public class OpenPlatformDeviceService {

    private static final Logger log = LoggerFactory.getLogger(OpenPlatformDeviceService.class);

    private final OpenPlatformDeviceRepository openPlatformDeviceRepository;
    /**
     * Supplies the logged-in member id, which is written with each registered or updated record.
     */
    private final LoginService loginService;

    /**
     * 관리자페이지 열린제작실 장비 목록 조회 메소드
     */
    public OpenPlatformDeviceResponse.Info getOpenPlatformDeviceList(OpenPlatformDeviceRequest.Search request) throws ParseException {
        log.debug("관리자페이지 열린제작실 장비 목록 출력 기능 확인");
        // Created for each call rather than shared, because SimpleDateFormat keeps mutable state;
        // it parses the filter dates and formats each row's register date.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A null type or date means no filter and is passed as null, while a null keyword becomes
        // an empty string; changeType throws for type values outside 1 to 10.
        List<OpenPlatformDeviceVO.Info> deviceList = openPlatformDeviceRepository.getDeviceListAdmin(
                request.getIsShow(),
                request.getType() != null ? changeType(request.getType()) : null,
                request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
                request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
                request.getKeyword() == null ? "" : request.getKeyword(),
                request.getPage(),
                request.getSize()
        );

        // The count uses the same filters without page and size, so totalSize is the full match
        // count, not the page length; keep both filter lists identical or paging totals drift.
        int totalSize = openPlatformDeviceRepository.getDeviceListAdminCount(
                request.getIsShow(),
                request.getType() != null ? changeType(request.getType()) : null,
                request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
                request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
                request.getKeyword() == null ? "" : request.getKeyword()
        );

        List<OpenPlatformDeviceResponse.Category> responseList = new ArrayList<>();
        // getDeviceName throws for any stored code it doesn't know, which fails the whole listing,
        // not just that row.
        for(OpenPlatformDeviceVO.Info response : deviceList){
            responseList.add(
                    OpenPlatformDeviceResponse.Category.builder()
                            .id(response.getId().intValue())
                            .isShow(response.getIsShow())
                            .imageUrl(response.getImageUrl())
                            .deviceType(getDeviceName(response.getType()))
                            .deviceName(response.getDeviceName())
                            .manufacurer(response.getManufacturer())
                            .haveCount(response.getHaveCount().intValue())
                            .registerName(response.getNickname())
                            .registerDate(format.format(response.getRegisterDate()))
                            .build()
            );
            
        }
        log.debug("관리자페이지 열린제작실 장비 개수={}", totalSize);
        return OpenPlatformDeviceResponse.Info.builder()
                .totalSize(totalSize)
                .deviceList(responseList)
                .build();
    }


    /**
     * 관리자페이지 열린제작실 장비 상세 메소드
     */
    public OpenPlatformDeviceResponse.Detail getOpenplatformDevice(Long id) {
        log.debug("관리자페이지 열린제작실 장비 상세조회 기능 확인");
        // new BigDecimal(id) unboxes the Long, so a null id throws NullPointerException; if no row
        // is found, the first getter on detail throws instead.
        final OpenPlatformDeviceVO.Detail detail = openPlatformDeviceRepository.getDeviceAdminOne(new BigDecimal(id));
        log.debug("관리자페이지 열린제작실 해당 장비 ID={}", id);
        return OpenPlatformDeviceResponse.Detail.builder()
                .id(detail.getId().intValue())
                .isShow(detail.getIsShow())
                .imageUrl(detail.getImageUrl())
                .deviceName(detail.getDeviceName())
                .manufacurer(detail.getManufacurer())
                .haveCount(detail.getHaveCount().intValue())
                .deviceType(getDeviceName(detail.getType()))
                .specialNote(detail.getSpecialNote())
                .detailContent(detail.getDetailContent())
                .build();
    }


    /**
     * 관리자페이지 열린제작실 장비 등록 메소드
     */
    @Transactional
    public void createOpenplatformDevice(OpenPlatformDeviceRequest.Register request, MultipartFile multipartFile) {
        log.debug("관리자페이지 열린제작실 장비 등록 기능 확인");
        // The new id is the highest stored index plus one, or 1 when the repository returns null;
        // for example, a last index of 41 gives 42.
        BigDecimal id = openPlatformDeviceRepository.getDeviceLastIndex();
        // Converted before any file work, so an invalid type fails before anything is written to
        // disk.
        String changeType = changeType(request.getType());
        if(id == null) {
            id = BigDecimal.ONE;
        }else {
            id = id.add(BigDecimal.ONE);
        }

        String memberId = loginService.getLoginMemberId();

        // On registration the image is required and must pass validation; update, by contrast,
        // lets it be absent.
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
        // A random UUID replaces the client's file name, so only the extension comes from the
        // upload.
        String imageName = UUID.randomUUID().toString();
        // The extension is the text after the last dot, taken only when that dot is not the first
        // character: "a.tar.gz" gives "gz", while ".png" gives an empty extension, leaving the
        // stored name ending in a dot.
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
        String extension = "";
        if (lastIndexOfDot > 0) {
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
        }

        // The comparison is case-sensitive, so only lowercase "jpeg" becomes "jpg"; "JPEG" stays
        // as it is.
        if (extension.equals("jpeg")) {
            extension = "jpg";
        }
        Path serverPath = Paths.get(PathUrl.OPEN_DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));
        try {
            // A write failure is logged and turned into FailToStoreFileException, so the insert
            // below never runs.
            multipartFile.transferTo(serverPath);
        } catch (IOException e) {
            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
            throw new FailToStoreFileException();
        }
        
        // The public prefix is joined directly to the generated name, so any trailing separator
        // must come from the prefix itself.
        String imageUrl = PathUrl.OPEN_DEVICE_IMAGE_PATH.getPath() + imageName + "." + extension;
        
        log.debug("관리자페이지 열린제작실 장비 등록 ID값={}", id);
        openPlatformDeviceRepository.insertDeviceAdmin(
                OpenPlatformDeviceVO.Register.builder()
                        .id(id)
                        .type(changeType)
                        .deviceName(request.getDeviceName())
                        .manufacurer(request.getManufacurer())
                        .haveCount(new BigDecimal(request.getHaveCount()))
                        .specialNote(request.getSpecialNote())
                        .detailContent(request.getDetailContent())
                        .memberId(memberId)
                        .isShow(request.getIsShow())
                        .imageUrl(imageUrl)
                        .build()
        );
    }

    /**
     * Updates a record and optionally replaces its image; a null or empty upload keeps the stored
     * URL.
     */
    @Transactional
    public void updateOpenplatformDevice(Long id, OpenPlatformDeviceRequest.Register request, MultipartFile multipartFile) {
        log.debug("관리자페이지 열린제작실 장비 수정 기능 확인");
        // Converting the type first makes a bad type fail before the old image is touched.
        String changeType = changeType(request.getType());
        // The loaded row supplies the id for the update and the fallback image URL.
        OpenPlatformDeviceVO.Detail detail = openPlatformDeviceRepository.getDeviceAdminOne(new BigDecimal(id));

        String memberId = loginService.getLoginMemberId();
        // An empty string marks "no new image", which the builder below replaces with the stored
        // URL.
        String imageUrl = "";

        if(multipartFile != null){
            if(multipartFile.getSize() != 0)
            {
                // Validation runs before the old file is deleted, so a rejected upload leaves the
                // existing image in place.
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
                try {
                    // getFile returns the URL's path, and the part after its last slash names the
                    // file in the upload directory; for example, ".../images/abc.jpg" gives
                    // "abc.jpg".
                    URL url = new URL(detail.getImageUrl());
                    String fileName = url.getFile();
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    File file = new File(PathUrl.OPEN_DEVICE_IMAGE_PATH.getUpload() +"/" +fileName);
                    // A missing file is only logged, but a failed delete throws
                    // CannotDeleteFileException and ends the update before the new file is
                    // written.
                    if(file.exists()) {
                        if(!file.delete()) {
                            throw new CannotDeleteFileException();
                        }
                        log.debug("파일 삭제 성공"+fileName);
                    } else {
                        log.debug("존재하지 않는 파일입니다.");
                    }
                } catch (MalformedURLException e) {
                    log.error(e.getMessage());
                }
                // The naming and extension rules below are the same as in registration.
                String imageName = UUID.randomUUID().toString();
                int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                String extension = "";
                if (lastIndexOfDot > 0) {
                    extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
                }

                if (extension.equals("jpeg")) {
                    extension = "jpg";
                }
                Path serverPath = Paths.get(PathUrl.OPEN_DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));
                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }
                imageUrl = PathUrl.OPEN_DEVICE_IMAGE_PATH.getPath() + imageName + "." + extension;
            }
            // This also logs when the upload was empty and nothing was replaced.
            log.debug("관리자페이지 열린제작실 장비 수정 완료");
        }
        
        openPlatformDeviceRepository.updateDeviceAdmin(
                OpenPlatformDeviceVO.Register.builder()
                        .id(detail.getId())
                        .type(changeType)
                        .deviceName(request.getDeviceName())
                        .manufacurer(request.getManufacurer())
                        .haveCount(new BigDecimal(request.getHaveCount()))
                        .specialNote(request.getSpecialNote())
                        .detailContent(request.getDetailContent())
                        .memberId(memberId)
                        .isShow(request.getIsShow())
                        .imageUrl(imageUrl.equals("") ? detail.getImageUrl() : imageUrl)
                        .build()
        );
    }

    /**
     * Removes the image file, if one can be located, and then the record itself.
     */
    @Transactional
    public void deleteOpenPlatformDevice(Long id) {
        OpenPlatformDeviceVO.Detail detail = openPlatformDeviceRepository.getDeviceAdminOne(new BigDecimal(id));

        // The file name is derived from the URL as in update; a row with no URL skips straight to
        // the row delete.
        if(detail.getImageUrl() != null) {
            try {
                URL url = new URL(detail.getImageUrl());
                String fileName = url.getFile();
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                File file = new File(PathUrl.OPEN_DEVICE_IMAGE_PATH.getUpload() +"/" +fileName);
                if(file.exists()) {
                    // 파일 삭제
                    if(!file.delete()) {
                        // Throwing here ends the method before deleteDeviceAdmin, so the row stays
                        // in place.
                        throw new CannotDeleteFileException();
                    }
                    log.debug("파일 삭제 성공" + fileName);
                } else {
                    log.debug("존재하지 않는 파일입니다.");
                }
            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }
        }

        // Uses the id from the loaded row, not the argument, so a missing row fails earlier on
        // detail.
        openPlatformDeviceRepository.deleteDeviceAdmin(detail.getId());
    }

    /**
     * Public and static, so other code can use it too; it checks the ten constants in order with
     * equals on each getType, and the first exact match returns that constant's description.
     */
    public static String getDeviceName(String type) {
        if (OpenPlatformDeviceType.PRINTER.getType().equals(type)) {
            return OpenPlatformDeviceType.PRINTER.getDescription();
        }
        if (OpenPlatformDeviceType.SURFACE_REINFORCEMENT.getType().equals(type)) {
            return OpenPlatformDeviceType.SURFACE_REINFORCEMENT.getDescription();
        }
        if (OpenPlatformDeviceType.SEWING_MACHINE.getType().equals(type)) {
            return OpenPlatformDeviceType.SEWING_MACHINE.getDescription();
        }
        if (OpenPlatformDeviceType.AUTOMATIC_SEWING.getType().equals(type)) {
            return OpenPlatformDeviceType.AUTOMATIC_SEWING.getDescription();
        }
        if (OpenPlatformDeviceType.SCANNER.getType().equals(type)) {
            return OpenPlatformDeviceType.SCANNER.getDescription();
        }
        if (OpenPlatformDeviceType.CIRCUIT_BOARD_MACHINE.getType().equals(type)) {
            return OpenPlatformDeviceType.CIRCUIT_BOARD_MACHINE.getDescription();
        }
        if (OpenPlatformDeviceType.INKJET_PRINTER.getType().equals(type)) {
            return OpenPlatformDeviceType.INKJET_PRINTER.getDescription();
        }
        if (OpenPlatformDeviceType.VACUUM_FORMING_MACHINE.getType().equals(type)) {
            return OpenPlatformDeviceType.VACUUM_FORMING_MACHINE.getDescription();
        }
        if (OpenPlatformDeviceType.LASER_PROCESSING_MACHINE.getType().equals(type)) {
            return OpenPlatformDeviceType.LASER_PROCESSING_MACHINE.getDescription();
        }
        if (OpenPlatformDeviceType.CNC.getType().equals(type)) {
            return OpenPlatformDeviceType.CNC.getDescription();
        }
        // Any code matching no constant, including null, ends here.
        throw new NotFoundTypeExcpetion();
    }

    /**
     * Maps 1 to 10 onto zero-padded codes, so 7 gives "007" and 10 gives "010"; any other value,
     * including 0 or 11, throws NotFoundTypeExcpetion.
     */
    private String changeType(Long type) {
        // intValue keeps only the low 32 bits, so a Long of 4294967297 becomes 1 and maps to
        // "001"; a null type throws NullPointerException, and only the listing method checks for
        // null first.
        switch (type.intValue()){
            case 1 : return "001";
            case 2 : return "002";
            case 3 : return "003";
            case 4 : return "004";
            case 5 : return "005";
            case 6 : return "006";
            case 7 : return "007";
            case 8 : return "008";
            case 9 : return "009";
            case 10 : return "010";
            default: throw new NotFoundTypeExcpetion();
        }
    }
}
