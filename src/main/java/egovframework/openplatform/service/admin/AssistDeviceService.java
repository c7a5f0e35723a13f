/*
 * Serves the admin screens for assist-device posts: a filtered, paged list, a detail view, an
 * update, and a delete that cascades to dependent data. Stored category codes are comma-joined
 * strings with a "00" prefix. The list and detail methods strip that prefix and turn each code
 * into a name by querying the category table of group 1, 2 or 3. Uploaded files are kept both on
 * disk and in a device-file row plus an attach row, and update and delete touch the disk before
 * dropping the rows. The list and detail methods run in read-only transactions, and the update and
 * delete methods run in write transactions.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.device.AssistDeviceAdminResponse;
import egovframework.openplatform.dto.admin.idea.IdeaRequestAdmin;
import egovframework.openplatform.dto.assist_device.AssistDeviceItemDtoAdmin;
import egovframework.openplatform.dto.assist_device.AssistDeviceRequest;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.assist_device.NotFoundAssistDeviceException;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.NotFoundCategoryException;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.common.AttachRepository;
import egovframework.openplatform.repository.common.LikeRepository;
import egovframework.openplatform.repository.openplatform.ArticleRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.CategoryVO;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
 * Spring service bean. RequiredArgsConstructor generates a constructor that takes every final
 * field below, so the repositories are injected through the constructor and are never reassigned.
 */
@Service
@RequiredArgsConstructor
public class AssistDeviceService {

    /**
     * Most messages in this class are debug level. Only store failures and URL parse failures are
     * logged at error level.
     */
    private static final Logger log = LoggerFactory.getLogger(AssistDeviceService.class);

    /**
     * Used by every method here for device rows, their images, manuals, sub-manuals, files,
     * reviews, life sub-category links and counts.
     */
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;

    private final UserRepository userRepository;

    /**
     * Supplies idea lookups, a member's proposal count, the current highest attach id, and
     * deletion of attach rows by attach id.
     */
    private final OpenPageRequestRepository openPageRequestRepository;

    /**
     * Resolves stored category codes to names, and sub-category names or category numbers to ids,
     * for both reading and updating.
     */
    private final CategoryRepository categoryRepository;

    /**
     * Provides the logged-in member id. Update uses it as the editor id, and delete uses it only
     * on the "User" path.
     */
    private final LoginService loginService;

    /**
     * Used only by delete, to find and remove the like and storage rows of a device.
     */
    private final LikeRepository likeRepository;

    /**
     * Used only by the detail view, to read images and files of posts that have no code.
     */
    private final AttachRepository attachRepository;

    /**
     * Used only by delete, to reach review comments and their images.
     */
    private final CommentRepository commentRepository;

    /**
     * Used only at the end of delete, to remove reviews kept on the article side for the same
     * device id.
     */
    private final ArticleRepository articleRepository;

