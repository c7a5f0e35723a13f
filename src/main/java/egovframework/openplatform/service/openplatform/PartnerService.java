/*
 * Manages partner organisation records: a public list filtered by location, a paged admin search
 * with a total count, single-record detail, and create, update and delete. Records carry an image
 * file stored in the partner upload directory. Create and update both take the logged-in member id
 * from LoginService and record it on the row. Images are saved under a random UUID name with the
 * original extension. The public URL built from that same name is what updatePartner later parses
 * to locate and remove the old file. New row ids are the repository's last index plus one, or 1
 * when none exists.
 */
package egovframework.openplatform.service.openplatform;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.partner.PartnerRequest;
import egovframework.openplatform.dto.admin.partner.PartnerResponse;
import egovframework.openplatform.dto.openplatform.PartnerDto;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.openplatform.PartnerRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.PartnerVO;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PartnerService {

    private static final Logger log = LoggerFactory.getLogger(PartnerService.class);

    private final PartnerRepository partnerRepository;

    private final LoginService loginService;

    @Transactional
    public List<PartnerDto> getPartnerList(List<String> location) {
        log.debug("협력기관 리스트 기능 확인");

        // The location list goes straight to the repository, and its rows are returned unchanged.
        List<PartnerDto> response = partnerRepository.getPartnerList(location);

        log.debug("협력기관 리스트 위치 정보 조회값={}", response);

        return response;
    }

    /**
     * A start or end date not in yyyy-MM-dd form throws ParseException to the caller. The page
     * query and the count query receive the same filters, so totalSize counts the whole filtered
     * set rather than one page; only the page query gets page and size.
     */
    @Transactional(readOnly = true)
    public PartnerResponse.Info getPartnerAdminList(PartnerRequest.Search request) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        List<PartnerVO.Search> partnerList =
            partnerRepository.getPartnerListToAdmin(
                    request.getIsShow(),
                    request.getKeyword() == null ? "" : request.getKeyword(),
                    request.getStartDate() == null ? null : formatter.parse(request.getStartDate()),
                    request.getEndDate() == null ? null : formatter.parse(request.getEndDate()),
                    request.getPage(),
                    request.getSize()
            );

        // The dates are parsed a second time here with the same formatter, so both queries see
        // identical bounds.
        int totalSize =
            partnerRepository.getPartnerListToAdminCount(
                request.getIsShow(),
                request.getKeyword() == null ? "" : request.getKeyword(),
                request.getStartDate() == null ? null : formatter.parse(request.getStartDate()),
                request.getEndDate() == null ? null : formatter.parse(request.getEndDate())
            );

        List<PartnerResponse.Category> responseList = new ArrayList<>();
        for (PartnerVO.Search search : partnerList) {
            responseList.add(PartnerResponse.Category.builder()
                    .id(search.getId())
                    .isShow(search.getIsShow())
                    .imageUrl(search.getImageUrl())
                    .title(search.getTitle())
                    .tel(search.getTel())
                    .cell(search.getCell())
                    .area(search.getField())
                    .type(search.getType())
                    .locationTag(search.getLocationTag())
                    .location(search.getLocation())
                    .nickname(search.getNickname())
                    .registerDate(formatter.format(search.getRegisterDate()))
                    .build());
        }

        return PartnerResponse.Info.builder()
                .totalSize(totalSize)
                .partnerList(responseList)
                .build();
    }

    /**
     * Loads one partner by id, converted to the repository's BigDecimal key. It copies the fields
     * into the detail view, including homePage, which the admin list does not carry.
     */
    public PartnerResponse.Detail getPartner(Long id) {
        PartnerVO.Search search = partnerRepository.getPartnerOne(new BigDecimal
                (id));
        return PartnerResponse.Detail.builder()
                .id(search.getId())
                .isShow(search.getIsShow())
                .imageUrl(search.getImageUrl())
                .title(search.getTitle())
                .tel(search.getTel())
                .cell(search.getCell())
                .area(search.getField())
                .type(search.getType())
                .homePage(search.getHomePage())
                .locationTag(search.getLocationTag())
                .location(search.getLocation())
                .build();
    }

    /**
     * The image is mandatory here: validateFile runs on every call, and the file is stored before
     * the row is inserted. A store failure therefore throws FailToStoreFileException and no row is
     * written.
     */
    @Transactional
    public void createPartner(PartnerRequest.Register request, MultipartFile multipartFile) {
        // The next id is the last stored index plus one, or 1 when the repository reports no
        // index.
        BigDecimal id = partnerRepository.getPartnerLastIndex();
        if (id == null)
            id = BigDecimal.ONE;
        else
            id = id.add(BigDecimal.ONE);

        String memberId = loginService.getLoginMemberId();

        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
        // The extension rule matches the message upload: only the text after the last dot counts,
        // a leading dot is ignored, and lowercase "jpeg" becomes "jpg".
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
        String extension = "";
        if (lastIndexOfDot > 0)
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);

        if (extension.equals("jpeg")) extension = "jpg";

        String imageName = UUID.randomUUID().toString();

        // Using a fresh UUID keeps the client's file name out of the path, and cleanPath
        // normalises the joined name.
        Path serverPath =
                Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

        try {
            multipartFile.transferTo(serverPath);
        } catch (IOException e) {
            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
            throw new FailToStoreFileException();
        }

        partnerRepository.insertPartner(PartnerVO.Register.builder()
                .id(id)
                .title(request.getTitle())
                .tel(request.getTel())
                .cell(request.getCell())
                .homePage(request.getHomepage())
                .devOrProdArea(request.getDevOrProdArea())
                .location(request.getPostNumber().replaceAll("[\\[\\]]","") + " " + request.getDetailLocation())
                .postNumber(request.getPostNumber().replaceAll("[\\[\\]]",""))
                .detailLocation(request.getDetailLocation())
                .memberId(memberId)
                .isShow(request.getIsShow())
                .type(request.getType())
                .imageUrl(PathUrl.PARTNER_IMAGE_PATH.getPath() + imageName + "." + extension).build());
    }

    /**
     * Replaces the image only when a non-empty file arrives, deleting the old file first and then
     * storing the new one. Without an upload, imageUrl stays empty and the partner's existing URL
     * is written back.
     */
    @Transactional
    public void updatePartner(Long id, PartnerRequest.Register request, MultipartFile multipartFile) {
        String memberId = loginService.getLoginMemberId();
        PartnerVO.Search partner = partnerRepository.getPartnerOne(new BigDecimal(id));

        String imageUrl = "";
        if (multipartFile != null && multipartFile.getSize() != 0) {
            FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
            try {
                // The old file name is the last path segment of the stored URL. If that URL cannot
                // be parsed, the error is logged and the new image is still stored. A file that
                // exists but cannot be deleted throws CannotDeleteFileException before the new
                // image is written.
                String imageName = new URL(partner.getImageUrl()).getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                File image = new File(PathUrl.PARTNER_IMAGE_PATH.getUpload() + "/" + imageName);

                if (image.exists()) {
                    if (image.delete()) log.debug("파일 삭제 성공"+imageName);
                    else throw new CannotDeleteFileException();
                } else log.debug("존재하지 않는 파일입니다.");
            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }

            int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
            String extension = "";
            if (lastIndexOfDot > 0)
                extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);

            if (extension.equals("jpeg")) extension = "jpg";

            // The new image gets its own UUID name, separate from the old file's name, so the old
            // URL never points at the new file.
            String imageName = UUID.randomUUID().toString();

            Path serverPath =
                    Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

            try {
                multipartFile.transferTo(serverPath);
            } catch (IOException e) {
                log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                throw new FailToStoreFileException();
            }

            imageUrl = PathUrl.PARTNER_IMAGE_PATH.getPath() + imageName + "." + extension;
        }

        partnerRepository.updatePartner(PartnerVO.Update.builder()
                .title(request.getTitle())
                .tel(request.getTel())
                .cell(request.getCell())
                .homePage(request.getHomepage())
                .devOrProdArea(request.getDevOrProdArea())
                .location(request.getPostNumber().replaceAll("[\\[\\]]","") + " " + request.getDetailLocation())
                .postNumber(request.getPostNumber().replaceAll("[\\[\\]]",""))
                .detailLocation(request.getDetailLocation())
                .isShow(request.getIsShow())
                .type(request.getType())
                .memberId(memberId)
                .imageUrl(imageUrl.equals("") ? partner.getImageUrl() : imageUrl)
                .id(new BigDecimal(id))
                .build());
    }

    @Transactional
    public void deletePartner(Long id) {
        // Converts the Long id to the BigDecimal key the repository expects.
        partnerRepository.deletePartner(new BigDecimal(id));
    }

    /**
     * Single constructor through which Spring supplies the repository and the login service.
     */
    public PartnerService(PartnerRepository partnerRepository, LoginService loginService) {
        this.partnerRepository = partnerRepository;
        this.loginService = loginService;
    }
}
