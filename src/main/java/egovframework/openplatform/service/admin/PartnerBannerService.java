/*
 * Manages partner banners: each banner is an image file stored on disk under a random name, plus a
 * repository row holding its link, display period, use flag and order sequence. Creation validates
 * and saves the image, then inserts a row whose id and order sequence are one past the last values
 * the repository reports. Update and delete remove the old image file first, change the row, and
 * then call changeOrderAll to renumber every order sequence from 1. The read methods turn
 * repository value objects into response objects with dates formatted as yyyy-MM-dd, while
 * requests must send dates as yyyyMMdd.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.PartnerBannerDto;
import egovframework.openplatform.dto.admin.bottom.BottomRollingRequest;
import egovframework.openplatform.dto.admin.bottom.BottomRollingResponse;
import egovframework.openplatform.exception.carousel.NotFoundBannerCarouselException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.admin.PartnerBannerRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.BannerVO;
import egovframework.openplatform.vo.admin.CarouselVO;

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
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PartnerBannerService {

    private static final Logger log = LoggerFactory.getLogger(PartnerBannerService.class);

    /**
     * All persistence goes through this repository; the service itself holds no banner state
     * between calls.
     */
    private final PartnerBannerRepository partnerBannerRepository;
    private final LoginService loginService;

    /**
     * Passes the repository list through unchanged; the method only adds debug logging around the
     * query.
     */
    public List<PartnerBannerDto> getPartnerBannerList() {
        log.debug("메인페이지 getPartnerBannerList 기능 확인");

        List<PartnerBannerDto> list = partnerBannerRepository.getPartnerBannerList();

        log.debug("getPartnerBannerList 출력값={}", list);

        return list;
    }

    /**
     * Dates are parsed before any file is touched, so a malformed date throws ParseException
     * before an image is written to disk. The image is stored before the id and order are worked
     * out and the row is inserted.
     */
    @Transactional
    public void createBottomRolling(BottomRollingRequest.Register request, MultipartFile multipartFile) throws ParseException {
        String memberId = loginService.getLoginMemberId();
        // Request dates must be eight digits in yyyyMMdd form; this differs from the yyyy-MM-dd
        // form the read methods return.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date startDate = format.parse(request.getStartDate());
        Date endDate = format.parse(request.getEndDate());

        // 등록 시 관리자가 선택한 이미지 파일을 업로드
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
        // Extension example: "logo.jpeg" has its last dot at index 4, giving "jpeg", which then
        // becomes "jpg". The check is case-sensitive, so "JPEG" is kept as is. A name whose only
        // dot is at index 0, or that has no dot, leaves the extension empty and yields a stored
        // name ending in a bare dot.
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");

        String extension = ""; // 확장자
        if (lastIndexOfDot > 0) {
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
        }

        // 업로드된 이미지 확장자가 jpeg일 때 jpg으로 변경
        if (extension.equals("jpeg"))
            extension = "jpg";

        // A random UUID is used as the stored name, so the uploaded file name never reaches the
        // disk path.
        String imageName = UUID.randomUUID().toString();
        // The file is written under the upload directory (getUpload), but the URL saved in the row
        // is built from getPath. The two must point to the same place for the image to be served
        // and later deleted.
        Path serverPath = Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));
        try {
            multipartFile.transferTo(serverPath);
        } catch (IOException e) {
            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
            throw new FailToStoreFileException();
        }

        // If no id is reported, the first banner gets 1; otherwise, for example, a last id of 7
        // gives 8.
        BigDecimal id = partnerBannerRepository.getPartnerBannerIdLastIndex();
        if (id == null) {
            id = BigDecimal.ONE;
        } else {
            id = id.add(BigDecimal.ONE);
        }

        // The same rule puts the new banner at the end of the order: with order values up to 3, it
        // gets 4.
        BigDecimal orderSeq = partnerBannerRepository.getOrderLastIndex();
        if (orderSeq == null) {
            orderSeq = BigDecimal.ONE;
        } else {
            orderSeq = orderSeq.add(BigDecimal.ONE);
        }

        // The request's isBlank value is stored as the link target.
        partnerBannerRepository.insertPartnerBanner(
                BannerVO.Register.builder()
                        .id(id)
                        .isLink(request.getIsLink())
                        .linkUrl(request.getLinkUrl())
                        .linkTarget(request.getIsBlank())
                        .isUse(request.getIsUse())
                        .orderSeq(orderSeq)
                        .memberId(memberId)
                        .startDate(startDate)
                        .endDate(endDate)
                        .imageUrl(PathUrl.PARTNER_IMAGE_PATH.getPath() + imageName + "." + extension)
                        .title(request.getTitle())
                        .imageExplanation(request.getImageExplanation())
                        .build()
        );
    }

    /**
     * Paging is done by the repository. The count query uses the same keyword and use filters but
     * no page or size, so it gives the total across all pages.
     */
    @Transactional(readOnly = true)
    public BottomRollingResponse.Category getAllBottomRollingList(BottomRollingRequest.Search request) {
        List<BannerVO.Category> rollingList =
                partnerBannerRepository.getPartnerBannerListToAdmin(request.getKeyword(), request.getIsUse(), request.getPage(), request.getSize());

        int totalSize =
                partnerBannerRepository.getPartnerBannerListToAdminCount(request.getKeyword(), request.getIsUse());

        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // must not be shared between requests.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        List<BottomRollingResponse.Info> responseList = new ArrayList<>();
        for (BannerVO.Category rolling : rollingList) {
            responseList.add(
                    BottomRollingResponse.Info.builder()
                            .imageUrl(rolling.getImageUrl())
                            .title(rolling.getTitle())
                            .startDate(formatter.format(rolling.getStartDate()))
                            .endDate(formatter.format(rolling.getEndDate()))
                            .isUse(rolling.getIsUse())
                            .orderSeq(rolling.getOrderSeq().intValue())
                            .id(rolling.getId().longValue())
                            .imageExplanation(rolling.getImageExplanation())
                            .build()
            );
        }

        log.debug("협력 기관 이미지 목록 조회 기능 확인\n");
        log.debug("협력 기관 이미지 목록 총 개수={}", totalSize);

        return BottomRollingResponse.Category.builder()
                .totalSzie(totalSize)
                .rollingList(responseList)
                .build();
    }

    /**
     * Throws NotFoundBannerCarouselException when no row matches the id.
     */
    @Transactional(readOnly = true)
    public BottomRollingResponse.Detail getBottomRolling(Long id) {
        BannerVO.Detail detail = partnerBannerRepository.getPartnerBannerInfo(new BigDecimal(id));
        if (detail == null) {
            throw new NotFoundBannerCarouselException();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return BottomRollingResponse.Detail.builder()
                .id(detail.getId().longValue())
                .title(detail.getTitle())
                .isLink(detail.getIsLink())
                .isBlanck(detail.getIsBlanck())
                .linkUrl(detail.getLinkUrl())
                .imageUrl(detail.getImageUrl())
                .imageExplanation(detail.getImageExplanation())
                .startDate(formatter.format(detail.getStartDate()))
                .endDate(formatter.format(detail.getEndDate()))
                .isUse(detail.getIsUse())
                .build();
    }

    /**
     * The image is replaced only when a non-empty file is sent; otherwise the stored URL is kept.
     * After the update, every order sequence is renumbered.
     */
    @Transactional
    public void updateBottomRolling(Long id, BottomRollingRequest.Register request, MultipartFile multipartFile) throws ParseException {
        String memberId = loginService.getLoginMemberId();

        BannerVO.Detail banner = partnerBannerRepository.getPartnerBannerInfo(new BigDecimal(id));
        if (banner == null) {
            throw new NotFoundBannerCarouselException();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date startDate = format.parse(request.getStartDate());
        Date endDate = format.parse(request.getEndDate());

        // An empty string here means no new image was stored, and it is checked below to keep the
        // old URL.
        String imageUrl = "";
        // A null file or a zero-byte file skips validation, deletion and upload alike.
        if (multipartFile != null && multipartFile.getSize() != 0) {
            FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
            // 수정 시 기존 파일 삭제
            try {
                // The stored URL must be absolute for URL to parse it. getFile returns the path,
                // and the part after the last slash is the disk name; for example, "/a/b/x.jpg"
                // gives "x.jpg". A relative URL throws MalformedURLException, which is only
                // logged, so the old file stays and the upload goes ahead.
                String imageName = new URL(banner.getImageUrl()).getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                File image = new File(PathUrl.PARTNER_IMAGE_PATH.getUpload() + "/" + imageName);
                // A file that is already gone is only logged, but a file that exists and cannot be
                // deleted throws CannotDeleteFileException.
                if (image.exists()) {
                    if (image.delete()) {
                        log.debug("파일 삭제 성공" + imageName);
                    } else {
                        throw new CannotDeleteFileException();
                    }
                } else {
                    log.debug("존재하지 않는 파일입니다.");
                }

            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }

            // 새로 파일 업로드
            int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");

            String extension = ""; // 확장자
            if (lastIndexOfDot > 0) {
                extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
            }

            // 업로드된 이미지 확장자가 jpeg일 때 jpg으로 변경
            if (extension.equals("jpeg"))
                extension = "jpg";

            String imageName = UUID.randomUUID().toString();
            Path serverPath = Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload()
                    + File.separator + StringUtils.cleanPath(imageName + "." + extension));
            try {
                multipartFile.transferTo(serverPath);
            } catch (IOException e) {
                log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                throw new FailToStoreFileException();
            }
            // This value is set only after transferTo succeeds, so a failed store throws before
            // the row is changed.
            imageUrl = PathUrl.PARTNER_IMAGE_PATH.getPath() + imageName + "." + extension;
        }

        partnerBannerRepository.updatePartnerBanner(
                BannerVO.Edit.builder()
                        .id(new BigDecimal(id))
                        .title(request.getTitle())
                        .isLink(request.getIsLink())
                        .isBlanck(request.getIsBlank())
                        .linkUrl(request.getLinkUrl())
                        .imageUrl(imageUrl.equals("") ? banner.getImageUrl() : imageUrl)
                        .imageExplanation(request.getImageExplanation())
                        .startDate(startDate)
                        .endDate(endDate)
                        .isUse(request.getIsUse())
                        .memberId(memberId)
                        .build()
        );

        // 데이터베이스 순서 재정렬
        changeOrderAll();
    }

    @Transactional
    public void deleteBannerCarousel(Long id) {
        // The same old-file removal as in the update runs here, before the row is deleted.
        BannerVO.Detail banner = partnerBannerRepository.getPartnerBannerInfo(new BigDecimal(id));

        if (banner == null) {
            throw new NotFoundBannerCarouselException();
        } else {
            // 기존 파일 삭제
            try {
                String imageName = new URL(banner.getImageUrl()).getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                File image = new File(PathUrl.PARTNER_IMAGE_PATH.getUpload() + "/" + imageName);
                if (image.exists()) {
                    if (image.delete()) {
                        log.debug("파일 삭제 성공" + imageName);
                    } else {
                        throw new CannotDeleteFileException();
                    }
                } else {
                    log.debug("존재하지 않는 파일입니다.");
                }

            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }

            // The row is deleted after its file, and the renumbering then closes the gap: orders
            // 1, 2, 3 with 2 deleted become 1, 2.
            partnerBannerRepository.deletePartnerBanner(new BigDecimal(id));

            // 파일 삭제에 따른 데이터베이스 순서 변경
            changeOrderAll();
        }
    }

    /**
     * Each pair of id and order sequence is written exactly as sent, with no renumbering or
     * duplicate check. An empty list changes nothing.
     */
    @Transactional
    public void changeOrderBannerCarousel(List<BottomRollingRequest.Order> request) {

        for (BottomRollingRequest.Order order : request) {

            partnerBannerRepository.changeOrderSeq(new BigDecimal(order.getOrderSeq().longValue()), new BigDecimal(order.getId().longValue()));
        }
    }

    /**
     * Positions come from the list order the repository returns: the banner at index i gets order
     * i + 1, whatever its old value was. With old orders 2, 5, 9, the result is 1, 2, 3.
     */
    @Transactional
    public void changeOrderAll() {
        List<CarouselVO.Order> orderList = partnerBannerRepository.getOrderSeq();

        for (int i = 0; i < orderList.size(); i++) {
            partnerBannerRepository.changeOrderSeq(new BigDecimal(i + 1), orderList.get(i).getId());
        }
    }

    /**
     * Both dependencies are supplied by constructor injection when Spring creates the service.
     */
    public PartnerBannerService(PartnerBannerRepository partnerBannerRepository, LoginService loginService) {
        this.partnerBannerRepository = partnerBannerRepository;
        this.loginService = loginService;
    }

}
