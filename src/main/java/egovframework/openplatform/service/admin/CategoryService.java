/*
 * Manages admin categories and their life subcategories through CategoryRepository. Deleting a
 * subcategory also clears rows that link to it in the open page request and assist device
 * repositories. New ids come from reading the highest index for a type or parent and adding one,
 * or 1 when there is none. An image is checked by FileValidationUtil, written under a random UUID
 * name into the upload directory of PathUrl.CATEGORY_IMAGE_PATH, and stored as a URL built from
 * that entry's path prefix. Update and delete turn the stored URL back into a file name to remove
 * the old file, and type 3 categories need an image on both create and update.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.CategoryRequest;
import egovframework.openplatform.dto.admin.CategoryResponse;
import egovframework.openplatform.exception.auth.ImageNotFoundException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.NotFoundCategoryException;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.vo.admin.CategoryVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 카테고리 서비스
 */
@Service
public class CategoryService {

    private static final Logger log = LoggerFactory.getLogger(CategoryService.class);

 

    /**
     * The three repositories are set once by the constructor at the end of the class.
     */
    private final CategoryRepository categoryRepository;
    private final OpenPageRequestRepository openPageRequestRepository;
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;

    /**
     * 카테고리 리스트 조회
     * @return 카테고리 리스트
     */
    public List<CategoryResponse.Info> getAllCategoryList(String keyword) {
        log.debug("카테고리 관리 목록 조회 기능 확인");
        log.debug("카테고리 입력값={}", keyword);
        // A null keyword is sent to the repository as an empty string rather than null.
        List<CategoryVO.All> resultList = categoryRepository.getAllCategoryList(
            keyword == null ? "" : keyword
        );

        List<CategoryResponse.Info> infoList = new ArrayList<>();

        for (CategoryVO.All vo : resultList) {
            // Type and number arrive as BigDecimal and are narrowed with intValue, which drops any
            // fractional part and keeps only the low 32 bits of values outside int range.
            CategoryResponse.Info info = CategoryResponse.Info.builder()
                .type(vo.getType().intValue())
                .number(vo.getNumber().intValue())
                .name(vo.getName())
                .imageUrl(vo.getImageUrl())
                .build();

            infoList.add(info);

            log.debug("카테고리 이름={}", vo.getName());
        }
        return infoList;
    }

    /**
     * Adds a subcategory under the category given by its number string, with the next index inside
     * that parent, so indexes run separately for each parent category.
     */
    @Transactional
    public void createLifeCategory(String category, String name) {
        log.debug("일상생활 카테고리 등록 기능 확인");
        BigDecimal categoryId = categoryRepository.getCategoryByCategoryNumber(category);
        // The last index is looked up for this parent only: a parent whose highest subcategory
        // index is 4 gets 5, and a parent with none gets 1.
        BigDecimal lifeCategoryId = categoryRepository.getLifeCategoryLastIndex(categoryId);
        if (lifeCategoryId == null) {
            lifeCategoryId = BigDecimal.ONE;
        } else {
            lifeCategoryId = lifeCategoryId.add(BigDecimal.ONE);
        }
        log.debug("생성될 카테고리 이름={}", name);
        categoryRepository.insertLifeCategory(
            CategoryVO.LifeRegister.builder()
                .lifeId(lifeCategoryId)
                .name(name)
                .categoryId(categoryId)
                .build()
        );
    }

    /**
     * 일상생활 유형별 하위 카테고리 조회
     * @param category 카테고리 유형
     * @return 해당 카테고리 리스트
     */
    @Transactional(readOnly = true)
    public List<CategoryResponse.Life> getLifeCategory(String category) {
        log.debug("일상 생활 유형별 하위 카테고리 조회 기능 확인");

        // The literal text "null" returns null, while an unknown category returns an empty list
        // below, so callers meet two kinds of empty result; category itself must be non-null
        // because equals is called on it.
        if(category.equals("null")) {
            return null;
        }

        log.debug("카테고리로 들어오는 값={}", category);
        BigDecimal categoryId = categoryRepository.getCategoryByCategoryNumber(category);
        if (categoryId == null) {
            return new ArrayList<>();
        }

        List<CategoryVO.Life> lifeList = categoryRepository.getLifeCategoryList(categoryId);
        List<CategoryResponse.Life> lifeCategoryList = new ArrayList<>();
        for (CategoryVO.Life vo : lifeList) {
            CategoryResponse.Life life = CategoryResponse.Life.builder()
                .id(vo.getId().longValue())
                .category(vo.getName())
                .build();

            lifeCategoryList.add(life);
        }
        log.debug("해당 카테고리 아이디={}, 타입={}", categoryId, category);
        return lifeCategoryList;
    }