    /**
     * 관리자 보조기기 목록 조회 기능
     * 
     * @param : request(등록 상태, 카테고리, 서브 카테고리, 검색 키워드, 코드, 정렬 조건, 페이지, 사이즈,
     *          시작일, 종료일)
     * @return : totalSize(전체 보조기기 개수), deviceList(보조기기 리스트)
     */
    @Transactional(readOnly = true)
    public AssistDeviceAdminResponse.Info getAssistDeviceList(IdeaRequestAdmin.Info request) throws ParseException {

        // Created per call because SimpleDateFormat is not thread-safe. parse throws
        // ParseException on a malformed start or end date, and it leaves the method unchanged.
        // Parsing is lenient by default, so an out-of-range month rolls over into the next year
        // instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // These lists carry the request's category codes in stored form, with "00" put in front.
        // For example, a requested code 5 becomes "005", the same shape that the name lookup
        // further down strips back to "5".
        List<String> newCategory1 = new ArrayList<>();
        List<String> newCategory2 = new ArrayList<>();
        List<String> newCategory3 = new ArrayList<>();

        // A null request list is skipped and leaves its list empty, so the repository gets an
        // empty list and not null. Each element is prefixed in order, and duplicates are kept.
        if (request.getCategory1() != null) {
            for (int i = 0; i < request.getCategory1().size(); i++) {
                newCategory1.add("00" + request.getCategory1().get(i));
            }
        }
        // Same prefixing for the second category group.
        if (request.getCategory2() != null) {
            for (int i = 0; i < request.getCategory2().size(); i++) {
                newCategory2.add("00" + request.getCategory2().get(i));
            }
        }
        // Same prefixing for the third category group. The sub-category filter passes through
        // unprefixed.
        if (request.getCategory3() != null) {
            for (int i = 0; i < request.getCategory3().size(); i++) {
                newCategory3.add("00" + request.getCategory3().get(i));
            }
        }

        // 보조기기 등록 상태, 카테고리, 카테고리 상태에 따라 조회하는 모든 정보를 가져옴
        List<AssistDeviceItemDtoAdmin> responseList = openPlatformAssistDeviceRepository.getAssistDeviceListToAdmin(
                request.getIsShow(),
                request.getCategory1() == null ? new ArrayList<>() : newCategory1,
                request.getCategory2() == null ? new ArrayList<>() : newCategory2,
                request.getCategory3() == null ? new ArrayList<>() : newCategory3,
                request.getSubCategory() == null ? new ArrayList<>() : request.getSubCategory(),
                request.getKeyword() == null ? "" : request.getKeyword(),
                request.getCode() == null ? "" : request.getCode(),
                request.getOrderType() == null ? "" : request.getOrderType(),
                request.getPage(),
                request.getSize(),
                request.getStartDate() == null ? null : format.parse(request.getStartDate()),
                request.getEndDate() == null ? null : format.parse(request.getEndDate()));

        // 전체 개수
        int totalSize = openPlatformAssistDeviceRepository.getAssistDeviceListCntAdmin(
                request.getIsShow(),
                request.getCategory1() == null ? new ArrayList<>() : newCategory1,
                request.getCategory2() == null ? new ArrayList<>() : newCategory2,
                request.getCategory3() == null ? new ArrayList<>() : newCategory3,
                request.getSubCategory() == null ? new ArrayList<>() : request.getSubCategory(),
                request.getKeyword() == null ? "" : request.getKeyword(),
                request.getCode() == null ? "" : request.getCode(),
                request.getStartDate() == null ? null : format.parse(request.getStartDate()),
                request.getEndDate() == null ? null : format.parse(request.getEndDate()));

        // One response entry is built for each row of the current page, in the order the
        // repository returned them.
        List<AssistDeviceAdminResponse.Category> resultList = new ArrayList<>();

        // For each device row, the three comma-joined category strings and its life sub-category
        // links are turned into display names. This issues one category query per stored code and
        // one life-category query per life link, so the query count grows with the page size.
        for (AssistDeviceItemDtoAdmin admin : responseList) {

            List<String> category1 = new ArrayList<>();
            List<String> category2 = new ArrayList<>();
            List<String> category3 = new ArrayList<>();
            List<String> subCategory = new ArrayList<>();

            // The loop index doubles as the category group id passed to getCategoryList, so group
            // 1 reads category1, group 2 category2 and group 3 category3. Each category string
            // must be non-null, or split throws a NullPointerException.
            for (int i = 1; i <= 3; i++) {
                List<String> categoryList = new ArrayList<>();
                if (i == 1) {
                    // split(",") turns "001,003" into ["001","003"]. An empty string yields [""],
                    // which matches no category number and so produces an empty name list.
                    categoryList = Arrays.asList(admin.getCategory1().split(","));
                } else if (i == 2) {
                    categoryList = Arrays.asList(admin.getCategory2().split(","));
                } else if (i == 3) {
                    categoryList = Arrays.asList(admin.getCategory3().split(","));
                }
                // 카테고리 분류
                BigDecimal categoryId = new BigDecimal(i);
                // Collects names in stored order. A code that matches no category number in its
                // group is silently dropped.
                List<String> categoryResponseList = new ArrayList<>();

                // 해당 카테고리의 목록에서 데이터 가져옴
                for (String category : categoryList) {
                    // Removes the "00" storage prefix before comparing, so "003" becomes "3". A
                    // code without the prefix, such as "7", is compared unchanged. Strings shorter
                    // than two characters skip the substring call.
                    if (category.length() >= 2 && category.substring(0, 2).equals("00")) {
                        category = category.substring(2);
                    }
                    // 해당 카테고리 아이디의 카테고리 정보 조회
                    List<CategoryVO.Info> categoryInfo = categoryRepository.getCategoryList(categoryId);
                    // Compares by string form of the category number. The first matching category
                    // supplies the name, and break stops the scan.
                    for (CategoryVO.Info categoryVO : categoryInfo) {
                        if (categoryVO.getNumber().toString().equals(category)) {
                            categoryResponseList.add(categoryVO.getName());
                            break;
                        }
                    }
                }

                // Stores the names for the group the loop is on. Groups with no matches end up
                // with an empty list, never null.
                if (i == 1) {
                    category1 = categoryResponseList;
                } else if (i == 2) {
                    category2 = categoryResponseList;
                } else if (i == 3) {
                    category3 = categoryResponseList;
                }
            }
            // 생활 카테고리 이름을 subCategory에 추가
            List<CategoryVO.LifeResponse> lifeList = categoryRepository
                    .getAllLifeCategoryDevice(new BigDecimal(admin.getOpenPlatformSeq()));

            // For each life link of the device, fetches the life categories under the link's id
            // and adds the name of the one whose id equals the link's categoryId. Only the first
            // match is added, and a link with no match adds nothing.
            for (CategoryVO.LifeResponse life : lifeList) {
                List<CategoryVO.Life> openPageRequestLifeCategory = categoryRepository
                        .getLifeCategoryList(life.getId());
                for (CategoryVO.Life lifeCategory : openPageRequestLifeCategory) {
                    if (lifeCategory.getId().equals(life.getCategoryId())) {
                        subCategory.add(lifeCategory.getName());
                        break;
                    }
                }
            }

            // registerDate is cut to its first ten characters, so "yyyy-MM-dd HH:mm:ss" yields
            // just the date part. A value shorter than ten characters would throw
            // StringIndexOutOfBoundsException.
            resultList.add(AssistDeviceAdminResponse.Category.builder()
                    .id(admin.getOpenPlatformSeq())
                    .isShow(admin.getIsShow())
                    .title(admin.getTitle())
                    .imageList(admin.getImageList())
                    .category1(category1)
                    .category2(category2)
                    .category3(category3)
                    .subCategory(subCategory)
                    .nickname(admin.getNickname())
                    .registerDate(admin.getRegisterDate().substring(0, 10))
                    .likeCount(admin.getCountLike())
                    .storageCount(admin.getCountStorage())
                    .commentCount(admin.getCountCommnet())
                    .downloadCount(admin.getFileDownCount())
                    .build());
        }
        // Debug trace of the finished list build together with the unpaged total.
        log.debug("관리자 보조기기 검색&등록 목록 조회 기능 확인\n");
        log.debug("관리자 보조기기 검색&등록 목록의 총 개수={}", totalSize);

        // totalSize comes from the count query, which ignores order, page and size, so it is the
        // total match count. deviceList holds only the current page.
        return AssistDeviceAdminResponse.Info.builder()
                .totalSize(totalSize)
                .deviceList(resultList)
                .build();
    }

