/*
 * Stores uploaded files on disk under random UUID names and serves stored images back, either
 * unchanged or resized. The upload methods share one flow: validate the MultipartFile, take the
 * extension from its sanitized original name, write to path/UUID+extension, and return
 * UUID+extension for the caller to persist. Reading runs the other way. AttachRepository finds the
 * attachment row by that name, and getOriginPath maps the row's table name to a root directory.
 * The file path is then built from root, year and month, unless the stored value is already an
 * absolute path.
 */
package egovframework.openplatform.common;

import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.exception.CustomBadRequestException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.file.NotFoundFileException;
import egovframework.openplatform.repository.common.AttachRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import net.coobird.thumbnailator.Thumbnailator;
import net.coobird.thumbnailator.Thumbnails;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("fileServiceImpl")
@RequiredArgsConstructor
public class FileServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(FileServiceImpl.class);

    /**
     * These are the root directories chosen by getOriginPath; several tables share the board
     * directory.
     */
    public static final String ATTACH_BOARD_FILE_PATH = "/data1/data_upload/nrc/upload/atrd/upload/board";
    public static final String ATTACH_BANNER_FILE_PATH = "/data1/data_upload/nrc/upload/atrd/upload/banner";
    public static final String ATTACH_CAROUSEL_FILE_PATH = "/data1/data_upload/nrc/upload/atrd/upload/carousel";
    public static final String ATTACH_PARTNER_LOGO_FILE_PATH = "/data1/data_upload/nrc/upload/atrd/upload/partnerlogo";


    /**
     * Supplied through the constructor that Lombok generates for final fields, and used only by
     * the two image-reading methods.
     */
    private final AttachRepository attachRepository;

    //파일 업로드
    public String uploadOneFile(String path, MultipartFile multipartFile) {
        // 파일 검증
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL);

        //파일명을 위한 임의의 랜덤값 설정 및 조합
        String fileName = UUID.randomUUID().toString();
        // Only the extension of the client's file name is kept. The name on disk is the UUID, so
        // uploads that share an original name are stored as separate files.
        String fileOriginName = FileValidationUtil.sanitizeFilename(multipartFile.getOriginalFilename());
        String fileExtension = FileValidationUtil.getExtensionWithDot(fileOriginName);

        // 업로드할 때 uuid를 파일명으로 설정
        String fullFilePath = path + "/" + fileName + fileExtension;

        // For path "/dir" the file lands at "/dir/<uuid><ext>". A path passed with a trailing
        // slash produces a double slash in the result.
        File file = new File(fullFilePath);
        try {
            // 실제 파일을 서버에 저장
            multipartFile.transferTo(file);
        } catch (IllegalStateException e) {	// 예외처리
            // Both failure types from transferTo are logged and rethrown as
            // FailToStoreFileException, so callers handle one exception type; the cause is not
            // attached.
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        }

        // DB에 저장할 uuid + 확장자 반환
        return (fileName + fileExtension);
    }

    //파일 업로드
    public String uploadDocumentFile(String path, MultipartFile multipartFile) {
        // 파일 검증
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);

        //파일명을 위한 임의의 랜덤값 설정 및 조합
        String fileName = UUID.randomUUID().toString();
        // Same flow as uploadOneFile, except that validation restricts the file to
        // FileType.DOCUMENT.
        String fileOriginName = FileValidationUtil.sanitizeFilename(multipartFile.getOriginalFilename());
        String fileExtension = FileValidationUtil.getExtensionWithDot(fileOriginName);

        // 업로드할 때 uuid를 파일명으로 설정
        String fullFilePath = path + "/" + fileName + fileExtension;

        File file = new File(fullFilePath);
        try {
            // 실제 파일을 서버에 저장
            multipartFile.transferTo(file);
        } catch (IllegalStateException e) {	// 예외처리
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        }

        // DB에 저장할 uuid + 확장자 반환
        return (fileName + fileExtension);
    }

    /**
     * Unlike the other uploads, this one does not copy the original bytes. It writes a thumbnail
     * made by Thumbnailator with 161 by 161 as the target size, under the same UUID-plus-extension
     * naming.
     */
    public String uploadThumFile(String path, MultipartFile multipartFile) {
        // 이미지 파일 검증
        FileValidationUtil.validateImageFile(multipartFile);
        //파일명을 위한 임의의 랜덤값 설정
        String fileName = UUID.randomUUID().toString();
        String fileOriginName = FileValidationUtil.sanitizeFilename(multipartFile.getOriginalFilename());
        String fileExtension = FileValidationUtil.getExtensionWithDot(fileOriginName);
        String fullFilePath = path + "/" + fileName + fileExtension;

        // 이미지 파일 썸네일처리
        try (FileOutputStream thumbnail = new FileOutputStream(new File(fullFilePath))) {
            Thumbnailator.createThumbnail(
                    multipartFile.getInputStream(), thumbnail, 161, 161
                    // (reader)멀티 파트 파일로 넘어온 파일 , (writer)썸네일 출력 스트림 , (width)너비 , (height)높이
            );
        } catch (IOException e) {
            // An IOException from opening the output file or from generating the thumbnail becomes
            // FailToStoreFileException.
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        }

        return (fileName + fileExtension);
    }

    /**
     * Same flow as uploadOneFile but with image validation; the full-size file is stored
     * unchanged.
     */
    public String uploadImageFile(String path, MultipartFile multipartFile) {
        // 이미지 파일 검증
        FileValidationUtil.validateImageFile(multipartFile);

        //파일명을 위한 임의의 랜덤값 설정 및 조합
        String fileName = UUID.randomUUID().toString();
        String fileOriginName = FileValidationUtil.sanitizeFilename(multipartFile.getOriginalFilename());
        String fileExtension = FileValidationUtil.getExtensionWithDot(fileOriginName);

        // 업로드할 때 uuid를 파일명으로 설정
        String fullFilePath = path + "/" + fileName + fileExtension;

        File file = new File(fullFilePath);
        try {
            // 실제 파일을 서버에 저장
            multipartFile.transferTo(file);
        } catch (IllegalStateException e) {	// 예외처리
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new FailToStoreFileException();
        }

        // DB에 저장할 uuid + 확장자 반환
        return (fileName + fileExtension);
    }

    // 이미지 출력
    public Resource getImageResource(String path, String imageName) {
        // 실제 파일을 가져오기
        return new FileSystemResource(path + imageName);
    }

    // 기능 별로 이미지 리소스 가져오는 메서드
    public Resource getOriginImage(String UUID){
        // For name abc.png in table MC_ARTICLE with year Y and month M, the path is
        // ATTACH_BOARD_FILE_PATH/Y/M/abc.png, with the month trimmed of surrounding spaces. A
        // stored value that starts with / is used as the whole path instead.
        log.debug("본래 이미지 기능 가져오기 메서드 기능 확인");
        //파일 경로를 만드는데 필요한 DTO (UUID 기반)
        ArticleFileDto articleFileDto = attachRepository.getArticleFileInfo(UUID);
        // The lookup uses the stored UUID-plus-extension name, and an unknown name raises
        // NotFoundFileException before any path is built.
        if (articleFileDto == null) {
            throw new NotFoundFileException();
        }
        //테이블 명
        String tableName = articleFileDto.getTableName();
        //루트 패스
        String rootPath = getOriginPath(tableName);
        //이미지 본래 파일 경로 (프로그램이 저장한 행은 UUID에 파일의 절대 경로를 담는다)
        String originPath = articleFileDto.getUuid().startsWith("/") ? articleFileDto.getUuid()
                : rootPath+"/"+articleFileDto.getYear()+"/"+articleFileDto.getMonth().trim()+"/"+UUID;

        // 실제 파일을 가져오기
        Resource resource = new FileSystemResource(originPath);
        log.debug("본래 이미지 파일 이름={}", articleFileDto.getFilename());

        // The resource is created without checking that the file exists, so a missing file shows
        // only when the caller reads it.
        return resource;
    }

    /**
     * Streams a resized copy of a stored image directly into the HTTP response, resolving the path
     * the same way as getOriginImage. Nothing is returned: the response body carries the image.
     */
    public void getThumImage(String UUID, Integer width, Integer height, HttpServletResponse response){
        log.debug("이미지 썸네일 조회 기능 확인");
        //파일 경로를 만드는데 필요한 DTO (UUID 기반)
        ArticleFileDto articleFileDto = attachRepository.getArticleFileInfo(UUID);
        if (articleFileDto == null) {
            throw new NotFoundFileException();
        }
        //테이블 명
        String tableName = articleFileDto.getTableName();
        //루트 경로
        String rootPath = getOriginPath(tableName);
        //이미지 본래 파일 경로 (프로그램이 저장한 행은 UUID에 파일의 절대 경로를 담는다)
        String originPath = articleFileDto.getUuid().startsWith("/") ? articleFileDto.getUuid()
                : rootPath+"/"+articleFileDto.getYear()+"/"+articleFileDto.getMonth().trim()+"/"+UUID;
        // The extension is the text after the last dot, lowercased, so abc.JPG gives jpg. With no
        // dot, lastIndexOf is -1 and the whole name is used.
        String fileExtension = UUID.substring(UUID.lastIndexOf(".")+1, UUID.length()).toLowerCase();
        // Stays empty for any extension other than jpeg, jpg, png or gif, and the Content-Type
        // header is then blank.
        String mimeType = "";

        File file = new File(originPath);
        // The file is opened first, so a missing file becomes FileNotFoundException, mapped to
        // CustomBadRequestException 3006 before any header is set.
        try (InputStream inputStream = new FileInputStream(file)) {

            if (fileExtension.equals("jpeg") || fileExtension.equals("jpg")) {
                mimeType = "image/jpeg";
            } else if (fileExtension.equals("png")) {
                mimeType = "image/png";
            } else if (fileExtension.equals("gif")) {
                mimeType = "image/gif";
            } else if (fileExtension.equals("PNG")) {
                mimeType = "image/PNG";
            }

            // The header has to be set before the output stream is written, because headers can no
            // longer change once the body is committed.
            response.setHeader("Content-Type", mimeType);

            // size keeps the aspect ratio and fits the image inside width by height. The output is
            // re-encoded in the format named by the lowercased extension.
            Thumbnails.of(inputStream)
                    .size(width, height)
                    .outputFormat(fileExtension)
                    .toOutputStream(response.getOutputStream());
        } catch (FileNotFoundException e) {
            log.error(e.getMessage());
            throw new CustomBadRequestException(3006, "파일을 읽을 수 없습니다");
        } catch (IOException e) {
            // Any other IOException, such as a failed write to the response, is only logged, and
            // the method then finishes normally.
            log.error(e.getMessage());
        }

        log.debug("본래 이미지 썸네일 파일 이름={}", articleFileDto.getFilename());
    }

    //기능별로 루트 경로(Root Path)를 재설정하는 메서드
    public String getOriginPath(String tableName){
        //루트 경로
        String rootPath = "";

        //테이블 명을 기반으로 루트 경로 재설정
        if(tableName.equals("BANNER_CAROUSEL")){
            rootPath = ATTACH_BANNER_FILE_PATH;
        }else if(tableName.equals("ASSIST_DEVICE_CAROUSEL")){
            rootPath = ATTACH_CAROUSEL_FILE_PATH;
        }else if(tableName.equals("MC_ARTICLE")){
            rootPath = ATTACH_BOARD_FILE_PATH;
        }else if(tableName.equals("PARTNER_BANNER")){
            rootPath = ATTACH_PARTNER_LOGO_FILE_PATH;
        }else if(tableName.equals("PARTNER")){
            // PARTNER, OPEN_PLATFORM_DEVICE, DETAILTASK and OPEN_PLATFORM1 all resolve to the
            // board directory, like MC_ARTICLE.
            rootPath = ATTACH_BOARD_FILE_PATH;
        }else if(tableName.equals("OPEN_PLATFORM_DEVICE")){
            rootPath = ATTACH_BOARD_FILE_PATH;
        }else if(tableName.equals("DETAILTASK")){
            rootPath = ATTACH_BOARD_FILE_PATH;
        }else if(tableName.equals("OPEN_PLATFORM1")){
            rootPath = ATTACH_BOARD_FILE_PATH;
        }

        // Matching is exact and case-sensitive. A table name not listed leaves the root empty, so
        // the built path starts at /year/month/. A null tableName throws at the first equals call.
        return rootPath;
    }
}