    /**
     * 카테고리 등록 기능
     * @param request 카테고리 요청 dto
     * @param multipartFile 카테고리에 등록할 이미지 파일 객체
     */
    @Transactional
    public void createCategory(CategoryRequest.CategoryRegister request, MultipartFile multipartFile) {
        log.debug("카테고리 관리 등록 기능 확인");
        // The next id is counted within the requested type: if the highest id stored for type 2 is
        // 7, the new category gets 8, and an empty type starts at 1.
        BigDecimal categoryId = categoryRepository.getCategoryLastIndex(new BigDecimal(request.getType().longValue()));
        if (categoryId == null) {
            categoryId = BigDecimal.ONE;
        } else {
            categoryId = categoryId.add(BigDecimal.ONE);
        }
        // 타입 3 카테고리는 이미지 등록 필수
        if (request.getType().equals(3L) &&
            ((multipartFile == null) || (multipartFile.getSize() == 0))) {
            throw new ImageNotFoundException();
        }

        // An empty imageUrl marks "no image" and later selects the insert that has no image
        // column.
        String imageUrl = "";
        if (multipartFile != null) {
            // A zero-length upload is handled like no file at all, which for type 3 has already
            // been rejected above.
            if (multipartFile.getSize() != 0L) {
                // Validation runs before anything is written, so a rejected file leaves nothing on
                // disk.
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
                //이미지 파일 이름 생성시 중복되지 않도록 UUID 사용
                String imageName = UUID.randomUUID().toString();

                int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                String extension = "";
                // A dot at position 0 or no dot at all leaves the extension empty: "photo.PNG"
                // gives "PNG", while ".png" and "photo" give "" and the stored name ends in a bare
                // dot; getOriginalFilename must not be null here.
                if (lastIndexOfDot > 0) {
                    extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
                }

                // Only the exact lowercase "jpeg" becomes "jpg", so "a.jpeg" is saved as uuid.jpg
                // but "a.JPEG" keeps its extension.
                if (extension.equals("jpeg")) {
                    extension = "jpg";
                }
                // 저장 경로 지정
                Path serverPath = Paths.get(
                    PathUrl.CATEGORY_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(
                        imageName + "." + extension));
                // A write failure becomes FailToStoreFileException before any insert, so no row is
                // created for a file that was never saved.
                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}",
                        multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }
                // The stored URL joins getPath() directly to the file name, while the disk path
                // above joined getUpload() and File.separator; both must point to the same file.
                imageUrl = PathUrl.CATEGORY_IMAGE_PATH.getPath() + imageName + "." + extension;
            }
        }

        // Picks the insert variant by whether an image was stored.
        if (imageUrl.equals("")) {
            categoryRepository.insertCategoryByTypeNotImage(
                CategoryVO.NotImage.builder()
                    .id(categoryId)
                    .categoryName(request.getName())
                    .type(new BigDecimal(request.getType().longValue()))
                    .build()
            );
        } else {
            categoryRepository.insertCategoryByType(
                CategoryVO.Insert.builder()
                    .id(categoryId)
                    .categoryName(request.getName())
                    .type(new BigDecimal(request.getType().longValue()))
                    .imageUrl(imageUrl)
                    .build()
            );
        }
        log.debug("카테고리 관리 등록 타입={}, 인덱스번호={}", request.getType(), categoryId);
    }

    /**
     * 카테고리 관리 수정 기능
     * @param request 카테고리 수정 요청 dto
     * @param multipartFile 이미지 파일
     */
    @Transactional
    public void updateCategory(CategoryRequest.Update request, MultipartFile multipartFile) {
        log.debug("관리자 카테고리 수정 기능 확인");

        // The current image URL is read first because it is the only way to find the old file on
        // disk.
        String categoryImage = categoryRepository.getCategoryImage(
            new BigDecimal(request.getId()),
            new BigDecimal(request.getType().longValue())
        );

        // 타입 3 카테고리는 이미지 등록 필수
        if (request.getType().equals(3L) &&
            ((multipartFile == null) || (multipartFile.getSize() == 0))) {
            throw new ImageNotFoundException();
        }
        //이미지 파일 업로드
        String imageUrl = "";
        if (multipartFile != null) {
            if (multipartFile.getSize() != 0L) {
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
                // 기존 이미지 파일 삭제
                try {
                    String imageName = new URL(categoryImage).getFile();
                    imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                    File image = new File(
                        PathUrl.CATEGORY_IMAGE_PATH.getUpload() + "/" + imageName);

                    if (image.exists()) {
                        if (image.delete()) {
                            log.debug("파일 삭제 성공" + imageName);
                        } else {
                            // A failed delete throws before the new file is written, and the
                            // transaction discards the update.
                            throw new CannotDeleteFileException();
                        }
                    } else {
                        log.debug("존재하지 않는 파일입니다.");
                    }
                } catch (MalformedURLException e) {
                    log.error(e.getMessage());
                }
                //이미지 파일 이름 생성시 중복되지 않도록 UUID 사용
                String imageName = UUID.randomUUID().toString();

                int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                String extension = "";
                if (lastIndexOfDot > 0) {
                    extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
                }
                if (extension.equals("jpeg")) {
                    extension = "jpg";
                }
                // 저장 경로 지정
                Path serverPath = Paths.get(
                    PathUrl.CATEGORY_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(
                        imageName + "." + extension));
                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}",
                        multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }
                imageUrl = PathUrl.CATEGORY_IMAGE_PATH.getPath() + imageName + "." + extension;
            }
        }

        // With no new upload, updateCategoryNotImage is used and the image column is left to that
        // query.
        if (imageUrl.equals("")) {
            categoryRepository.updateCategoryNotImage(
                CategoryVO.NotImage.builder()
                    .id(new BigDecimal(request.getId()))
                    .categoryName(request.getName())
                    .type(new BigDecimal(request.getType().longValue()))
                    .build()
            );
        } else {
            // In this branch imageUrl holds the newly built URL, and that value is what gets
            // stored.
            categoryRepository.updateCategory(
                CategoryVO.Insert.builder()
                    .id(new BigDecimal(request.getId()))
                    .categoryName(request.getName())
                    .type(new BigDecimal(request.getType().longValue()))
                    .imageUrl(imageUrl == "" ? categoryImage : imageUrl)
                    .build()
            );
        }

        log.debug("변경될 카테코리 타입={}, 인덱스번호 ={}", request.getType(), request.getId());
    }

    /**
     * 카테고리 관리 삭제 기능
     * @param request 삭제 요청 dto
     */
    @Transactional
    public void deleteCategory(CategoryRequest.Delte request) {
        log.debug("관리자 카테고리 삭제 기능 확인");
        String categoryImage = categoryRepository.getCategoryImage(
            new BigDecimal(request.getId()),
            new BigDecimal(request.getType().longValue())
        );

        // A stored value that is not a parseable URL is only logged, so the row is still deleted;
        // a file that exists but cannot be removed throws and the row stays.
        try {
            String imageName = new URL(categoryImage).getFile();
            imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

            File image = new File(
                PathUrl.CATEGORY_IMAGE_PATH.getUpload() + "/" + imageName);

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
        categoryRepository.deleteCategory(
            new BigDecimal(request.getId()),
            new BigDecimal(request.getType().longValue())
        );
        log.debug("관리자 카테고리 삭제된 타입={}, 인덱스번호={}", request.getType(), request.getId());
    }

    /**
     * 보조상황 하위 카테고리 수정
     * @param request 카테고리 요청객체
     */
    public void updateLifeCategory(CategoryRequest.LifeUpdate request) {
        log.debug("보조상황 하위 카테고리 수정 기능 확인");
        CategoryVO.LifeResponse lifeResponse = categoryRepository.getLifeCategoryByLifeCategoryName(
            request.getSubCategoryName());
        // An unknown current name stops the rename with NotFoundCategoryException.
        if (lifeResponse == null) {
            throw new NotFoundCategoryException();
        }
        log.debug("바뀔 카테고리 이름 ={}", request.getChangeCategoryName());
        categoryRepository.updateLifeCategroy(request.getChangeCategoryName(),
            lifeResponse.getId(), lifeResponse.getCategoryId());
    }

    /**
     * 보조상황 하위 카테고리 삭제 기능, 하위 카테고리에 등록된 정보 삭제
     * @param categoryId 보조상황 카테고리 아이디
     * @param subCategoryId 하위 카테고리 아이디값
     */
    @Transactional
    public void deleteLifeCategory(Long categoryId, Long subCategoryId) {
        log.debug("관리자 보조상황 하위 카테고리 삭제 기능 확인");

        // 1. 일상생활 카테고리 등록 자료 삭제
        openPageRequestRepository.deleteOpenPageRequestCategoryByLifeCategoryId(
            new BigDecimal(categoryId),
            new BigDecimal(subCategoryId)
        );
        // 2. 보조기기에 연결된 하위 카테고리 자료 삭제
        openPlatformAssistDeviceRepository.deleteOpenplatformCategoryByLifeCategoryId(
            new BigDecimal(categoryId),
            new BigDecimal(subCategoryId)
        );
        // 3. 하위 카테고리 삭제
        categoryRepository.deleteLifeCategory(
            new BigDecimal(categoryId),
            new BigDecimal(subCategoryId)
        );

        log.debug("관리자 보조상황 카테고리 아이디값={}, 하위 카테고리 아이디값={}", categoryId, subCategoryId);
    }

    /**
     * Spring injects the three repositories through this single constructor.
     */
    public CategoryService(CategoryRepository categoryRepository, OpenPageRequestRepository openPageRequestRepository,
        OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository) {
        this.categoryRepository = categoryRepository;
        this.openPageRequestRepository = openPageRequestRepository;
        this.openPlatformAssistDeviceRepository = openPlatformAssistDeviceRepository;
    }
}