    /**
     * 관리자 보조기기 상세 조회 기능
     * 
     * @param : id(보조기기 아이디)
     * @return : 보조기기 상세 정보(카테고리, 이미지, 파일, 게시자, 아이디어, 함께한 메이커, 매뉴얼 등)
     */
    @Transactional(readOnly = true)
    public AssistDeviceResponse.InfoAdmin getAssistDevice(Long id) {
        // 해당 보조기기 정보
        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository
                .getAssistDevice(new BigDecimal(id), "");
        // A missing device stops the detail view with NotFoundAssistDeviceException before any
        // other query runs.
        if (device == null) {
            throw new NotFoundAssistDeviceException();
        }

        // The name lists start empty and are replaced per group in the loop below, so a device
        // with no matching codes returns empty lists.
        List<String> category1 = new ArrayList<>();
        List<String> category2 = new ArrayList<>();
        List<String> category3 = new ArrayList<>();
        List<String> subCategory = new ArrayList<>();
        // Pairs each life sub-category with the name and number of its parent third-group
        // category, plus its own id, for the client to edit.
        List<AssistDeviceResponse.SubCategory> newSubCategoryList = new ArrayList<>();

        // Same code-to-name resolution as the list method, with one addition for group 3 that
        // gathers the device's life sub-categories under each matched category.
        for (int i = 1; i <= 3; i++) {
            List<String> categoryList = new ArrayList<>();
            if (i == 1) {
                categoryList = Arrays.asList(device.getCategory1().split(","));
            } else if (i == 2) {
                categoryList = Arrays.asList(device.getCategory2().split(","));
            } else if (i == 3) {
                categoryList = Arrays.asList(device.getCategory3().split(","));
            }
            // 카테고리 분류
            BigDecimal categoryId = new BigDecimal(i);
            List<String> categoryResponseList = new ArrayList<>();

            // 해당 카테고리의 목록에서 데이터 가져옴
            for (String category : categoryList) {
                if (category.length() >= 2 && category.substring(0, 2).equals("00")) {
                    category = category.substring(2);
                }
                // 해당 카테고리 아이디의 카테고리 정보 조회
                List<CategoryVO.Info> categoryInfo = categoryRepository.getCategoryList(categoryId);
                for (CategoryVO.Info categoryVO : categoryInfo) {
                    if (categoryVO.getNumber().toString().equals(category)) {
                        categoryResponseList.add(categoryVO.getName());
                        // Runs only for the third group. It loads every life link of the device
                        // and keeps those whose id equals the matched category's number. Because
                        // this runs once per matched code, a code listed twice in category3 adds
                        // its sub-categories twice.
                        if (i == 3) {
                            List<CategoryVO.LifeResponse> lifeList = categoryRepository
                                    .getAllLifeCategoryDevice(device.getId());
                            for (CategoryVO.LifeResponse life : lifeList) {
                                if (life.getId().equals(categoryVO.getNumber())) {
                                    CategoryVO.Life lifeCategory = categoryRepository
                                            .getLifeCategoryListAndLifeCategoryId(life.getId(), life.getCategoryId());

                                    // The lookup by life id and category id is expected to return
                                    // a row. A null result would throw a NullPointerException
                                    // here.
                                    subCategory.add(lifeCategory.getName());

                                    newSubCategoryList.add(AssistDeviceResponse.SubCategory.builder()
                                            .parentCategory(categoryVO.getName())
                                            .parentCategoryId(categoryVO.getNumber().longValue())
                                            .subCategory(lifeCategory.getName())
                                            .categoryId(lifeCategory.getId().longValue())
                                            .build());
                                }
                            }

                        }
                        // Stops after the first category whose number matches, so at most one name
                        // is added per stored code.
                        break;
                    }
                }
            }

            if (i == 1) {
                category1 = categoryResponseList;
            } else if (i == 2) {
                category2 = categoryResponseList;
            } else if (i == 3) {
                category3 = categoryResponseList;
            }
        }

        // 보조기기 이미지
        List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository
                .getAssistDeviceImageList(new BigDecimal(id));
        // Device image URLs. Only the branch for posts with a code returns this list.
        List<String> deviceImageResponseList = new ArrayList<>();
        for (OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceImageList) {
            deviceImageResponseList.add(deviceImage.getImageUrl());
        }

        // 보조기기 게시자 정보
        MemberResponseDto member = userRepository.getMemberProfile(device.getMemberId());
        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(device.getMemberId());
        int proposalCount = openPageRequestRepository.getMemberCount(device.getMemberId());

        // 아이디어
        List<AssistDeviceResponse.Idea> ideaList = new ArrayList<>();
        // ideaId is a comma-joined list of numeric ids. Each one is parsed with new BigDecimal, so
        // a non-numeric entry throws NumberFormatException. Each idea costs one query, and
        // getMemberType maps the idea author's role value.
        if (device.getIdeaId() != null) {
            List<String> ideaIdList = Arrays.asList(device.getIdeaId().split(","));
            for (String str : ideaIdList) {
                OpenPageRequestVO.Idea idea = openPageRequestRepository
                        .getIdeaListByUseDevice(new BigDecimal(str));
                AssistDeviceResponse.Idea ideaResult = AssistDeviceResponse.Idea.builder()
                        .id(idea.getId().longValue())
                        .status(idea.getStatus())
                        .title(idea.getTitle())
                        .nickname(idea.getNickname())
                        .role(OpenPlatformAssistDeviceService.getMemberType(idea.getRole()))
                        .build();

                ideaList.add(ideaResult);
            }
        }

        // 함께한 메이커
        List<AssistDeviceResponse.Member> joinMemberList = new ArrayList<>();
        // Each joined member id costs three queries: a profile read, a device count and a proposal
        // count. The member's role comes from the profile's ETC01 value through getMemberType.
        if (device.getJoinMemberId() != null) {
            List<String> joinMemberListId = Arrays.asList(device.getJoinMemberId().split(","));
            for (String str : joinMemberListId) {
                MemberResponseDto memberResponseDto = userRepository.getMemberProfile(str);
                AssistDeviceResponse.Member joinMember = AssistDeviceResponse.Member.builder()
                        .memberId(memberResponseDto.getMEMBER_ID())
                        .profileImage(memberResponseDto.getIMAGE_URL())
                        .nickname(memberResponseDto.getNICKNAME())
                        .role(OpenPlatformAssistDeviceService.getMemberType(memberResponseDto.getETC01()))
                        .devCount(openPlatformAssistDeviceRepository.getMemberDevice(str))
                        .proposalCount(openPageRequestRepository.getMemberCount(str))
                        .build();
                joinMemberList.add(joinMember);
            }
        }

        // 메뉴얼 정보
        List<AssistDeviceResponse.Manual> manualList = new ArrayList<>();

        // Builds each manual with its sub-manuals, their images, and the files attached under the
        // manual's own id with table name "OPEN_PLATFORM_MANUAL".
        List<OpenPlatformAssistDeviceVO.Manual> manualListResult = openPlatformAssistDeviceRepository
                .getManualListById(new BigDecimal(id));
        for (OpenPlatformAssistDeviceVO.Manual manual : manualListResult) {
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            List<AssistDeviceResponse.SubManual> subManualList = new ArrayList<>();

            List<OpenPlatformAssistDeviceVO.SubManual> subManualResponseList = openPlatformAssistDeviceRepository
                    .getSubManualListById(manual.getId());

            // Sub-manual order follows the repository's result. Every sub-manual gets its own
            // image query.
            for (OpenPlatformAssistDeviceVO.SubManual subManual : subManualResponseList) {
                List<OpenPlatformAssistDeviceVO.SubManualImage> subManualImageList = openPlatformAssistDeviceRepository
                        .getSubManualImageListById(subManual.getId());

                List<String> subManualImageResponseList = new ArrayList<>();
                for (OpenPlatformAssistDeviceVO.SubManualImage subManualImage : subManualImageList) {
                    subManualImageResponseList.add(subManualImage.getImageUrl());
                }
                // contents is split on commas into contentList, so a comma inside one content item
                // splits it into two entries. A null contents value would throw a
                // NullPointerException.
                AssistDeviceResponse.SubManual subManualResult = AssistDeviceResponse.SubManual.builder()
                        .id(subManual.getId().intValue())
                        .subManualImageList(subManualImageResponseList)
                        .title(subManual.getTitle())
                        .contentList(Arrays.asList(subManual.getContents().split(",")))
                        .build();

                subManualList.add(subManualResult);
            }

            // Manual files are keyed by manual id, not device id, which keeps them apart from the
            // device-level files fetched later under "OPEN_PLATFORM".
            List<OpenPlatformAssistDeviceVO.FileResponse> manualFileList = openPlatformAssistDeviceRepository
                    .getAssistFileByDeviceId(manual.getId(), "OPEN_PLATFORM_MANUAL");

            for (OpenPlatformAssistDeviceVO.FileResponse manualFile : manualFileList) {
                fileList.add(AssistDeviceResponse.File.builder()
                        .name(manualFile.getName())
                        .fileId(manualFile.getAttachId().longValue())
                        .fileSize(manualFile.getFileSzie().longValue())
                        .build());
            }

            // partsList is null, not empty, when a manual has no parts, and is split on commas
            // otherwise.
            AssistDeviceResponse.Manual manualResponse = AssistDeviceResponse.Manual.builder()
                    .id(manual.getId().intValue())
                    .title(manual.getTitle())
                    .partsList(manual.getParts() != null ? Arrays.asList(manual.getParts().split(",")) : null)
                    .fileList(fileList)
                    .subManualList(subManualList)
                    .build();

            manualList.add(manualResponse);
        }

        // Formats the device's register date as yyyy-MM-dd. Here the date comes as a date object,
        // unlike the list view where it is cut from a string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<AssistDeviceResponse.File> deviceFileList = new ArrayList<>();

        // Device-level files, returned with their names, attach ids and sizes only in the branch
        // for posts with a code.
        List<OpenPlatformAssistDeviceVO.FileResponse> deviceFileListResponse = openPlatformAssistDeviceRepository
                .getAssistFileByDeviceId(device.getId(), "OPEN_PLATFORM");

        for (OpenPlatformAssistDeviceVO.FileResponse deviceFile : deviceFileListResponse) {

            deviceFileList.add(AssistDeviceResponse.File.builder()
                    .name(deviceFile.getName())
                    .fileId(deviceFile.getAttachId().longValue())
                    .fileSize(deviceFile.getFileSzie().longValue())
                    .build());
        }

        // Posts with no code take a different path. Their images and files come from the attach
        // table under "OPEN_PLATFORM1" and "OPEN_PLATFORM3", and materials, content and device
        // info come from a separate lookup. Manuals, status and the usage fields are not returned
        // for such posts.
        if (device.getCode() == null) {
            // 기존 등록된 이미지
            List<OpenPageRequestVO.ExistFile> existImageList = attachRepository
                    .getAttachImageList("OPEN_PLATFORM1", device.getId());
            List<String> imageList = new ArrayList<>();
            for (OpenPageRequestVO.ExistFile existImage : existImageList) {
                // Each image URL is a fixed base prefix followed by the stored uuid, rather than a
                // URL read from an image row.
                imageList.add("https://203.0.113.10/at_rd/board/" + existImage.getUuid());
            }

            List<OpenPageRequestVO.ExistFile> existFileList = attachRepository
                    .getAttachList("OPEN_PLATFORM3", device.getId());
            // Attach-table files carry only a name and an id, so fileSize stays unset in this
            // branch.
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            for (OpenPageRequestVO.ExistFile existFile : existFileList) {
                fileList.add(AssistDeviceResponse.File.builder()
                        .name(existFile.getFileName())
                        .fileId(existFile.getId().longValue())
                        .build());
            }

            // 기존 등록된 오픈플랫폼
            OpenPlatformAssistDeviceVO.Exist existDevice = openPlatformAssistDeviceRepository
                    .getExistOpenPlatformById(new BigDecimal(id), "");

            // existDevice must not be null, because its getters are read unconditionally in the
            // builder below.
            log.debug("관리자 보조기기 기능 상세 조회 확인\n");
            return AssistDeviceResponse.InfoAdmin.builder()
                    .isShow(device.getIsShow())
                    .kakaoLink(device.getKakaoLink())
                    .imageList(imageList)
                    .title(device.getTitle())
                    .fileList(fileList)
                    .totalRating(device.getTotalRating().longValue())
                    .reviewCount(device.getCountCommnet().intValue())
                    .likeCount(device.getCountLike().intValue())
                    .storageCount(device.getCountStorage().intValue())
                    .fileDownCount(device.getFileDownCount().intValue())
                    .registerDate(format.format(device.getRegisterDate()))
                    .member(member.getNICKNAME() != null
                            ? AssistDeviceResponse.Member.builder()
                                    .memberId(member.getMEMBER_ID())
                                    .profileImage(member.getIMAGE_URL())
                                    .nickname(member.getNICKNAME())
                                    .role(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()))
                                    .devCount(devCount)
                                    .proposalCount(proposalCount)
                                    .build()
                            : AssistDeviceResponse.Member.builder()
                                    .nickname("탈퇴 회원")
                                    .devCount(devCount)
                                    .proposalCount(proposalCount)
                                    .build())
                    .category1(category1)
                    .category2(category2)
                    .category3(category3)
                    .subCategory(subCategory)
                    .ideaList(ideaList)
                    .videoLinkUrlList(device.getVideoLinkUrl() != null
                            ? Arrays.asList(device.getVideoLinkUrl().split(","))
                            : null)
                    .etcLinkUrlList(device.getEtcLinkUrl() != null
                            ? Arrays.asList(device.getEtcLinkUrl().split(","))
                            : null)
                    .nuriType(device.getNuriType())
                    .cclType(device.getCclType())
                    .joinMemberList(joinMemberList)
                    .isIdea(device.getIsIdea())
                    .isUseTest(device.getIsUseTest())
                    .badge(device.getBadge())
                    .newSubCategoryList(newSubCategoryList)
                    .materials(existDevice.getMaterials())
                    .content(existDevice.getContent())
                    .deviceInfo(existDevice.getDeviceInfo())
                    .build();
        }

