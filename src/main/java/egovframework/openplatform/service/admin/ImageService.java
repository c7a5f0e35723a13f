/*
 * Keeps image files on disk and their database rows in step for several kinds of owner records.
 * updateImage chooses a branch by the request's table name. Each branch loads the owner's current
 * image rows and removes the file and row of every image whose URL is not listed in
 * notIncludeImage. It then copies each upload to disk under a random UUID name and inserts a row
 * holding its public path. createImage stores one upload in a temporary folder, writes no row, and
 * returns that path. The three repositories are injected through the constructor and are the only
 * state.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.ImageRequest;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 이미지 서비스
 */
@Service
public class ImageService {
    private static final Logger log = LoggerFactory.getLogger(ImageService.class);

    /**
     * Comment image rows; only the "comment" branch of updateImage uses this repository.
     */
    private final CommentRepository commentRepository;
    /**
     * Open page request image rows; only the "open" branch uses this repository.
     */
    private final OpenPageRequestRepository openPageRequestRepository;
    /**
     * Serves the "device", "subManual", "review" and "article" branches. All four delete through
     * deleteDeviceImageByImageUrl and insert through insertAssistDeviceImage, each with a
     * different third argument.
     */
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;

    /**
     * 이미지 등록 - 아무 작업도 하지 않는다.
     */
    @Transactional
    public void insertImage(){
    }

    /**
     * 이미지 업데이트 [ 이미지 등록, 업데이트 ]
     * @param request
     * @param imageList
     */
    @Transactional
    public void updateImage(ImageRequest.Image request, List<MultipartFile> imageList){
        // The comparison on the table name is exact and case-sensitive. Any value other than the
        // six handled ones changes nothing after validation. tableSeq is turned into a BigDecimal
        // to key the owner's rows. Each branch runs deletions before additions, and the list
        // checked for removal is loaded first. Rows inserted in this call are therefore never
        // candidates for deletion in the same call.
        log.debug("이미지 업데이트 기능 확인");
        // Every upload is validated before a branch runs, so validation happens before any file or
        // row is touched.
        imageList.forEach(multipartFile -> FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE));


