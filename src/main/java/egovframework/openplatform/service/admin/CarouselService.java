/*
 * Manages carousel entries for an admin screen: each entry pairs an uploaded image file on disk
 * with a database row holding its text, link, display period, use flag and display order. Create
 * and update write the image under a random UUID name in the upload directory, then store a public
 * URL built from a separate path root. Update and delete remove the old image file, derive its
 * name from that stored URL, and then renumber every row's order through changeOrderAll. The
 * repository is the only shared state, and the logged-in member id is recorded on each write.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.CarouselRequest;
import egovframework.openplatform.dto.admin.CarouselResponse;
import egovframework.openplatform.exception.carousel.NotFoundAssistDeviceCarouselException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.admin.AssistDeviceCarouselRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.CarouselVO;

import java.awt.image.BufferedImage;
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

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.imgscalr.Scalr;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@Service
@RequiredArgsConstructor
public class CarouselService {
    /**
     * Data access for carousel rows; ids and order values travel as BigDecimal, so Long ids from
     * callers are wrapped before each query.
     */
    private final AssistDeviceCarouselRepository assistDeviceCarouselRepository;
    /**
     * Supplies the id of the logged-in member, stored with created and updated rows.
     */
    private final LoginService loginService;

    @Transactional
    public void createCarousel(CarouselRequest.Register request, MultipartFile multipartFile){
        log.debug("커러셀 등록 기능 확인");
        String memberId = loginService.getLoginMemberId();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date startAt;
        Date endAt;
        try {
            // Both dates must be in yyyyMMdd form; a parse failure is rethrown as
            // IllegalArgumentException before any file is written.
            startAt = format.parse(request.getStartAt());
            endAt = format.parse(request.getEndAt());
        } catch (ParseException e) {
            log.error("Error : "+e.getMessage());
            throw new IllegalArgumentException(e);
        }
        // Validation happens before the name is read, so an invalid upload never reaches the disk.
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
        String extension = "";

        // The check is > 0 rather than >= 0, so a name with no dot or with only a leading dot,
        // such as ".png", gets an empty extension; "photo.jpg" has its dot at 5 and yields "jpg".
        if (lastIndexOfDot > 0) {
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
        }
        // Only the extension of the uploaded name is kept; a random UUID base name keeps stored
        // files from colliding or taking client-chosen names.
        String imageName = UUID.randomUUID().toString();
        // The file goes under the upload root, while the URL saved below uses the public path
        // root, so the two roots must point at the same directory.
        Path serverPath = Paths.get(PathUrl.CAROUSEL_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

        try {
            multipartFile.transferTo(serverPath);
        } catch (IOException e) {
            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
            throw new FailToStoreFileException();
        }

//        새 커러셀이 가장 마지막 순서가 되도록 id와 orderSeq 값 설정 시작.
        BigDecimal id = assistDeviceCarouselRepository.getLastIndex();
        if(id==null) {
            id = BigDecimal.ONE;
        }else{
            id=id.add(BigDecimal.ONE);
        }
        // Same rule for display order, which puts the new carousel last: with orders 1 to 4
        // present, it gets 5.
        BigDecimal orderSeq = assistDeviceCarouselRepository.getOrderLastIndex();
        if(orderSeq==null) {
            orderSeq = BigDecimal.ONE;
        }else{
            orderSeq=orderSeq.add(BigDecimal.ONE);
        }
//        새 커러셀이 가장 마지막 순서가 되도록 id와 orderSeq 값 설정 종료.

        assistDeviceCarouselRepository.createCarousel(CarouselVO.Info.builder()
                .title(request.getTitle())
                .content(request.getContent())
                .isBlanck(request.getIsBlanck())
                .isLink(request.getIsLink())
                .linkUrl(request.getLinkUrl()==null?null:request.getLinkUrl())
                .imageExplanation(request.getImageExplanation())
                .startAt(startAt)
                .endAt(endAt)
                .isUse(request.getIsUse())
                .imageUrl(PathUrl.CAROUSEL_IMAGE_PATH.getPath()+imageName+"."+extension)
                .id(id)
                .orderSeq(orderSeq)
                .memberId(memberId)
                .build());

        log.debug("등록된 커러셀의 title값={}",request.getTitle());
    }

    /**
     * FIT_EXACT stretches the image to exactly targetWidth by targetHeight and ignores the aspect
     * ratio; AUTOMATIC lets the library choose the scaling quality, and antialiasing is applied to
     * the result.
     */
    public static BufferedImage resizeImage(BufferedImage originalImage, int targetWidth, int targetHeight) throws Exception {
        return Scalr.resize(originalImage, Scalr.Method.AUTOMATIC, Scalr.Mode.FIT_EXACT, targetWidth, targetHeight, Scalr.OP_ANTIALIAS);
    }

    public CarouselResponse.Result getAllCarouselList(CarouselRequest.Inventory request){
        log.debug("커러셀 목록 조회 기능 확인");
        List<CarouselVO.Category> sqlResponseList = assistDeviceCarouselRepository.findAllCarousel(request);
        // The total comes from a separate count query filtered only by keyword and use flag, so it
        // counts all matches and not just the rows in the returned list.
        int totalSize = assistDeviceCarouselRepository.getCarouselListCount(request.getKeyword(),request.getIsUse());

        List<CarouselResponse.Info> responseList = new ArrayList<>();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        for (CarouselVO.Category carouselVO : sqlResponseList) {
            CarouselResponse.Info info = CarouselResponse.Info.builder()
                    .imageUrl(carouselVO.getImageUrl()==null?null: carouselVO.getImageUrl())
                    .title(carouselVO.getTitle())
                    .startAt(formatter.format(carouselVO.getStartAt()))
                    .endAt(formatter.format(carouselVO.getEndAt()))
                    .isUse(carouselVO.getIsUse())
                    .arrangement(carouselVO.getArrangement().intValue())
                    .id(carouselVO.getId().longValue())
                    .imageExplanation(carouselVO.getImageExplanation())
                    .build();
            responseList.add(info);
        }

        log.debug("커러셀 목록 총 개수={}",totalSize);
        return CarouselResponse.Result.builder()
                .totalSize(totalSize)
                .carousellist(responseList)
                .build();
    }

    public CarouselResponse.Category getCarousel(Long id){
        log.debug("커러셀 상세 조회 기능 확인");
        CarouselVO.Detail sqlResponse = assistDeviceCarouselRepository.findCarousel(new BigDecimal(id));
        // A missing row becomes a not-found exception instead of a null response.
        if (sqlResponse == null) {
            throw new NotFoundAssistDeviceCarouselException();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        log.debug("커러셀 상세 조회 입력값={}",id);
        return CarouselResponse.Category.builder()
                .imageUrl(sqlResponse.getImageUrl()==null?null: sqlResponse.getImageUrl())
                .title(sqlResponse.getTitle())
                .startAt(formatter.format(sqlResponse.getStartAt()))
                .endAt(formatter.format(sqlResponse.getEndAt()))
                .isUse(sqlResponse.getIsUse())
                .id(sqlResponse.getId().longValue())
                .content(sqlResponse.getContent().toString())
                .isLink(sqlResponse.getIsLink())
                .linkUrl(sqlResponse.getLinkUrl())
                .isBlanck(sqlResponse.getIsBlanck())
                .imageExplanation(sqlResponse.getImageExplanation())
                .build();
    }

    @Transactional
    public void updateCarousel(Long id, CarouselRequest.Register request, MultipartFile multipartFile){
        log.debug("커러셀 수정 기능 확인");
        // The row is loaded first, both to reject unknown ids and to keep its current image URL
        // when no new file is sent.
        CarouselVO.Detail detail = assistDeviceCarouselRepository.findCarousel(new BigDecimal(id));
        if (detail == null) {
            throw new NotFoundAssistDeviceCarouselException();
        }
        String memberId = loginService.getLoginMemberId();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date startAt;
        Date endAt;
        try {
            startAt = format.parse(request.getStartAt());
            endAt = format.parse(request.getEndAt());
        } catch (ParseException e) {
            log.error("Error : "+e.getMessage());
            throw new IllegalArgumentException(e);
        }

        // An empty string marks "no new image"; the builder below then falls back to the stored
        // URL.
        String imageUrl = "";
        // A null or zero-byte upload means the image is left unchanged, and neither the old file
        // nor the disk is touched.
        if(multipartFile != null && multipartFile.getSize() != 0) {
            FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
//            기존 파일 지우는 소스 시작
            try {
                URL url = new URL(detail.getImageUrl());
                String fileName = url.getFile();
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                File targetFile = new File(PathUrl.CAROUSEL_IMAGE_PATH.getUpload() + "/" + fileName);

                // A missing old file is only logged, but a file that exists and cannot be deleted
                // aborts the update with an exception.
                if (targetFile.exists()) {
                    if (targetFile.delete()) {
                        log.debug("파일 삭제 성공" + fileName);
                    } else {
                        throw new CannotDeleteFileException();
                    }
                } else {
                    log.debug("존재하지 않는 파일입니다.");
                }

            } catch (MalformedURLException e) {
                log.error(e.getMessage());
            }
//            기존 파일 지우는 소스 종료

//          저장할 새로운 파일 소스 시작
            int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
            String extension = "";

            if (lastIndexOfDot > 0) {
                extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
            }
            String imageName = UUID.randomUUID().toString();
            Path serverPath = Paths.get(PathUrl.CAROUSEL_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

            try {
                multipartFile.transferTo(serverPath);
            } catch (IOException e) {
                log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                throw new FailToStoreFileException();
            }
            // This URL is built the same way as in createCarousel, so later updates and deletes
            // can find the file again from its last segment.
            imageUrl = PathUrl.CAROUSEL_IMAGE_PATH.getPath() + imageName + "." + extension;
//          저장할 새로운 파일 소스 종료
        }

        assistDeviceCarouselRepository.updateCarousel(CarouselVO.Info.builder()
                .title(request.getTitle())
                .content(request.getContent())
                .isBlanck(request.getIsBlanck())
                .isLink(request.getIsLink())
                .linkUrl(request.getLinkUrl()==null?null:request.getLinkUrl())
                .imageExplanation(request.getImageExplanation())
                .startAt(startAt)
                .endAt(endAt)
                .isUse(request.getIsUse())
                .imageUrl(imageUrl.equals("") ? detail.getImageUrl() : imageUrl)
                .id(new BigDecimal(id))
                .memberId(memberId)
                .build());
        log.debug("수정된 커러셀의 title값={}",request.getTitle());

        // Renumbering after the update closes any gaps in the display order, so it always runs
        // 1..n.
        this.changeOrderAll();
    }

    @Transactional
    public void deleteCarousel(Long id){
        log.debug("커러셀 삭제 기능 확인");
        BigDecimal carouselId = new BigDecimal(id);

        // Existence is checked by count before the detail is loaded, so the detail used below is
        // expected to be present.
        int count = assistDeviceCarouselRepository.findCarouselOne(carouselId);
        if (count == 0) {
            throw new NotFoundAssistDeviceCarouselException();
        }
        CarouselVO.Detail detail = assistDeviceCarouselRepository.findCarousel(carouselId);
//      기존 파일 지우는 소스 시작
        try {
            // The file name is found and removed exactly as in updateCarousel; a delete failure
            // throws before the row is removed.
            URL url = new URL(detail.getImageUrl());
            String fileName = url.getFile();
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            File targetFile = new File(PathUrl.CAROUSEL_IMAGE_PATH.getUpload()+"/"+fileName);

            if(targetFile.exists()) {
                if (targetFile.delete()) {
                    log.debug("파일 삭제 성공"+fileName);
                } else {
                    throw new CannotDeleteFileException();
                }
            }else{
                log.debug("존재하지 않는 파일입니다.");
            }

        } catch (MalformedURLException e) {
            log.error(e.getMessage());
        }
//      기존 파일 지우는 소스 종료

        assistDeviceCarouselRepository.deleteCarousel(carouselId);
        log.debug("해당 삭제될 커러셀의 아이디값={}",carouselId);
        // Deleting leaves a hole in the order, which this call closes: orders 1, 2, 3 with 2
        // deleted become 1, 2.
        this.changeOrderAll();
    }

    @Transactional
    public void changingOrderCarousel(List<CarouselRequest.Order> request){
        log.debug("커러셀 순서 바꾸는 기능 확인");
        // Each pair is written exactly as sent, with no renumbering afterwards, so the caller must
        // send a complete set of distinct order values to keep the sequence consistent.
        for(CarouselRequest.Order order : request){
            assistDeviceCarouselRepository.updateOrderAssistDeviceCarousel(new BigDecimal(order.getOrder().longValue()), new BigDecimal(order.getId().longValue()));
        }
    }

    public void changeOrderAll(){
        // The list order returned by this query decides the new sequence; position i gets order
        // i+1, and an empty list updates nothing.
        List<CarouselVO.Order> orderList = assistDeviceCarouselRepository.getOrderAndSeqAllList();
        for(int i=0; i<orderList.size(); i++){
            // This method has no @Transactional of its own; called from updateCarousel or
            // deleteCarousel it runs inside their transaction, so the renumbering commits or rolls
            // back along with them.
            assistDeviceCarouselRepository.updateOrderAssistDeviceCarousel(new BigDecimal(i+1), orderList.get(i).getId());
        }
    }
}