        // Branch for posts with a code. It returns the device images and files, the code, status,
        // usage fields, make time and manuals. The uploader is built from the profile without the
        // nickname check used in the other branch.
        return AssistDeviceResponse.InfoAdmin.builder()
                .isShow(device.getIsShow())
                .kakaoLink(device.getKakaoLink())
                .imageList(deviceImageResponseList)
                .title(device.getTitle())
                .fileList(deviceFileList)
                .totalRating(device.getTotalRating().longValue())
                .reviewCount(device.getCountCommnet().intValue())
                .likeCount(device.getCountLike().intValue())
                .storageCount(device.getCountStorage().intValue())
                .fileDownCount(device.getFileDownCount().intValue())
                .code(device.getCode())
                .registerDate(format.format(device.getRegisterDate()))
                .member(AssistDeviceResponse.Member.builder()
                        .memberId(member.getMEMBER_ID())
                        .profileImage(member.getIMAGE_URL())
                        .nickname(member.getNICKNAME())
                        .role(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()))
                        .devCount(devCount)
                        .proposalCount(proposalCount)
                        .build())
                .status(device.getStatus())
                .category1(category1)
                .category2(category2)
                .category3(category3)
                .subCategory(subCategory)
                .ideaList(ideaList)
                .forAndPurposeUse(device.getForAndPurposeUse())
                .howUse(device.getHowUse())
                .makeTime(device.getMakeTime())
                .videoLinkUrlList(device.getVideoLinkUrl() != null
                        ? Arrays.asList(device.getVideoLinkUrl().split(","))
                        : null)
                .etcLinkUrlList(device.getEtcLinkUrl() != null
                        ? Arrays.asList(device.getEtcLinkUrl().split(","))
                        : null)
                .nuriType(device.getNuriType())
                .cclType(device.getCclType())
                .joinMemberList(joinMemberList)
                .manualList(manualList)
                .isIdea(device.getIsIdea())
                .isUseTest(device.getIsUseTest())
                .badge(device.getBadge())
                .newSubCategoryList(newSubCategoryList)
                .build();
    }

    /**
     * 보조기기 수정
     * 
     * @param : id(보조기기 아이디), request(수정 내용), fileList(새로 등록할 파일)
     */
    @Transactional
    public void updateAssistDevice(Long id, AssistDeviceRequest.Edit request, List<MultipartFile> fileList) {
        // 현재 로그인 한 유저 id
        String memberId = loginService.getLoginMemberId();

        // 카테고리 빈 값 체크
        if (request.getCategory1() != null && request.getCategory2() != null && request.getCategory3() != null
                && !request.getCategory1().equals("") && !request.getCategory2().equals("")
                && !request.getCategory3().equals("")) {
            // 해당 보조기기 수정
            openPlatformAssistDeviceRepository.updateAssistDevice(OpenPlatformAssistDeviceVO.Edit.builder()
                    .category1(OpenPlatformAssistDeviceService.modifyCategory(request.getCategory1()))
                    .category2(OpenPlatformAssistDeviceService.modifyCategory(request.getCategory2()))
                    .category3(OpenPlatformAssistDeviceService.modifyCategory(request.getCategory3()))
                    .title(request.getTitle())
                    .forAndPurposeUse(request.getForAndPurposeUse())
                    .howUse(request.getHowUse())
                    .makeTime(request.getMakeTime())
                    .videoUrl(request.getVideoLinkUrl())
                    .etcLinkUrl(request.getEtcLinkUrl())
                    .nuriType(request.getNuriType())
                    .cclType(request.getCclType())
                    .ideaId(request.getIdeaId())
                    .joinMemberId(request.getJoinMemberId())
                    .kakaoLink(request.getKakaoLink())
                    .memberId(memberId)
                    .isIdea(request.getIsIdea())
                    .isUseTest(request.getIsUseTest())
                    .badge(request.getBadge())
                    .id(new BigDecimal(id))
                    .isShow(request.getIsShow())
                    .build());

            // 기존 서브카테고리 삭제
            openPlatformAssistDeviceRepository.deleteSubCategoryDevice(new BigDecimal(id));

            // 새로운 서브 카테고리 추가
            for (AssistDeviceRequest.SubCategory subCategory : request.getSubCategorieList()) {

                // Maps the category number in each request entry to a category id, and the
                // sub-category name to a sub-category id. The previous links were deleted just
                // before this loop, so the request list fully replaces them. The list must be
                // non-null for the loop to start.
                BigDecimal categoryId = categoryRepository
                        .getCategoryByCategoryNumber(subCategory.getCategoryName());

                BigDecimal subCategoryId = categoryRepository
                        .findSubCategoryIdByCategoryName(subCategory.getSubCategoryName());
        
                // One link row is inserted per request entry, in request order, using the ids
                // looked up above.
                openPlatformAssistDeviceRepository.insertSubCategoryToDevice(new BigDecimal(id),
                        categoryId, subCategoryId);
            }

            // fileList must be non-null. An empty list leaves the stored files untouched, so an
            // edit without uploads keeps the old files.
            if (!fileList.isEmpty()) {
                log.debug("file 존재");
                Calendar calendar = Calendar.getInstance();

                // Year and month are taken once and stamped on every attach row of this update.
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so adding one gives 1 to 12. The value is later
                // stored with Integer.toString, so March becomes "3" with no zero padding.
                int month = calendar.get(Calendar.MONTH) + 1;

                // Before the first non-empty file is stored, the device's files stored until now are
                // removed from disk, with their file and attach rows.
                List<OpenPlatformAssistDeviceVO.FileDelete> deviceFileList = openPlatformAssistDeviceRepository
                        .findFileByDeviceIdAndTableName(new BigDecimal(id), "OPEN_PLATFORM");

                // Every part, empty ones included, goes through validateFile before the loop below
                // deletes or writes anything on disk.
                fileList.forEach(multipartFile -> FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL));
                // 비어 있지 않은 파일마다 새로 저장
                for (MultipartFile multipartFile : fileList) {

                    // Zero-byte parts are skipped. They neither trigger deletion of the old files
                    // nor create a stored file.
                    if (!(multipartFile.getSize() == 0)) {

                        // For each old device file, the disk file is deleted first and then its
                        // rows are removed. deleteAssistDeviceFile removes by device id and table
                        // name, while the attach row goes by its own attach id.
                        for (OpenPlatformAssistDeviceVO.FileDelete deviceFile : deviceFileList) {
                            File image = new File(deviceFile.getFileUrl());

                            // A disk file that is already gone is only logged here, and its
                            // device-file and attach rows stay in place.
                            if (image.exists()) {
                                // 존재하는 경우 파일 삭제
                                if (image.delete()) {
                                    openPlatformAssistDeviceRepository.deleteAssistDeviceFile(new BigDecimal(id),
                                            "OPEN_PLATFORM");

                                    openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());

                                    log.debug("파일 삭제 성공");
                                } else {
                                    // The exception is unchecked, since the method declares none,
                                    // so the transaction rolls back the row deletions. Disk files
                                    // already removed in earlier iterations remain removed.
                                    throw new CannotDeleteFileException();
                                }

                            } else {
                                log.debug("존재하지 않는 파일입니다.");
                            }
                        }
                        // Emptying the list means only the first non-empty upload clears the old
                        // files. Later uploads in the same request do not delete the files stored
                        // just before them.
                        deviceFileList.clear();

                        // The extension is whatever follows the last dot. For example,
                        // "photo.final.png" gives "png". A name with no dot, or whose only dot is
                        // the first character, gets an empty extension, which stores the file as
                        // "<uuid>." in that case. getOriginalFilename must be non-null.
                        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
                        String extension = "";
                        if (lastIndexOfDot > 0) {
                            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
                        }

                        // 파일 저장
                        String fileName = UUID.randomUUID().toString();

                        // The stored name is a random UUID plus the extension, so different
                        // uploads with the same original name never collide. cleanPath normalizes
                        // the joined name before it is resolved under the device upload directory.
                        Path serverPath = Paths
                                .get(PathUrl.DEVICE_FILE_PATH.getUpload() + File.separator +
                                        StringUtils.cleanPath(fileName + "." + extension));

                        try {
                            // REPLACE_EXISTING would overwrite a file of the same name, which with
                            // a random UUID name is not expected to exist.
                            Files.copy(multipartFile.getInputStream(), serverPath,
                                    StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(),
                                    e.getMessage());
                            // A failed copy is logged with the original name and rethrown as
                            // FailToStoreFileException. Rows roll back, but files already written
                            // or deleted on disk by this call are not restored.
                            throw new FailToStoreFileException();
                        }

                        // The editor's profile is read once per stored file, only to copy the
                        // nickname onto the attach row.
                        MemberResponseDto member = userRepository.getMemberProfile(memberId);

                        // The new attach id is the current highest id plus one, or 1 when the
                        // attach table is empty. For example, a last id of 41 gives 42. The same
                        // id links the attach row to the device-file row inserted next.
                        BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                        fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);

                        // 첨부 파일 정보 저장
                        openPlatformAssistDeviceRepository
                                .insertAssistDeviceFileToAttach(OpenPlatformAssistDeviceVO.FileRequest.builder()
                                        .id(fileId)
                                        .uuid(PathUrl.DEVICE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
                                        .fileName(multipartFile.getOriginalFilename())
                                        .year(Integer.toString(year))
                                        .month(Integer.toString(month))
                                        .orderSeq(new BigDecimal(1))
                                        .tableName("OPEN_PLATFORM")
                                        .tableSeq(new BigDecimal(id))
                                        .memberId(memberId)
                                        .nickname(member.getNICKNAME())
                                        .build());

                        // 보조기기 파일 정보 저장
                        openPlatformAssistDeviceRepository
                                .insertAssistDeviceFile(OpenPlatformAssistDeviceVO.OpenRequestFile.builder()
                                        .id(new BigDecimal(id))
                                        .attachId(fileId)
                                        .fileUrl(PathUrl.DEVICE_FILE_PATH.getUpload() + "/" + fileName + "."
                                                + extension)
                                        .fileName(multipartFile.getOriginalFilename())
                                        .fileSize(new BigDecimal(multipartFile.getSize()))
                                        .tableName("OPEN_PLATFORM")
                                        .build());
                    }

                }
            }

            // Reached only after every category was present and all uploads were stored.
            log.debug("관리자 보조기기 내용 수정 기능 완료\n");
        } else {
            // Thrown when any of the three category strings is null or empty. Nothing is updated
            // in that case, not even the title or the sub-categories.
            throw new NotFoundCategoryException();
        }
    }

    /**
     * 보조기기 삭제 기능
     * 
     * @param : id(보조기기 아이디), useTarget(요청 주체, "User"이면 작성자 본인인지 확인)
     */
    @Transactional
    public void deleteAssistDevice(Long id, String useTarget) {
        // Entry trace for a delete request.
        log.debug("보조기기 삭제 기능 확인");

        // memberId is assigned only on the "User" path. The admin path never reads it.
        String memberId;
        // The ownership check runs only when the caller passes "User". Any other value skips it.
        // useTarget must be non-null, or equals throws a NullPointerException.
        if (useTarget.equals("User")) {
            // 현재 로그인한 사용자의 아이디 가져오기
            memberId = loginService.getLoginMemberId();

            // 보조기기 게시글 정보 가져오기
            OpenPlatformAssistDeviceVO.Detail detail = openPlatformAssistDeviceRepository
                    .getOpenPlatfromOne(new BigDecimal(id));

            // Only the "User" path checks that the device exists. Other callers go straight to the
            // cascade below.
            if (detail == null) {
                throw new NotFoundAssistDeviceException();
            }
            // A member may delete only their own post. Any mismatch between the stored author and
            // the logged-in id throws before anything is removed.
            if (!detail.getMemberId().equals(memberId)) {
                throw new NotHavePermissonException();
            }
        }

        // The same id is reused for every device-keyed query below.
        BigDecimal deviceId = new BigDecimal(id);
        // 이미지 경로도 같이 삭제해야함
        List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository
                .findImageUrlByDeviceIdAndTableName(deviceId, "OPEN_PLATFORM");

        // For each device image, the file name is taken from the URL and looked up in the device
        // image upload directory, then the image rows are removed. URL.getFile keeps a query
        // string, so a path like "/board/a.png?v=1" yields the name "a.png?v=1".
        for (OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceImageList) {

            try {
                String imageName = new URL(deviceImage.getImageUrl()).getFile();
                // 마지막 "/" 이후의 문자열만 추출
                log.debug("----------------------------------------");
                log.debug("이미지 이름 " + imageName);
                log.debug("----------------------------------------");
                // Keeps only the text after the last slash, so "/board/abc.png" becomes "abc.png".
                // A name with no slash is kept whole, because lastIndexOf returns -1 and the
                // substring starts at 0.
                imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                log.debug("----------------------------------------");
                log.debug("변환된 이미지 이름 " + imageName);
                log.debug("----------------------------------------");

                File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                // Unlike update, a missing disk file still has its rows removed here, so stale
                // rows do not outlive the post.
                if (image.exists()) {
                    // 존재하는 경우 이미지 삭제
                    if (image.delete()) {
                        // Image rows are deleted by device id and table name, which covers all of
                        // the device's images at once, not just the one handled in this iteration.
                        openPlatformAssistDeviceRepository.deleteAssistDeviceImage(deviceId, "OPEN_PLATFORM");
                        log.debug("파일 삭제 성공" + imageName);

                    } else {
                        throw new CannotDeleteFileException();
                    }

                } else {
                    openPlatformAssistDeviceRepository.deleteAssistDeviceImage(deviceId, "OPEN_PLATFORM");
                    log.debug("존재하지 않는 파일입니다.");
                }
            } catch (MalformedURLException e) {
                // An unparseable URL is only logged. That image's disk file and rows are left as
                // they are, and the loop moves on.
                log.error(e.getMessage());
            }
        }

        // 보조기기 파일 삭제

        List<OpenPlatformAssistDeviceVO.FileDelete> deviceFileList = openPlatformAssistDeviceRepository
                .findFileByDeviceIdAndTableName(deviceId, "OPEN_PLATFORM");

        // Device files store a full disk path, built by the update method, so they are opened
        // directly without URL parsing.
        for (OpenPlatformAssistDeviceVO.FileDelete deviceFile : deviceFileList) {
            File image = new File(deviceFile.getFileUrl());

            if (image.exists()) {
                // 존재하는 경우 파일 삭제
                if (image.delete()) {
                    openPlatformAssistDeviceRepository.deleteAssistDeviceFile(deviceId, "OPEN_PLATFORM");

                    openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());

                    log.debug("파일 삭제 성공");
                } else {
                    throw new CannotDeleteFileException();
                }

            } else {
                // A missing disk file still drops the device-file row and the matching attach row,
                // keeping both tables in step.
                openPlatformAssistDeviceRepository.deleteAssistDeviceFile(deviceId, "OPEN_PLATFORM");
                openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());
                log.debug("존재하지 않는 파일입니다.");
            }
        }

        // 보조기기 매뉴얼 삭제

        List<OpenPlatformAssistDeviceVO.Manual> manualList = openPlatformAssistDeviceRepository
                .getManualListById(deviceId);
        // For each manual, the sub-manual images are removed first, then the manual's files, then
        // its sub-manual rows. The manual rows themselves are removed later, together, by device
        // id.
        for (OpenPlatformAssistDeviceVO.Manual manual : manualList) {
            List<OpenPlatformAssistDeviceVO.SubManual> subManualList = openPlatformAssistDeviceRepository
                    .getSubManualListById(manual.getId());

            for (OpenPlatformAssistDeviceVO.SubManual subManual : subManualList) {

                List<OpenPlatformAssistDeviceVO.SubManualImage> subManualImages = openPlatformAssistDeviceRepository
                        .getSubManualImageListById(subManual.getId());

                // Sub-manual images use the same name extraction and upload directory as device
                // images.
                for (OpenPlatformAssistDeviceVO.SubManualImage subImage : subManualImages) {
                    try {
                        String imageName = new URL(subImage.getImageUrl()).getFile();
                        // 마지막 "/" 이후의 문자열만 추출
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                        File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                        log.debug("----------------------------------------");
                        log.debug("변환된 이미지 이름 " + imageName);
                        log.debug("----------------------------------------");

                        log.debug("----------------------------------------");
                        log.debug("서브 메뉴얼 id : " + subManual.getId().intValue());
                        log.debug("----------------------------------------");

                        log.debug("----------------------------------------");
                        log.debug("서브 메뉴얼 타이틀 : " + subManual.getTitle());
                        log.debug("----------------------------------------");

                        if (image.exists()) {
                            // 존재하는 경우 이미지 삭제
                            if (image.delete()) {
                                // Image rows here are keyed by sub-manual id with the manual table
                                // name, so they never touch the device's own image rows.
                                openPlatformAssistDeviceRepository
                                        .deleteAssistDeviceImage(subManual.getId(), "OPEN_PLATFORM_MANUAL");

                                log.debug("파일 삭제 성공" + imageName);

                            } else {
                                throw new CannotDeleteFileException();
                            }

                        } else {
                            openPlatformAssistDeviceRepository
                                    .deleteAssistDeviceImage(subManual.getId(), "OPEN_PLATFORM_MANUAL");
                            log.debug("존재하지 않는 파일입니다.");
                        }
                    } catch (MalformedURLException e) {
                        log.error(e.getMessage());
                    }
                }
            }

            // Manual files are keyed by manual id under "OPEN_PLATFORM_MANUAL", matching how the
            // detail view reads them.
            List<OpenPlatformAssistDeviceVO.FileDelete> deviceManualFileList = openPlatformAssistDeviceRepository
                    .findFileByDeviceIdAndTableName(manual.getId(), "OPEN_PLATFORM_MANUAL");

            for (OpenPlatformAssistDeviceVO.FileDelete deviceFile : deviceManualFileList) {
                File image = new File(deviceFile.getFileUrl());

                if (image.exists()) {
                    // 존재하는 경우 파일 삭제
                    if (image.delete()) {
                        openPlatformAssistDeviceRepository.deleteAssistDeviceFile(manual.getId(), "OPEN_PLATFORM_MANUAL");

                        openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());

                        log.debug("파일 삭제 성공");
                    } else {
                        throw new CannotDeleteFileException();
                    }

                } else {

                    openPlatformAssistDeviceRepository.deleteAssistDeviceFile(manual.getId(), "OPEN_PLATFORM_MANUAL");
                    openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());
                    log.debug("존재하지 않는 파일입니다.");
                }
            }

            // Sub-manual rows go only after their images and files have been handled, since those
            // lookups need the sub-manual ids.
            openPlatformAssistDeviceRepository.deleteAssistDeviceSubManual(manual.getId());

        }

        // 후기 이미지 삭제
        // 보조기기에 등록된 후기 가져오기 (최대 300개)
        List<OpenPlatformAssistDeviceVO.ReviewResponse> reviewList = openPlatformAssistDeviceRepository
                .getAllReviewList(OpenPlatformAssistDeviceVO.ReviewRequest.builder()
                        .id(deviceId)
                        .page(1)
                        .size(300)
                        .build());

        // Review images are keyed by review id under the table name "REVIEW", and each review is
        // handled independently.
        for (OpenPlatformAssistDeviceVO.ReviewResponse review : reviewList) {
            List<OpenPlatformAssistDeviceVO.DeviceImage> deviceReviewImageList = openPlatformAssistDeviceRepository
                    .findImageUrlByDeviceIdAndTableName(review.getId(), "REVIEW");

            for (OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceReviewImageList) {

                try {
                    String imageName = new URL(deviceImage.getImageUrl()).getFile();

                    // 마지막 "/" 이후의 문자열만 추출
                    imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

                    File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                    // The same rule as for device images applies: a missing disk file still has
                    // its rows removed, and a failed delete throws.
                    if (image.exists()) {
                        // 존재하는 경우 이미지 삭제
                        if (image.delete()) {
                            openPlatformAssistDeviceRepository.deleteAssistDeviceImage(review.getId(), "REVIEW");
                            log.debug("파일 삭제 성공" + imageName);

                        } else {
                            throw new CannotDeleteFileException();
                        }

                    } else {
                        openPlatformAssistDeviceRepository.deleteAssistDeviceImage(review.getId(), "REVIEW");
                        log.debug("존재하지 않는 파일입니다.");
                    }
                } catch (MalformedURLException e) {
                    log.error(e.getMessage());
                }

            }

        }

        // Like and storage rows are found by device id and table name, then removed one by one by
        // their own ids.
        List<OpenPageRequestVO.Delete> likeIdList = likeRepository.getLikeAndStorageByIdAndName(deviceId, "OPEN_PLATFORM");

        for (OpenPageRequestVO.Delete like : likeIdList) {
            likeRepository.deleteLikeAndStorageById(like.getId());
        }

        // 후기 삭제
        openPlatformAssistDeviceRepository.deleteAssistDeviceReviewByOpenPlatform(deviceId);

        // 보조기기 매뉴얼 삭제
        openPlatformAssistDeviceRepository.deleteAssistDeviceManual(deviceId);

        // 보조기기 삭제
        openPlatformAssistDeviceRepository.deleteAssistDevice(deviceId);

        // Review comments are read by device id after the device row is gone, so this lookup
        // depends only on the id, not on the device row.
        List<CommentVO.AssistDeviceReview> deviceReviewList = commentRepository.getReviewsByDeviceId(deviceId);

        for (CommentVO.AssistDeviceReview deviceReview : deviceReviewList) {
            // The outer catch takes any exception, including CannotDeleteFileException from the
            // inner block. A failed image delete here is therefore logged and the method goes on,
            // unlike the earlier loops, which abort.
            try {
                List<CommentVO.OpenRequestCommentImage> commentImageList = commentRepository
                        .getCommentImageList(deviceReview.getReviewSeq());

                for (CommentVO.OpenRequestCommentImage commentImage : commentImageList) {

                    try {
                        String imageName = new URL(commentImage.getImageUrl()).getFile();
                        // 마지막 "/" 이후의 문자열만 추출
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                        File image = new File(PathUrl.DEVICE_IMAGE_PATH.getUpload() + "/" + imageName);

                        if (image.exists()) {
                            // 존재하는 경우 이미지 삭제
                            if (image.delete()) {
                                // Comment image rows are removed by review sequence, covering
                                // every image of that review in one call.
                                commentRepository.deleteComentReviewImage(deviceReview.getReviewSeq());
                                log.debug("파일 삭제 성공" + imageName);

                            } else {
                                throw new CannotDeleteFileException();
                            }

                        } else {
                            commentRepository.deleteComentReviewImage(deviceReview.getReviewSeq());
                            log.debug("존재하지 않는 파일입니다.");
                        }
                    } catch (MalformedURLException e) {
                        log.error(e.getMessage());
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                log.error(e.getMessage());
            }

        }

        openPlatformAssistDeviceRepository.deleteAssistDevice(deviceId);

        // Removes reviews stored on the article side that carry the same device id, the last step
        // of the cascade.
        articleRepository.deleteReviewById(deviceId);

    }
}