        /* 이미지 등록, 수정, 삭제 */
        boolean isKept = false;
        /* 오픈리퀘스트 */
        if (request.getTableName().equals("open")){
            // These are the image rows this open page request has now. Each row whose URL is not
            // in notIncludeImage is removed below.
            List<OpenPageRequestVO.Image> ideaImageList = this.openPageRequestRepository.getOpenPageRequestImage(BigDecimal.valueOf(request.getTableSeq()));
            /* 포함되지 않은 이미지를 삭제 한다. */
            for (OpenPageRequestVO.Image ideaImage:ideaImageList){
                // notIncludeImage holds the URLs to keep: a match sets isKept, and that image is
                // left alone. The whole list is scanned even after a match. Example: rows A and B
                // with notIncludeImage [A] keep A and remove B. An empty list removes every row.
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(ideaImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        // URL.getFile returns the path part plus any query, and the text after the
                        // last slash is taken as the file name. A path /x/y/abc.jpg gives abc.jpg.
                        // That name is then looked up in the upload folder, not at the URL's own
                        // path.
                        String imageName = new URL(ideaImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                        // As the insert below shows, getUpload() is the disk folder these files
                        // are written to, and getPath() is the prefix stored in the URL column.
                        File image = new File(PathUrl.IDEA_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            // The row is deleted only after its file is. A failed delete throws
                            // CannotDeleteFileException, which ends the whole update. Files
                            // deleted or copied earlier in this call stay changed, since the file
                            // system is not part of the database transaction.
                            if (image.delete()) {
                                this.openPageRequestRepository.deleteOpenPageRequestImageByImageUrl(ideaImage.getImageUrl());
                                log.debug("파일 삭제 성공" + imageName);
                            } else {
                                throw new CannotDeleteFileException();
                            }
                        } else {
                            // A missing file is only logged; its row is kept.
                            log.debug("존재하지 않는 파일입니다.");
                        }
                    } catch (MalformedURLException e) {
                        // A URL that does not parse is logged and skipped, leaving its file and
                        // row, and the loop goes on to the next image.
                        log.error(e.getMessage());
                    }
                }
                // isKept is shared by every pass of the loop and must be reset here. Without it,
                // one kept image would keep every later image too.
                isKept = false;
            }

            /* 이미지 추가 하기 */
            if (!imageList.isEmpty()){
                // Each upload becomes a new image. An empty list adds nothing.
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    // The extension is the text after the last dot of the client's file name, in
                    // its own case. No dot, or a dot only at index 0 as in ".png", leaves it
                    // empty, and the file is saved as "<uuid>." with a trailing dot. Example:
                    // "cat.photo.jpeg" gives "jpeg", mapped to "jpg". "CAT.JPEG" gives "JPEG",
                    // which is not mapped.
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";

                    /* 파일 이름 만들기 */
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기

                    /* 파일 업로드 요청 */
                    Path serverPath = Paths.get(PathUrl.IDEA_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    // Only the extension of the client's name reaches the disk path; the rest is a
                    // fresh UUID, normalized by StringUtils.cleanPath before joining the folder.
                    // REPLACE_EXISTING lets the copy overwrite a file of the same name.
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        // A failed copy is logged and turned into FailToStoreFileException, ending
                        // the update. Earlier uploads from this call are already on disk and
                        // already have rows inserted.
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // The row stores getPath() followed by "<uuid>.<extension>", not the disk
                    // path. This is the value the delete step parses back into a file name on a
                    // later call.
                    this.openPageRequestRepository.insertOpenPageRequestImage(BigDecimal.valueOf(request.getTableSeq()), PathUrl.IDEA_IMAGE_PATH.getPath() + imageName + "."+extension);
                }
            }
            /* 공개요청 코멘트 */
        } else if(request.getTableName().equals("comment")){
            // Same steps as the "open" branch, against comment image rows.
            List<CommentVO.OpenRequestCommentImage> commentImageList = commentRepository.getCommentImageList(BigDecimal.valueOf(request.getTableSeq()));
            for (CommentVO.OpenRequestCommentImage commentImage:commentImageList){
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(commentImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        String imageName = new URL(commentImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                        // Comment images share IDEA_IMAGE_PATH with open page request images for
                        // both deleting and storing.
                        File image = new File(PathUrl.IDEA_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                this.commentRepository.deleteCommentImageByImageUrl(commentImage.getImageUrl());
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
                }
                // Reset so each comment image is judged on its own.
                isKept = false;
            }

            /* 이미지 추가 하기 */
            if (!imageList.isEmpty()){
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";

                    /* 파일 이름 */
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기

                    /* 파일 업로드 요청 */
                    Path serverPath = Paths.get(PathUrl.IDEA_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // insertCommentImage takes the URL first and the sequence second, the reverse
                    // of the other inserts in this method.
                    this.commentRepository.insertCommentImage(PathUrl.IDEA_IMAGE_PATH.getPath() + imageName + "."+extension, BigDecimal.valueOf(request.getTableSeq()));
                }
            }
        } else if(request.getTableName().equals("device")){
            // Device images are read from and written to DEVICE_IMAGE_PATH instead of
            // IDEA_IMAGE_PATH.
            List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageList(BigDecimal.valueOf(request.getTableSeq()));
            for(OpenPlatformAssistDeviceVO.DeviceImage deviceImage:deviceImageList){
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(deviceImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        String imageName = new URL(deviceImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                        File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                this.openPlatformAssistDeviceRepository.deleteDeviceImageByImageUrl(deviceImage.getImageUrl());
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
                }
                // Reset so each device image is judged on its own.
                isKept = false;
            }

            /* 이미지 추가 하기 */
            if (!imageList.isEmpty()){
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기

                    /* 파일 업로드 요청 */
                    Path serverPath = Paths.get(PathUrl.DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // The third argument "OPEN_PLATFORM" is stored with the row. The subManual,
                    // review and article branches pass their own values to this same insert.
                    openPlatformAssistDeviceRepository.insertAssistDeviceImage(BigDecimal.valueOf(request.getTableSeq()), PathUrl.DEVICE_IMAGE_PATH.getPath() + imageName + "."+extension, "OPEN_PLATFORM");
                }
            }
        } else if (request.getTableName().equals("subManual")){
            // Rows are loaded by getSubManualImageListById. They are removed through
            // deleteDeviceImageByImageUrl, with files looked up in DEVICE_IMAGE_PATH, just as
            // device images are.
            List<OpenPlatformAssistDeviceVO.SubManualImage> subManualImageList = this.openPlatformAssistDeviceRepository.getSubManualImageListById(BigDecimal.valueOf(request.getTableSeq()));
            for(OpenPlatformAssistDeviceVO.SubManualImage subManualImage:subManualImageList){
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(subManualImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        String imageName = new URL(subManualImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                        File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                this.openPlatformAssistDeviceRepository.deleteDeviceImageByImageUrl(subManualImage.getImageUrl());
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
                }
                // Reset so each manual image is judged on its own.
                isKept = false;
            }

            /* 이미지 추가하기 */
            if (!imageList.isEmpty()){
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기
                    Path serverPath = Paths.get(PathUrl.DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // Manual images are inserted with the tag "OPEN_PLATFORM_MANUAL".
                    this.openPlatformAssistDeviceRepository.insertAssistDeviceImage(BigDecimal.valueOf(request.getTableSeq()), PathUrl.DEVICE_IMAGE_PATH.getPath() + imageName + "."+extension, "OPEN_PLATFORM_MANUAL");
                }
            }
        } else if (request.getTableName().equals("review")){
            // Review images follow the device steps in the same DEVICE_IMAGE_PATH folder; only the
            // loading query and the insert tag differ.
            List<OpenPlatformAssistDeviceVO.ReviewImage> reviewImageList = this.openPlatformAssistDeviceRepository.getReviewImageList(BigDecimal.valueOf(request.getTableSeq()));
            for (OpenPlatformAssistDeviceVO.ReviewImage reviewImage : reviewImageList){
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(reviewImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        String imageName = new URL(reviewImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);
                        File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);
                        if (image.exists()) {
                            if (image.delete()) {
                                this.openPlatformAssistDeviceRepository.deleteDeviceImageByImageUrl(reviewImage.getImageUrl());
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
                }
                // Reset so each review image is judged on its own.
                isKept = false;
            }
            /* 이미지 추가하기 */
            if (!imageList.isEmpty()){
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기
                    Path serverPath = Paths.get(PathUrl.DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // Review images are inserted with the tag "REVIEW".
                    this.openPlatformAssistDeviceRepository.insertAssistDeviceImage(BigDecimal.valueOf(request.getTableSeq()), PathUrl.DEVICE_IMAGE_PATH.getPath() + imageName + "."+extension, "REVIEW");
                }
            }
        } else if (request.getTableName().equals("article")) {
            // Article rows reuse the DeviceImage type and the device delete method, but their
            // files live in ARTICLE_IMAGE_PATH for both deleting and storing.
            List<OpenPlatformAssistDeviceVO.DeviceImage> articleImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageListByArticle(BigDecimal.valueOf(request.getTableSeq()));
            for(OpenPlatformAssistDeviceVO.DeviceImage articleImage : articleImageList) {
                for (String notIncludeImage : request.getNotIncludeImage()) {
                    if (notIncludeImage.equals(articleImage.getImageUrl())) {
                        isKept = true;
                    }
                }
                if (!isKept) {
                    try {
                        String imageName = new URL(articleImage.getImageUrl()).getFile();
                        imageName = imageName.substring(imageName.lastIndexOf("/")+1);

                        File image = new File(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            if (image.delete()) {
                                this.openPlatformAssistDeviceRepository.deleteDeviceImageByImageUrl(articleImage.getImageUrl());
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
                }
                // Reset so each article image is judged on its own.
                isKept = false;
            }

            /* 이미지 추가하기 */
            if (!imageList.isEmpty()){
                for (MultipartFile multipartFile : imageList) {

                    /* 파일 확장자 */
                    int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                    String extension = "";
                    if(lastIndexOfDot > 0) {
                        extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
                    }
                    if (extension.equals("jpeg")) extension = "jpg";
                    String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기
                    // Article uploads are written under ARTICLE_IMAGE_PATH, the same folder the
                    // delete step above searches.
                    Path serverPath = Paths.get(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기
                    try {
                        Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                        throw new FailToStoreFileException();
                    }
                    // Article images are inserted with the tag "MC_ARTICLE", and the stored URL
                    // uses the ARTICLE_IMAGE_PATH prefix.
                    this.openPlatformAssistDeviceRepository.insertAssistDeviceImage(BigDecimal.valueOf(request.getTableSeq()), PathUrl.ARTICLE_IMAGE_PATH.getPath() + imageName + "."+extension, "MC_ARTICLE");
                }
            }
        }
    }

    /**
     * 이미지 생성하기
     * @param multipartFile - 파일
     */
    @Transactional
    public String createImage(MultipartFile multipartFile) {
        // Validates one upload and applies the same extension rules as updateImage, e.g. "a.jpeg"
        // becomes "<uuid>.jpg". The file is saved under TMP_IMAGE_PATH and no database row is
        // written. Nothing in this method moves or removes the temporary file later.
        log.debug("이미지 생성하기 기능 확인");
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);

        /* 파일 확장자 */
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
        String extension = "";

        if(lastIndexOfDot > 0) {
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot+1);
        }
        if (extension.equals("jpeg")) extension = "jpg";

        /* 파일 이름 */
        String imageName = UUID.randomUUID().toString();          //중복이 없는 파일 이름 만들기

        // The temporary folder keeps these files apart from the per-owner folders used by
        // updateImage.
        Path serverPath = Paths.get(PathUrl.TMP_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));   //실제 파일 경로 만들기

        try {
            Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
            // On a copy failure nothing is returned; the caller gets FailToStoreFileException.
            throw new FailToStoreFileException();
        }
        log.debug("이미지 설치경로={}, 이미지이름={}", serverPath, imageName);

        // Returns getPath() of the temporary folder followed by the UUID name and extension, in
        // the same form updateImage stores.
        return PathUrl.TMP_IMAGE_PATH.getPath() + imageName + "."+extension;
    }

    /**
     * Spring supplies the three repositories here; they are final and set only once.
     */
    public ImageService(CommentRepository commentRepository, OpenPageRequestRepository openPageRequestRepository, OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository) {
        this.commentRepository = commentRepository;
        this.openPageRequestRepository = openPageRequestRepository;
        this.openPlatformAssistDeviceRepository = openPlatformAssistDeviceRepository;
    }
}
