/*
 * Runs the idea board of the open platform: paged and searched listings, the detail and edit
 * views, registration and editing with image and document uploads, comments and replies with
 * likes, and likes or bookmarks (gubun STORAGE) on ideas. Methods read or write through the
 * injected repositories and assemble response DTOs, taking the acting member from LoginService.
 * Category codes travel as comma-separated strings: modifyCategory prefixes each code with "00"
 * before storage, and the read paths strip the zeros again before matching the numbers held by
 * CategoryRepository. New row IDs are the repository's last index plus one, read just before each
 * insert. Uploaded files are written to disk first and then recorded in the database.
 */
package egovframework.openplatform.service.open_request;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.common.XssFilterUtil;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.dto.comment.CommentResponse;
import egovframework.openplatform.dto.open_request.IdeaRequest;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import egovframework.openplatform.dto.open_request.OpenRequestDto;
import egovframework.openplatform.dto.open_request.OpenRequestItemDto;
import egovframework.openplatform.dto.openplatform.MainOpenPageRequestDto;
import egovframework.openplatform.dto.openplatform.MainOpenRequestDto;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.assist_device.AlreadyTemporaryArticleException;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.NotFoundCategoryException;
import egovframework.openplatform.exception.open_request.NotFoundOpenRequestCommentException;
import egovframework.openplatform.exception.open_request.NotFoundOpenRequestException;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.common.AttachRepository;
import egovframework.openplatform.repository.openplatform.AlarmRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.CategoryVO;
import egovframework.openplatform.vo.alarm.AlarmVO;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Lombok's RequiredArgsConstructor generates a constructor for the final fields, so Spring injects
 * the eight collaborators below through it; the class keeps no other instance state.
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class OpenPageRequestService {

    public static final int MAIN_OPEN_PAGE_REQUEST_CNT = 2;

    /**
     * Supplies the ID of the logged-in member; getRelationList and getExistOpenPageRequest turn a
     * null result into "" and getAllCommentList treats null as a guest, so a null return is
     * handled on those paths.
     */
    private final LoginService loginService;
    private final OpenPageRequestRepository openPageRequestRepository;
    private final UserRepository userRepository;
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;
    private final CategoryRepository categoryRepository;
    private final CommentRepository commentRepository;
    private final AttachRepository attachRepository;
    private final AlarmRepository alarmRepository;


    /**
     * MAIN - GET 아이디어 목록 조회
     *
     * @param currentPage : 현재 페이지
     * @param pageSize    : 페이지 사이즈
     * @return : 메인페이지 - 아이디어 게시글 응답
     */
    public MainOpenRequestDto getMainOpenRequestList(int currentPage, int pageSize) {

        // Builds the main-page idea block: one page of rows from the repository, each rewritten in
        // place for display, plus the overall count.
        log.debug("메인페이지 1. getOpenRequestList(아이디어조회) 메서드 기능 동작");
        log.debug("getOpenRequestList 입력값={} {}", currentPage, pageSize);
        // The rows arrive with raw comma-separated category columns and the author's member type;
        // both are normalised in the loop below before the list is returned.
        List<MainOpenPageRequestDto> list = openPageRequestRepository.getMainOpenPageRequestList(currentPage, pageSize);

        for (MainOpenPageRequestDto dto : list) {

            // Pads each category code to three digits and drops "000"; for example a stored
            // "007,0012,000" becomes "007,012".
            formatAndFilterCategory(dto);
            // A null nickname is taken as an author whose member row is gone, and only the
            // nickname is replaced with the placeholder; the member type and role are left as the
            // row had them.
            if (dto.getNickname() == null) {
                // 회원 아닌 경우
                dto.setNickname("탈퇴 회원");
            } else {
                // A member type holding several values, such as "2,5", is cut to its first
                // character, giving "2"; in this branch the role field keeps whatever the row
                // held.
                if (dto.getMemberType().contains(",")) {
                    dto.setMemberType(dto.getMemberType().substring(0, 1));
                } else {
                    // A single member type is translated into the role label by
                    // OpenPlatformAssistDeviceService.getMemberType, while the raw type stays in
                    // memberType.
                    dto.setRole(OpenPlatformAssistDeviceService.getMemberType(dto.getMemberType()));
                }
            }
        }

        // Counted by its own query with no paging arguments, so the total is not limited to the
        // rows in this page.
        int totalRequestCnt = openPageRequestRepository.getMainOpenPageRequestTotalCnt();
        log.debug("getOpenRequestList의 개수={}", totalRequestCnt);

        MainOpenRequestDto response = MainOpenRequestDto.builder()
                .openRequestList(list)
                .totalOpenRequestCount(totalRequestCnt)
                .build();

        log.debug("getOpenRequestList 출력값={}", list);
        return response;
    }

    /**
     * 카테고리 값을 3자리로 맞추고 "000" 값은 제외
     *
     * @param dto : 메인페이지 아이디어 항목
     */
    public void formatAndFilterCategory (
            MainOpenPageRequestDto dto
    ) {
        // One shared empty array stands in for a null column, so a null category yields an empty
        // string after formatting rather than a NullPointerException.
        String[] emptyStringArr = {};
        String[] category1 = dto.getCategory1() == null ? emptyStringArr : dto.getCategory1().split(",");
        String[] category2 = dto.getCategory2() == null ? emptyStringArr : dto.getCategory2().split(",");
        String[] category3 = dto.getCategory3() == null ? emptyStringArr : dto.getCategory3().split(",");

        List<String> category1List = new ArrayList<>();
        List<String> category2List = new ArrayList<>();
        List<String> category3List = new ArrayList<>();

        // Each piece must be a decimal integer: Integer.parseInt throws NumberFormatException on
        // anything else, including the single empty piece that an empty-string column splits into.
        // %03d pads to at least three digits, so 7 becomes "007" and 12 becomes "012", while 1234
        // keeps all four digits; a code that parses to 0 is left out.
        for(String item : category1) {
            String afterFormat = String.format("%03d", Integer.parseInt(item));
            if (!afterFormat.equals("000")) {
                category1List.add(afterFormat);
            }
        }

        // Same formatting as the first level, applied to the second-level codes.
        for(String item : category2) {
            String afterFormat = String.format("%03d", Integer.parseInt(item));
            if (!afterFormat.equals("000")) {
                category2List.add(afterFormat);
            }
        }

        // Same formatting again for the third-level codes.
        for(String item : category3) {
            String afterFormat = String.format("%03d", Integer.parseInt(item));
            if (!afterFormat.equals("000")) {
                category3List.add(afterFormat);
            }
        }

        // The filtered lists are joined back with commas and written over the DTO's original
        // strings; running this twice on the same DTO gives the same result, since "007" parses
        // back to 7 and pads to "007" again.
        dto.setCategory1(convertToStringFromList(category1List));
        dto.setCategory2(convertToStringFromList(category2List));
        dto.setCategory3(convertToStringFromList(category3List));
    }

    /**
     * Joins the strings with commas and no trailing separator: ["007", "012"] gives "007,012", a
     * single element gives itself, and an empty list gives "".
     */
    public String convertToStringFromList(
            List<String> list
    ) {
        StringBuilder stringBuilder = new StringBuilder();

        // The last index is appended bare and every earlier one with a comma after it, which keeps
        // a trailing comma off the result.
        for(int i = 0; i < list.size(); i++) {
            if(i == list.size() - 1) {
                stringBuilder.append(list.get(i)); // 마지막 index
            } else {
                stringBuilder.append(list.get(i) + ",");
            }
        }

        return stringBuilder.toString();
    }


    /**
     * GET 아이디어 검색 조회
     *
     * @param category1     : 1차 카테고리
     * @param category2     : 2차 카테고리
     * @param category3     : 3차 카테고리
     * @param subCategory   : 보조기기 카테고리
     * @param query         : 아이디어 게시글 타이틀 명칭
     * @param orderType     : 정렬 기준
     * @param filterType    : 필터 타입
     * @param currentPage   : 현재페이지
     * @param pageSize      : 페이지 사이즈
     * @param memberId      : 회원 아이디
     * @param code          : 코드값
     * @return : 아이디어 등록&검색 조회 목록 응답
     */
    public OpenRequestDto getOpenRequestList(
            List<String> category1,
            List<String> category2,
            List<String> category3,
            List<Integer> subCategory,
            String query,
            String orderType,
            String filterType,
            int currentPage,
            int pageSize,
            String memberId,
            String code) {

        // Runs the filtered search: widens the category codes to their stored form, fetches one
        // page and a total with the same filters, then attaches each row's files and author role.
        log.debug("아이디어 등록&검색 목록 조회 기능 확인");
        log.debug("아이디어 등록&검색 목록 조회 입력값={},{},{},{}", currentPage, pageSize, memberId, code);


        // Fresh lists keep the caller's category lists unchanged; each input list must be
        // non-null, since size() is called on it directly.
        List<String> newCategory1 = new ArrayList<String>();
        List<String> newCategory2 = new ArrayList<String>();
        List<String> newCategory3 = new ArrayList<String>();


        // Prefixes search codes with "00" as modifyCategory stores them: "7" becomes "007" and
        // "12" becomes "0012".
        for (int i =0; i<category1.size(); i++) {
            newCategory1.add("00" + category1.get(i));
        }
        for (int i =0; i<category2.size(); i++) {
            newCategory2.add("00" + category2.get(i));
        }
        for (int i =0; i<category3.size(); i++) {
            newCategory3.add("00" + category3.get(i));
        }

        // The page query gets the paging values and memberId; the count on the next step takes the
        // same filters without paging or member, so totalSize is not limited to this page.
        List<OpenRequestItemDto> list = openPageRequestRepository.getOpenRequestList(newCategory1, newCategory2, newCategory3, subCategory, query, orderType, filterType, currentPage, pageSize, memberId, code);

        int totalSize = openPageRequestRepository.getOpenRequestSize(newCategory1, newCategory2, newCategory3, subCategory, query, orderType , filterType, code);

        for (OpenRequestItemDto itemDto : list) {

            // One file query runs per row on the page, keyed by the row's ideaSeq converted to
            // BigDecimal, so a page of ten rows costs ten extra queries.
            List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(new BigDecimal(itemDto.getIdeaSeq()));
            List<IdeaResponse.File> fileUrlList = new ArrayList<>();

            // The repository list must be non-null; the emptiness test only skips the loop, so an
            // idea without files still gets an empty fileList, not null.
            if(!fileList.isEmpty()) {
                for(OpenPageRequestVO.File file : fileList) {
                    // Only attach id, original name and byte size go into the response; the stored
                    // file URL is not copied.
                    IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                            .attachId(file.getAttachId().longValue())
                            .name(file.getFileName())
                            .fileSize(file.getFileSize().longValue())
                            .build();
                    fileUrlList.add(fileResponse);
                }
            }

            itemDto.setFileList(fileUrlList);
            // Both the nickname and the member type must be present to compute a role; if either
            // is null the row is shown as a withdrawn member in nickname and role alike.
            if (itemDto.getNickname() != null && itemDto.getMemberType() != null) {
                itemDto.setRole(OpenPlatformAssistDeviceService.getMemberType(itemDto.getMemberType()));
            } else {
                // 회원 아닌 경우
                itemDto.setNickname("탈퇴 회원");
                // Nickname and role get the same placeholder text, so a client showing either
                // field sees the withdrawn-member label.
                itemDto.setRole("탈퇴 회원");
            }
        }

        log.debug("총개수={}", totalSize);
        return OpenRequestDto.builder()
                .openRequestList(list)
                .totalSize(totalSize)
                .build();

    }


    /**
     * POST 아이디어 등록 기능
     *
     * @param request : 아이디어 등록 요청 폼
     * @param imageList : 이미지 리스트
     * @param fileList : 파일리스트
     * @param temporary: 임시저장 유무
     */
    @Transactional
    public void createIdea(
            IdeaRequest.Register request,
            List<MultipartFile> imageList,
            List<MultipartFile> fileList,
            String temporary
    ) {
        // Registers an idea or a draft in one transaction: validates and widens categories,
        // enforces the one-draft rule, inserts the idea row, then stores images and documents. The
        // exceptions thrown here are unchecked, so any of them, such as a file-storage failure,
        // rolls back the rows written so far.
        log.debug("아이디어 등록 기능 확인");
        // ID 증가값 가져오기
        BigDecimal id = openPageRequestRepository.getOpenPageRequestLastIndex();
        // The new idea ID is the last index plus one, read before the insert: a last index of 41
        // yields 42, and null from an empty table starts at 1.
        if (id == null) {
            id = BigDecimal.ONE;
        } else {
            id = id.add(BigDecimal.ONE);
        }

        // memberId becomes both the idea's owner and the key for the draft check below.
        String memberId = loginService.getLoginMemberId();


        // The public code is nine characters, each drawn independently from these 62 letters and
        // digits; it is stored on the idea and returned by getOpenRequestInfo and
        // getExistOpenPageRequest.
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder code = new StringBuilder();
        Random random = new Random();

        for(int i = 0; i < 9; i++) {
            // 랜덤 인덱스 생성
            int index = random.nextInt(characters.length());
            // 해당 인덱스에 위치한 문자를 StringBuilder에 추가
            code.append(characters.charAt(index));
        }

        // 카테고리가 지정되지 않는 경우
        if (request.getCategory1() == null || request.getCategory2() == null || request.getCategory3() == null) {
            // A null category is rejected first so the equals("") checks on the next line cannot
            // throw; both cases raise the same NotFoundCategoryException before anything is
            // written.
            throw new NotFoundCategoryException();
        } else if (request.getCategory1().equals("") || request.getCategory2().equals("") || request.getCategory3().equals(""))
            throw new NotFoundCategoryException();


        // Rewrites the three category strings on the request itself with modifyCategory, for
        // example "3,15" into "003,0015"; because the request object is changed, its category
        // getters return the stored form after this loop.
        for (int i = 1; i <= 3; i++) {
            String modifiedCategory = "";

            if (i == 1) {
                modifiedCategory = modifyCategory(request.getCategory1());
                request.setCategory1(modifiedCategory);
            } else if (i == 2) {
                modifiedCategory = modifyCategory(request.getCategory2());
                request.setCategory2(modifiedCategory);
            } else {
                modifiedCategory = modifyCategory(request.getCategory3());
                request.setCategory3(modifiedCategory);
            }
        }

        // deleteYn carries the draft state into the insert: "Y" marks a draft and "N" a normal
        // post.
        String deleteYn = "";

        // temporary must be non-null, since equals is called on it; any value other than exactly
        // "Y" registers a normal post.
        if(temporary.equals("Y")) {
            deleteYn = "Y";
            // 임시저장이 된 값이 있는지 없는지
            int temporaryCount = openPageRequestRepository.getTemporaryOpenPageRequest(memberId);

            // Only a count of exactly one raises AlreadyTemporaryArticleException, so a member
            // with no draft may save one and the next draft attempt is refused; getIsTemporary
            // reads the same count.
            if (temporaryCount == 1) {
                throw new AlreadyTemporaryArticleException();
            }
        } else {
            deleteYn = "N";
        }

        // 1. Open_page_request 테이블에 데이터 저장
        openPageRequestRepository.insertOpenPageRequest(
                OpenPageRequestVO.Register.builder()
                        .id(id)
                        .memberId(memberId)
                        .category1(request.getCategory1())
                        .category2(request.getCategory2())
                        .category3(request.getCategory3())
                        .title(XssFilterUtil.cleanTitle(request.getTitle()))
                        .forUse(XssFilterUtil.cleanContent(request.getForUse()))
                        .purposeOfUse(XssFilterUtil.cleanContent(request.getPurposeOfUse()))
                        .deleteYn(deleteYn)
                        .inconvenience(XssFilterUtil.cleanContent(request.getInconvenience()))
                        .howUse(XssFilterUtil.cleanContent(request.getHowUse()))
                        .produceUse(XssFilterUtil.cleanContent(request.getProduceUse()))
                        .etcPoint(XssFilterUtil.cleanContent(request.getEtcPoint()))
                        .isAutomatic(request.getIsAutomatic())
                        .preferredDesgin(request.getPreferredDesgin() == null ? null : XssFilterUtil.cleanContent(request.getPreferredDesgin()))
                        .peristalsisDevice(request.getPeristalsisDevice() == null ? null : XssFilterUtil.cleanContent(request.getPeristalsisDevice()))
                        .videoLink(request.getVideoLink())
                        .explanationLink(request.getExplanationLink())
                        .kakaoLink(request.getKakaoLink())
                        .deviceId(request.getDeviceId())
                        .type(request.getDeviceId() == null || "".equals(request.getDeviceId()) ? "NEW" : "IMPROVE")
                        .code(code.toString())
                        .build()
        );
        // The insert above stores the text fields after XssFilterUtil cleaning (the title with
        // cleanTitle, body fields with cleanContent), keeps a null preferredDesgin or
        // peristalsisDevice as null instead of cleaning it, and stores the links and deviceId as
        // given. type is "NEW" when deviceId is null or empty and "IMPROVE" otherwise, so an idea
        // naming an existing device is recorded as an improvement.
        log.debug("openPageRequestRepository의 insertOpenPageRequest 처리 완료");

        // 2. OpenPageRequest의 Image 테이블에 데이터 저장
        if (imageList != null && !imageList.isEmpty()) {
            // 이미지 저장
            for (MultipartFile multipartFile : imageList) {
                // 파일 유효성검사
                FileValidationUtil.validateImageFile(multipartFile);

                // 이미지 이름 설정
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                // A random UUID, not the uploaded name, becomes the stored file name, so two
                // uploads with the same name do not overwrite each other; for images the original
                // name is not recorded at all.
                String imageName = UUID.randomUUID().toString();    // 유니크한 명칭을 생성해 이름을 저장

                // The disk path joins the upload directory and the generated name;
                // StringUtils.cleanPath normalises the file part, resolving "." and ".." segments
                // and turning backslashes into slashes.
                Path serverPath = Paths.get(PathUrl.IDEA_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

                try {
                    // The file is written before its database row, so a failed write raises
                    // FailToStoreFileException with no image row for it and, through the
                    // transaction, undoes the idea insert as well.
                    multipartFile.transferTo(serverPath);

                    log.debug("파일경로={}", serverPath);

                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // 이미지 DB에 저장
                openPageRequestRepository.insertOpenPageRequestImage(id, PathUrl.IDEA_IMAGE_PATH.getPath() + imageName + "." + extension);
                // The row stores the web path from getPath() plus the generated name, not the
                // upload directory used on disk; the detail and edit views return the image URLs
                // read back from this table unchanged.
                log.debug("openPageRequestRepository에 저장될 이미지 이름={}", imageName);

            }
        }

        // 3. ATTACH 테이블 + OPEN_PAGE_REQUEST_FILE 테이블 등록
        if (fileList != null && !fileList.isEmpty()) {

            // Year and month are taken once for the whole batch; Calendar.MONTH counts from 0, so
            // the +1 makes January 1 and December 12.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;

            // Each document follows the same order: validate as DOCUMENT, write to disk under a
            // UUID name, then add an ATTACH row and the link row that ties the idea to it.
            for (MultipartFile multipartFile : fileList) {

                // 파일 유효성검사
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);

                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();    // 유니크한 명칭을 생성해 이름을 저장

                Path serverPath = Paths.get(PathUrl.IDEA_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName + "." + extension));

                try {
                    // As with images, a failed write stops the whole registration through
                    // FailToStoreFileException and the transaction rollback.
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // The uploader's profile is fetched once per file, only to copy the nickname into
                // the ATTACH row.
                MemberResponseDto member = userRepository.getMemberProfile(memberId);
                // ATTACH
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                // The attachment ID is read again inside the loop after the previous file's
                // insert, so consecutive files get consecutive IDs: with a last index of 100,
                // three files become 101, 102 and 103; null on an empty table starts at 1.
                if (fileId == null) {
                    fileId = BigDecimal.ONE;
                } else {
                    fileId = fileId.add(BigDecimal.ONE);
                }

                // 공통 ATTACH 파일 저장
                openPageRequestRepository.insertOpenPageRequestFileToAttach(
                        OpenPageRequestVO.FileRequest.builder()
                                .id(fileId)
                                .uuid(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .year(Integer.toString(year))
                                .month(Integer.toString(month))
                                .orderSeq(new BigDecimal(1))
                                .tableName("OPEN_PAGE_REQUEST")
                                .tableSeq(id)
                                .memberId(memberId)
                                .nickname(member.getNICKNAME())
                                .build()
                );

                // 아이디어 FILE 저장
                openPageRequestRepository.insertOpenPageRequestFile(
                        OpenPageRequestVO.OpenRequestFile.builder()
                                .id(id)
                                .attachId(fileId)
                                .fileUrl(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .fileSize(new BigDecimal(multipartFile.getSize()))
                                .build()
                );

                // Both rows above record the disk location: ATTACH keeps it in uuid with orderSeq
                // 1 and the idea ID as tableSeq under table name OPEN_PAGE_REQUEST, and the link
                // row keeps it as fileUrl with the byte size, which updateIdea later opens as a
                // File to delete.
                log.debug("아이디어 파일 등록될 이름={}", multipartFile.getOriginalFilename());
            }
        }

        log.debug("아이디어 등록 제목={}", request.getTitle());
        log.debug("아이디어 등록 기능 완료");
    }

    /**
     * 아이디어 카테고리 수정
     * @param categoryIndex : 카테고리 인덱스 값
     * @return 각 인덱스 앞에 "00"을 붙인 카테고리 문자열
     */
    private String modifyCategory(String categoryIndex) {

        // Prefixes every comma-separated code with "00" and rejoins them: "3,15" gives "003,0015"
        // and "7" gives "007". Codes are not padded to a width, so the prefix stays two zeros
        // whatever the code; an empty string yields "00", and a string of commas only splits into
        // nothing and returns null.
        String[] index = categoryIndex.split(",");
        String result = "";

        for(int i = 0; i < index.length; i++) {
            // The last piece returns at once without a trailing comma; every earlier piece gets a
            // comma appended.
            if(i == index.length - 1) {
                result += "00" + index[i];
                return result;
            }
            result += "00" + index[i] + ",";
        }
        // Reached only when split produced no pieces at all.
        return null;
    }

    /**
     * GET 아이디어 상세 조회 기능
     *
     * @param id : 아이디어 조회 ID
     * @return : 아이디어 상세 응답
     */
    @Transactional(readOnly = true)
    public IdeaResponse.Detail getOpenRequestInfo(
            Long id
    ) {
        // Builds the full public detail of one idea: the idea row, its author's profile and
        // counts, category names, linked devices, images, files and the devices developed from it.
        // Several lookups below run one query per listed item.
        log.debug("아이디어 상세 조회 기능 확인");
        // id must be non-null; it unboxes into BigDecimal's long constructor.
        BigDecimal ideaId = new BigDecimal(id);

        // The member argument is the empty string here, whereas getRelationList passes the
        // logged-in member.
        OpenPageRequestVO.Info openpageRequest = openPageRequestRepository.getOpenPageRequestInfo(ideaId, "");

        MemberResponseDto member = null;

        // Catching NullPointerException turns a missing idea row (null openpageRequest) into
        // NotFoundOpenRequestException instead of a raw NPE.
        try {
            member = userRepository.getMemberProfile(openpageRequest.getMemberId());
        } catch (NullPointerException e) {
            throw new NotFoundOpenRequestException();
        }

        // Each category column is split on commas into a list; a null column would throw here, so
        // the idea row is expected to carry all three levels.
        IdeaResponse.Category category = IdeaResponse.Category.builder()
                .category1(Arrays.asList(openpageRequest.getCategory1().split(",")))
                .category2(Arrays.asList(openpageRequest.getCategory2().split(",")))
                .category3(Arrays.asList(openpageRequest.getCategory3().split(",")))
                .build();

        List<String> categoryStringList = new ArrayList<>();

        // Levels 1 to 3 are walked in order and the names found are appended to one flat list, so
        // the response shows first-level names, then second, then third.
        for (int i = 1; i <= 3; i++) {
            List<String> categoryCompareList = new ArrayList<>();

            if (i == 1) {
                categoryCompareList = category.getCategory1();
            } else if (i == 2) {
                categoryCompareList = category.getCategory2();
            } else if (i == 3) {
                categoryCompareList = category.getCategory3();
            }

            BigDecimal type = new BigDecimal(i);
            for (String ideaCategory : categoryCompareList) {

                // Leading zeros are stripped to match CategoryVO numbers: "0012" and "012" both
                // become "12", and "007" becomes "7". A code with more than two leading zeros
                // keeps the rest, so "0007" becomes "07" and finds no match.
                if (ideaCategory.startsWith("00") && ideaCategory.length() >= 2) {
                    ideaCategory = ideaCategory.substring(2);
                } else if (ideaCategory.startsWith("0") && ideaCategory.length() >= 2) {
                    ideaCategory = ideaCategory.substring(1);
                }

                // The level's category table is read again for every code, and the first entry
                // whose number prints the same as the code supplies the name; a code with no match
                // adds nothing.
                List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);

                for (CategoryVO.Info categoryVO : categoryList) {
                    if (categoryVO.getNumber().toString().equals(ideaCategory)) {
                        categoryStringList.add(categoryVO.getName());
                        break;
                    }
                }
            }
        }

        // Author statistics for the member block, reported as devCount and proposalCount.
        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(openpageRequest.getMemberId());
        int proposalCount = openPageRequestRepository.getMemberCount(openpageRequest.getMemberId());
        // The role label comes from the author's ETC01 value through getMemberType.
        String role = OpenPlatformAssistDeviceService.getMemberType(member.getETC01());

        List<AssistDeviceResponse.Category> deviceCategoryList = new ArrayList<>();

        // deviceId holds comma-separated device IDs; each must parse as a number, and an ID for
        // which getOpenPlatfromOne returns null is skipped instead of failing the request.
        if (openpageRequest.getDeviceId() != null) {
            List<String> deviceStringList = Arrays.asList(openpageRequest.getDeviceId().split(","));

            for (String str : deviceStringList) {
                BigDecimal deviceId = new BigDecimal(str);
                OpenPlatformAssistDeviceVO.Detail detail = openPlatformAssistDeviceRepository.getOpenPlatfromOne(deviceId);
                if(detail != null) {
                    MemberResponseDto memberResponseDto = userRepository.getMemberProfile(detail.getMemberId());
                    String memberRole = OpenPlatformAssistDeviceService.getMemberType(memberResponseDto.getETC01());

                    // The response deviceId parses the same string again as an Integer, while the
                    // lookup used BigDecimal, so each ID must also fit in an int.
                    AssistDeviceResponse.Category deviceCategory = AssistDeviceResponse.Category.builder()
                            .deviceId(Integer.valueOf(str))
                            .title(detail.getTitle())
                            .name(memberResponseDto.getNICKNAME())
                            .role(memberRole)
                            .build();
                    deviceCategoryList.add(deviceCategory);
                }
            }
        }

        // 이미지 리스트 가져오기
        List<OpenPageRequestVO.Image> imageList = openPageRequestRepository.getOpenPageRequestImage(ideaId);
        // The attachment images are loaded on every call but used only when the idea image table
        // has no rows for this idea.
        List<OpenPageRequestVO.ExistFile> existImageList = attachRepository.getAttachImageList("OPEN_PAGE_REQUEST", ideaId);

        List<String> imageUrlList = new ArrayList<>();

        if (!imageList.isEmpty()) {

            for(OpenPageRequestVO.Image image : imageList) {
                imageUrlList.add(image.getImageUrl());
            }

        } else {

            // In the fallback, only attachments whose lower-cased extension is jpg, png, jpeg or
            // gif become image URLs, each formed by putting a fixed file-server base in front of
            // the stored uuid.
            for(OpenPageRequestVO.ExistFile imageFile : existImageList) {
                String extension = getFileExtension(imageFile.getUuid()).toLowerCase();
                if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {
                    imageUrlList.add("https://files.example/at_rd/board/" + imageFile.getUuid());
                }
            }
        }

        // 파일 가져오기
        List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(ideaId);
        // Files are mapped to attach id, name and size exactly as in the list methods; the stored
        // path stays out of the response.
        List<IdeaResponse.File> fileUrlList = new ArrayList<>();

        if(!fileList.isEmpty()) {

            for(OpenPageRequestVO.File file : fileList) {

                IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                        .attachId(file.getAttachId().longValue())
                        .name(file.getFileName())
                        .fileSize(file.getFileSize().longValue())
                        .build();

                fileUrlList.add(fileResponse);
            }
        }

        // 개발된 보조기기 목록 가져오기
        List<IdeaResponse.DevDevice> devDeviceList = new ArrayList<>();

        // devDeviceId lists the devices developed from this idea; for each one found, its author's
        // nickname and role, title, rating and image URLs are collected.
        if (openpageRequest.getDevDeviceId() != null) {

            List<String> devDeviceStringList = Arrays.asList(openpageRequest.getDevDeviceId().split(","));

            for (String str : devDeviceStringList) {

                // As in the deviceId loop above, a device that is no longer found is skipped.
                OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(str), "");
                if (device == null) {
                    continue;
                }
                MemberResponseDto memberResponseDto = userRepository.getMemberProfile(device.getMemberId());

                // The developed device's images are returned as stored, in repository order.
                List<OpenPlatformAssistDeviceVO.Image> assistImageList = openPlatformAssistDeviceRepository.getAssistDeviceImage(new BigDecimal(str));
                List<String> imageResponseList = new ArrayList<>();

                for(OpenPlatformAssistDeviceVO.Image image : assistImageList) {
                    imageResponseList.add(image.getImageUrl());
                }

                devDeviceList.add(IdeaResponse.DevDevice.builder()
                                .id(device.getId().longValue())
                                .role(OpenPlatformAssistDeviceService.getMemberType(memberResponseDto.getETC01()))
                                .nickname(memberResponseDto.getNICKNAME())
                                .title(device.getTitle())
                                .totalRating(device.getTotalRating().doubleValue())
                                .imageList(imageResponseList)
                        .build());
            }
        }

        log.debug("해당 아이디어의 제목={}", openpageRequest.getTitle());

        // videoLink and explanationLink are stored as comma-separated strings and split into lists
        // here; a null column stays null in the response instead of becoming an empty list.
        return IdeaResponse.Detail.builder()
                .type(openpageRequest.getType())
                .title(openpageRequest.getTitle())
                .code(openpageRequest.getCode())
                .categroy(categoryStringList)
                .memberInfo(
                        IdeaResponse.Member.builder()
                                .memberId(member.getMEMBER_ID())
                                .nickname(member.getNICKNAME())
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .role(role)
                                .memberImage(member.getIMAGE_URL())
                                .build()
                )
                .status(openpageRequest.getStatus())
                .deviceList(deviceCategoryList)
                .forUse(openpageRequest.getForUse())
                .purposeOfUse(openpageRequest.getPurposeOfUse())
                .inconvenience(openpageRequest.getInconvenience())
                .howUse(openpageRequest.getHowUse())
                .produceUse(openpageRequest.getProduceUse())
                .etcPoint(openpageRequest.getEtcPoint())
                .isAutomatic(openpageRequest.getIsAutomatic())
                .preferredDesgin(openpageRequest.getPreferredDesgin())
                .peristalsisDevice(openpageRequest.getPeristalsisDevice())
                .imageList(imageUrlList)
                .videoLink(openpageRequest.getVideoLink() != null ? Arrays.asList(openpageRequest.getVideoLink().split(",")) : null)
                .explanationLink(openpageRequest.getExplanationLink() != null ? Arrays.asList(openpageRequest.getExplanationLink().split(",")) : null)
                .fileList(fileUrlList)
                .kakaoLink(openpageRequest.getKakaoLink())
                .isClickLike(openpageRequest.getIsClickLike())
                .isClickStore(openpageRequest.getIsClickStore())
                .devDeviceList(devDeviceList)
                .build();

    }


    /**
     * 연관된 아이디어 조회 기능
     *
     * @param id : 아이디어 ID 값
     * @param page : 현재 페이지
     * @param size : 페이지 사이즈
     * @return 연관된 아이디어 목록과 총 개수
     */
    public IdeaResponse.Relation getRelationList(
            Long id,
            int page,
            int size
    ) {

        // Lists the ideas that selectByCategories matches against the given idea's categories,
        // with the same per-row file and role treatment as the search list.
        log.debug("연관된 아이디어 조회 기능 확인");

        // A guest has no member ID; "" is passed on so the repository calls receive a string
        // instead of null.
        String memberId = loginService.getLoginMemberId();
        if (memberId == null) {
            memberId = "";
        }

        // The idea must exist, since its category columns are read directly from the returned row.
        OpenPageRequestVO.Info openpageRequest = openPageRequestRepository.getOpenPageRequestInfo(new BigDecimal(id), memberId);

        // The stored category codes, still carrying their "00" prefixes, are passed straight
        // through, whereas getOpenRequestList widens raw codes first.
        List<OpenPageRequestVO.RelationIdea> relationIdeaList = openPageRequestRepository.selectByCategories(
                memberId,
                Arrays.asList(openpageRequest.getCategory1().split(",")),
                Arrays.asList(openpageRequest.getCategory2().split(",")),
                Arrays.asList(openpageRequest.getCategory3().split(",")),
                page,
                size);

        // The count takes the categories alone, without member or paging, so totalSize is not
        // limited to this page.
        int totalSize = openPageRequestRepository.selectByCategoriesCount(
                Arrays.asList(openpageRequest.getCategory1().split(",")),
                Arrays.asList(openpageRequest.getCategory2().split(",")),
                Arrays.asList(openpageRequest.getCategory3().split(",")));

        for (OpenPageRequestVO.RelationIdea idea : relationIdeaList) {

            // The role field arrives holding the raw member type and is overwritten here with its
            // label.
            idea.setRole(OpenPlatformAssistDeviceService.getMemberType(idea.getRole()));

            List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(idea.getId());
            List<IdeaResponse.File> fileUrlList = new ArrayList<>();

            if(!fileList.isEmpty()) {

                for(OpenPageRequestVO.File file : fileList) {

                    IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                            .attachId(file.getAttachId().longValue())
                            .name(file.getFileName())
                            .fileSize(file.getFileSize().longValue())
                            .build();

                    fileUrlList.add(fileResponse);
                }
            }

            idea.setFileList(fileUrlList);
        }

        log.debug("연관된 아이디어 개수={}", totalSize);
        return IdeaResponse.Relation.builder()
                .totalSize(totalSize)
                .relationIdeaList(relationIdeaList)
                .build();
    }

    /**
     * POST 댓글 등록 기능
     *
     * @param request : 댓글 요청 폼
     * @param imageList : 이미지
     */
    @Transactional
    public void createComment(
            CommentRequest.Register request,
            List<MultipartFile> imageList
    ) {
        // Adds a top-level comment on an idea, stores its images, then sends the idea's author an
        // alarm, all in one transaction.
        log.debug("댓글 생성 기능 확인");

        // The idea must exist; a count of 0 raises NotFoundOpenRequestException before any ID is
        // taken or row written.
        int count = openPageRequestRepository.findByOpenRequestId(new BigDecimal(request.getId()));

        if (count == 0) {
            throw new NotFoundOpenRequestException();
        }

        String memberId = loginService.getLoginMemberId();

        // Comment IDs are the last index plus one, the same scheme createReComment uses on the
        // same repository; an empty table starts at 1.
        BigDecimal id = commentRepository.getCommentLastIndex();
        if (id == null) {
            id = BigDecimal.ONE;
        } else {
            id = id.add(BigDecimal.ONE);
        }

        // The new row is top level: parent 0, depth 1 and depthOrder 1, linked to the idea through
        // table name OPEN_PAGE_REQUEST and the idea ID, with the content cleaned by cleanComment.
        commentRepository.insertCommentToOpenRequest(CommentVO.OpenRequest.builder()
                .id(id)
                .parentCommentId(new BigDecimal(0))
                .depth(new BigDecimal(1))
                .depthOrder(new BigDecimal(1))
                .tableName("OPEN_PAGE_REQUEST")
                .tableId(new BigDecimal(request.getId()))
                .content(XssFilterUtil.cleanComment(request.getContent()))
                .memberId(memberId)
                .build()
        );

        // DB에 이미지 저장
        if (imageList != null && !imageList.isEmpty()) {

            // Each image is validated, written to disk under a UUID name and recorded against the
            // new comment ID, in that order.
            for (MultipartFile multipartFile : imageList) {
                // 파일 유효성검사
                FileValidationUtil.validateImageFile(multipartFile);

                // 이미지 이름 설정
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());

                // Only the exact lower-case extension "jpeg" is renamed to "jpg"; createIdea keeps
                // "jpeg" as uploaded.
                if (extension.equals("jpeg")) {
                    extension = "jpg";
                }

                String imageName = UUID.randomUUID().toString();    // 유니크한 명칭을 생성해 이름을 저장

                Path serverPath = Paths.get(PathUrl.IDEA_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // 이미지 DB에 저장
                commentRepository.insertCommentImage(PathUrl.IDEA_IMAGE_PATH.getPath() + imageName + "." + extension, id);
            }
        }

        // The alarm goes to the idea's author with the comment content filtered as it is stored. It
        // is sent after the images are stored, so a failed image store raises an exception before
        // any alarm is sent.
        OpenPageRequestVO.Info info = openPageRequestRepository.getOpenPageRequestInfo(new BigDecimal(request.getId()), memberId);
        // The sender's nickname goes into the alarm; memberId is the commenter and receiveMemberId
        // is the idea's author from the row read above, so commenting on one's own idea also
        // creates an alarm.
        MemberResponseDto member = userRepository.getMemberProfile(memberId);

        alarmRepository.insertBoardAlarm(AlarmVO.Board.builder()
                .receiveMemberId(info.getMemberId())
                .sendMemberId(memberId)
                .sendMemberName(member.getNICKNAME())
                .title(info.getTitle())
                .tableName("OPEN_PAGE_REQUEST")
                .tableSeq(new BigDecimal(request.getId()))
                .content(XssFilterUtil.cleanComment(request.getContent()))
                .build()
        );

        log.debug("댓글 id값={}, 내용={}", request.getId(), request.getContent());
    }

    /**
     * 아이디어 상태를 확인(CHECK)으로 변경
     *
     * @param id : 아이디어 ID
     */
    public void ideaChangeStatusCheck(
            Long id
    ) {
        // Sets the idea's status to "CHECK" in a single repository call with "" as the second
        // argument; no lookup runs first, the ID goes straight to the update.
        openPageRequestRepository.updateOpenPageRequestStatus("CHECK", "", new BigDecimal(id));
    }

    /**
     * GET 아이디어 댓글 목록 조회 기능
     *
     * @param page : 현재페이지
     * @param size : 페이지 사이즈
     * @param id   : 아이디어 ID
     * @return 해당 아이디어의 댓글 목록
     */
    @Transactional(readOnly = true)
    public CommentResponse.Info getAllCommentList(
            Long id,
            int page,
            int size
    ) {
        // Builds one page of top-level comments, each with its images, like count, the viewer's
        // like flag and all replies under it.
        log.debug("아이디어 댓글 목록 조회 기능");
        // A null member ID means a guest: the like checks are skipped and every isLiked stays "N".
        String memberId = loginService.getLoginMemberId();

        // The request asks for depth-1 rows of this idea under table name OPEN_PAGE_REQUEST, with
        // the page and size passed along.
        List<CommentVO.OpenRequestComment> commentList = commentRepository.getAllCommentList(
                CommentVO.OpenRequestCommentRequest.builder()
                        .id(new BigDecimal(id))
                        .page(page)
                        .size(size)
                        .depth(new BigDecimal(1))
                        .tableName("OPEN_PAGE_REQUEST")
                        .build()
        );

        List<CommentResponse.Comment> resultList = new ArrayList<>();
        // Created per call, so this formatter, which is not thread-safe, is never shared between
        // requests; dates print as year-month-day only, dropping the time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        for (CommentVO.OpenRequestComment comment : commentList) {

            String isLiked = "N";

            List<CommentVO.OpenRequestCommentImage> images = commentRepository.getCommentImageList(comment.getCommentId());
            List<String> imageResultList = new ArrayList<>();

            for (CommentVO.OpenRequestCommentImage commentImage : images) {
                imageResultList.add(commentImage.getImageUrl());
            }

            if (memberId != null) {

                // The member counts as having liked only when exactly one matching like row
                // exists; 0, or any larger count, leaves "N".
                int likedCount = commentRepository.checkIsMemberAndComment(
                        CommentVO.PushLike.builder()
                                .tableName("COMMENTS")
                                .id(comment.getCommentId())
                                .memberId(memberId)
                                .build()
                );

                if (likedCount == 1) {
                    isLiked = "Y";
                }
            }

            // Replies are not paged: the statement ignores page and size, so every reply of the
            // comment appears under it on any page.
            List<CommentVO.OpenRequestComment> reCommentList = commentRepository.getAllReCommentList(
                    CommentVO.OpenRequestReCommentRequest.builder()
                            .id(new BigDecimal(id))
                            .page(page)
                            .size(size)
                            .depth(new BigDecimal(2))
                            .tableName("OPEN_PAGE_REQUEST")
                            .parentCommentId(comment.getCommentId())
                            .build()
            );

            List<CommentResponse.ReComment> reCommentResponseList = new ArrayList<>();

            if (!reCommentList.isEmpty()) {

                for (CommentVO.OpenRequestComment reComment : reCommentList) {

                    String isReCommentLiked = "N";

                    if (memberId != null) {

                        int likedCount = commentRepository.checkIsMemberAndComment(
                                CommentVO.PushLike.builder()
                                        .tableName("COMMENTS")
                                        .id(reComment.getCommentId())
                                        .memberId(memberId)
                                        .build()
                        );

                        if (likedCount == 1) {
                            isReCommentLiked = "Y";
                        }
                    }


                    List<CommentVO.OpenRequestCommentImage> recommentImageList = commentRepository.getCommentImageList(reComment.getCommentId());
                    List<String> imageReCommentResultList = new ArrayList<>();

                    for (CommentVO.OpenRequestCommentImage commentImage : recommentImageList) {
                        imageReCommentResultList.add(commentImage.getImageUrl());
                    }

                    // Each reply costs three queries here (like check when logged in, images, like
                    // count) and each top-level comment up to four of its own, so a page of 10
                    // comments with 2 replies each needs about 100 queries.
                    int likeCount = commentRepository.countMemberAndComment(reComment.getCommentId());

                    CommentResponse.ReComment reCommentResponse = CommentResponse.ReComment.builder()
                            .id(reComment.getCommentId().longValue())
                            .nickname(reComment.getNickname())
                            .role(OpenPlatformAssistDeviceService.getMemberType(reComment.getRole()))
                            .memberId(reComment.getMemberId())
                            .imageList(imageReCommentResultList)
                            .content(reComment.getContent())
                            .registerDate(formatter.format(reComment.getRegisterDate()))
                            .isLiked(isReCommentLiked)
                            .likeCount(likeCount)
                            .build();

                    reCommentResponseList.add(reCommentResponse);
                }
            }

            // The like count is a separate count query per comment, independent of the viewer's
            // flag.
            int likeCount = commentRepository.countMemberAndComment(comment.getCommentId());

            CommentResponse.Comment result = CommentResponse.Comment.builder()
                    .id(comment.getCommentId().longValue())
                    .nickname(comment.getNickname())
                    .role(OpenPlatformAssistDeviceService.getMemberType(comment.getRole()))
                    .memberId(comment.getMemberId())
                    .imageList(imageResultList)
                    .content(comment.getContent())
                    .registerDate(formatter.format(comment.getRegisterDate()))
                    .isLiked(isLiked)
                    .likeCount(likeCount)
                    .reCommentList(reCommentResponseList)
                    .build();

            resultList.add(result);
        }

        // The total comes from its own count query on the idea and table name, not from the length
        // of this page.
        int commentTotalSize = commentRepository.getAllCommentListCount(new BigDecimal(id), "OPEN_PAGE_REQUEST");
        log.debug("총 댓글 개수={}", commentTotalSize);

        return CommentResponse.Info.builder()
                .totalSize(commentTotalSize)
                .commentList(resultList)
                .build();
    }


    /**
     * POST 아이디어 댓글 좋아요 기능
     *
     * @param id : 댓글 ID 값
     */
    public void likedComment(
            Long id
    ) {
        // Records a like by the logged-in member on a comment, after checking that the comment
        // exists.
        log.debug("댓글 좋아요 기능 확인");

        int count = commentRepository.checkIsComment(new BigDecimal(id));

        if (count == 0) {
            throw new NotFoundOpenRequestCommentException();
        }
        String memberId = loginService.getLoginMemberId();

        // Like IDs are commentRepository.findByLikeLastIndex plus one; pushLikeIdea and
        // pushStorageIdea read the same last index, so comment likes and idea likes or bookmarks
        // draw their IDs from one counter.
        BigDecimal likeId = commentRepository.findByLikeLastIndex();

        if (likeId == null) {
            likeId = BigDecimal.ONE;
        } else {
            likeId = likeId.add(BigDecimal.ONE);
        }

        log.debug("해당 좋아요 겟수={}", likeId);

        // gubun "LIKE" with table name COMMENTS marks the row as a comment like; cancelComment
        // finds it again by comment and member.
        commentRepository.pushLikedComment(CommentVO.Liked.builder()
                .likedId(likeId)
                .gubun("LIKE")
                .tableName("COMMENTS")
                .tableId(new BigDecimal(id))
                .memberId(memberId)
                .build()
        );
    }

    /**
     * POST 댓글 좋아요 취소
     *
     * @param id : 댓글 ID 값
     */
    public void cancelComment(
            Long id
    ) {
        // The comment must exist, else NotFoundOpenRequestCommentException; the like row is then
        // looked up by comment ID and member and removed by its own ID.
        int count = commentRepository.checkIsComment(new BigDecimal(id));

        if (count == 0) {
            throw new NotFoundOpenRequestCommentException();
        }

        String memberId = loginService.getLoginMemberId();

        BigDecimal likeId = commentRepository.findByCommentId(new BigDecimal(id), memberId);

        commentRepository.cancelLikeComment(likeId);
    }



    /**
     * POST 대댓글 등록 기능
     *
     * @param request : 댓글 요청폼
     * @param imageList : 이미지 리스트
     */
    @Transactional
    public void createReComment(
            CommentRequest.ReComment request,
            List<MultipartFile> imageList
    ) {
        // Adds a reply under an existing comment, following createComment step for step except
        // that no alarm is sent.
        log.debug("대댓글 작성 기능 확인");

        // Only the idea is checked here; request.getCommentId() is stored as the parent as given.
        int count = openPageRequestRepository.findByOpenRequestId(new BigDecimal(request.getId()));

        if (count == 0) {
            throw new NotFoundOpenRequestException();
        }

        String memberId = loginService.getLoginMemberId();

        BigDecimal id = commentRepository.getCommentLastIndex();

        if (id == null) {
            id = BigDecimal.ONE;
        } else {
            id = id.add(BigDecimal.ONE);
        }

        // depth 2 and the parent comment ID mark the row as a reply; getAllCommentList reads
        // depth-2 rows under each top-level comment.
        commentRepository.insertCommentToOpenRequest(CommentVO.OpenRequest.builder()
                .id(id)
                .parentCommentId(new BigDecimal(request.getCommentId()))
                .depth(new BigDecimal(2))
                .depthOrder(new BigDecimal(1))
                .tableName("OPEN_PAGE_REQUEST")
                .tableId(new BigDecimal(request.getId()))
                .content(XssFilterUtil.cleanComment(request.getContent()))
                .memberId(memberId)
                .build()
        );

        if (imageList != null && !imageList.isEmpty()) {

            for (MultipartFile multipartFile : imageList) {
                // 파일 유효성검사
                FileValidationUtil.validateImageFile(multipartFile);

                // 이미지 이름 설정
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());

                // Same "jpeg" to "jpg" renaming as in createComment.
                if (extension.equals("jpeg")) {
                    extension = "jpg";
                }

                String imageName = UUID.randomUUID().toString();    // 유니크한 명칭을 생성해 이름을 저장

                Path serverPath = Paths.get(PathUrl.IDEA_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName + "." + extension));

                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // 이미지 DB에 저장
                commentRepository.insertCommentImage(PathUrl.IDEA_IMAGE_PATH.getPath() + imageName + "." + extension, id);
            }
        }
        log.debug("대댓글 id값={}, 내용={}", request.getCommentId(), request.getContent());
    }

    /**
     * 아이디어 타이틀 GET 정보
     *
     * @param keyword : 키워드 명칭
     * @return 해당 키워드가 들어가는 아이디어 게시글
     */
    public List<IdeaResponse.Title> getIdeaTitleList(
            String keyword
    ) {
        // Searches idea titles by keyword and adds each author's nickname and role, at one profile
        // query per result.
        log.debug("키워드 검색 기능 확인");
        List<OpenPageRequestVO.Title> resultList = openPageRequestRepository.getOpenRequestTitleList(keyword);
        List<IdeaResponse.Title> titleList = new ArrayList<>();

        for (OpenPageRequestVO.Title vo : resultList) {
            // The author's profile is read for nickname and ETC01, so each result's member must
            // have a profile row.
            MemberResponseDto member = userRepository.getMemberProfile(vo.getMemberId());
            IdeaResponse.Title title = IdeaResponse.Title.builder()
                    .id(vo.getId().longValue())
                    .title(vo.getTitle())
                    .nickname(member.getNICKNAME())
                    .type(vo.getType())
                    .role(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()))
                    .build();

            titleList.add(title);
        }

        log.debug("키워드 검색 입력값={}", keyword);
        return titleList;
    }

    /**
     * 헤더 아이디어 타이틀 정보 GET
     *
     * @param keyword : 키워드 명칭
     * @return 해당 키워드가 들어가는 아이디어 게시글
     */
    public List<String> getIdeaHeaderTitleList(
            String keyword
    ) {
        // A null or empty keyword returns an immutable empty list without querying; otherwise only
        // the titles are returned, in repository order.
        if (keyword == null || keyword.equals("")) {
            return Collections.emptyList();
        }

        List<OpenPageRequestVO.Title> resultList = openPageRequestRepository.getOpenRequestTitleList(keyword);
        List<String> titleList = new ArrayList<>();

        for (OpenPageRequestVO.Title vo : resultList) {
            titleList.add(vo.getTitle());
        }

        return titleList;
    }

    /**
     * 아이디어 게시글 좋아요 POST 기능
     *
     * @param id : 아이디어 글 ID
     */
    @Transactional
    public void pushLikeIdea(
            Long id
    ) {
        // Adds a LIKE row for the logged-in member on the idea; pushStorageIdea builds the same
        // row with gubun "STORAGE", so likes and bookmarks differ only in that value.
        log.debug("아이디어 글 좋아요 기능 확인");
        String memberId = loginService.getLoginMemberId();
        // The ID comes from the comment-like index plus one, as in likedComment; null on an empty
        // table starts at 1.
        BigDecimal lastIndex = commentRepository.findByLikeLastIndex();

        if(lastIndex == null) {
            lastIndex = BigDecimal.ONE;
        } else {
            lastIndex = lastIndex.add(BigDecimal.ONE);
        }

        openPageRequestRepository.pushLikeOrStorageOpenRequest(
                OpenPageRequestVO.Liked.builder()
                        .id(lastIndex)
                        .gubun("LIKE")
                        .tableName("OPEN_PAGE_REQUEST")
                        .tableId(new BigDecimal(id))
                        .memberId(memberId)
                        .build()
        );

        log.debug("아이디어 글 좋아요 숫자={}", lastIndex);
    }

    /**
     * 아이디어 글 저장 POST 기능
     *
     * @param id : 아이디어 글 ID
     */
    @Transactional
    public void pushStorageIdea(
            Long id
    ) {
        // Bookmarks the idea for the logged-in member; the row matches a like except for gubun
        // "STORAGE", and cancelStorageIdea removes it.
        log.debug("아이디어 글 저장 기능 확인");
        String memberId = loginService.getLoginMemberId();
        // Same shared last-index read as in pushLikeIdea.
        BigDecimal lastIndex = commentRepository.findByLikeLastIndex();

        if(lastIndex == null) {
            lastIndex = BigDecimal.ONE;
        } else {
            lastIndex = lastIndex.add(BigDecimal.ONE);
        }

        openPageRequestRepository.pushLikeOrStorageOpenRequest(
                OpenPageRequestVO.Liked.builder()
                        .id(lastIndex)
                        .gubun("STORAGE")
                        .tableName("OPEN_PAGE_REQUEST")
                        .tableId(new BigDecimal(id))
                        .memberId(memberId)
                        .build()
        );

        log.debug("아이디어 글 저장 횟수={}", lastIndex);
    }

    /**
     * 아이디어 좋아요 취소 POST 기능
     *
     * @param id : 아이디어 글 ID
     */
    @Transactional
    public void cancelLikeIdea(
            Long id
    ) {
        // Finds the member's LIKE row on the idea and deletes it by that row's ID; the gubun
        // argument leaves a bookmark on the same idea untouched.
        String memberId = loginService.getLoginMemberId();
        BigDecimal likeId = openPageRequestRepository.findLikeOrStorageOpenRequest(new BigDecimal(id), memberId, "LIKE");

        openPageRequestRepository.cancelLikeOrStorageOpenRequest(likeId);
    }

    /**
     * 아이디어 글 저장 취소 POST 기능
     *
     * @param id : 아이디어 글  ID
     */
    @Transactional
    public void cancelStorageIdea(
            Long id
    ) {
        // Mirror of cancelLikeIdea with gubun "STORAGE", so only the bookmark row is removed.
        String memberId = loginService.getLoginMemberId();
        BigDecimal likeId = openPageRequestRepository.findLikeOrStorageOpenRequest(new BigDecimal(id), memberId, "STORAGE");

        openPageRequestRepository.cancelLikeOrStorageOpenRequest(likeId);
    }

    /**
     * GET 내가 쓴 아이디어 목록 조회 GET 기능
     *
     * @param filterType : 필터 타입
     * @param orderType : 정렬 방식
     * @param currentPage : 현재 페이지
     * @param pageSize    : 페이지 사이즈
     * @return : 내가 쓴 게시글 목록
     */
    @Transactional(readOnly = true)
    public OpenRequestDto getOpenRequestByMySelfList(
            String filterType,
            String orderType,
            int currentPage,
            int pageSize) {
        // Lists the logged-in member's own ideas, with the same per-row file and role assembly as
        // getOpenRequestList.
        log.debug("내가 쓴 아이디어 목록 조회 기능 확인");
        String memberId = loginService.getLoginMemberId();

        List<OpenRequestItemDto> list = openPageRequestRepository.getOpenRequestListByMySelf(filterType, orderType, currentPage, pageSize, memberId);
        // The count takes only the filter and member, not the order or paging.
        int totalSize = openPageRequestRepository.getOpenRequestSizeByMySelf(filterType, memberId);

        for (OpenRequestItemDto itemDto : list) {

            List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(new BigDecimal(itemDto.getIdeaSeq()));
            List<IdeaResponse.File> fileUrlList = new ArrayList<>();

            if(!fileList.isEmpty()) {
                for(OpenPageRequestVO.File file : fileList) {
                    IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                            .attachId(file.getAttachId().longValue())
                            .name(file.getFileName())
                            .fileSize(file.getFileSize().longValue())
                            .build();
                    fileUrlList.add(fileResponse);
                }
            }
            itemDto.setFileList(fileUrlList);

            // As in the search list, a missing nickname or member type shows the row as a
            // withdrawn member.
            if (itemDto.getNickname() != null && itemDto.getMemberType() != null) {
                itemDto.setRole(OpenPlatformAssistDeviceService.getMemberType(itemDto.getMemberType()));
            } else {
                // 회원 아닌 경우
                itemDto.setNickname("탈퇴 회원");
                itemDto.setRole("탈퇴 회원");
            }
        }

        log.debug("내가 쓴 글 목록 갯수={}", totalSize);
        return OpenRequestDto.builder()
                .openRequestList(list)
                .totalSize(totalSize)
                .build();
    }

    /**
     * GET 내가 저장한 아이디어 글 목록 조회 기능
     *
     * @param filterType : 필터 타입
     * @param orderType : 정렬 방식
     * @param currentPage : 현재 페이지
     * @param pageSize    : 페이지 사이즈
     * @return : 내가 저장한 글 목록
     */
    @Transactional(readOnly = true)
    public OpenRequestDto getOpenRequestStorageList(
            String filterType,
            String orderType,
            int currentPage,
            int pageSize) {
        // Lists the ideas the logged-in member bookmarked, assembled like the other lists.
        log.debug("내가 저장한 아이디어 글 목록 조회 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // A null orderType is passed as "" here, while filterType goes through unchanged.
        List<OpenRequestItemDto> list = openPageRequestRepository.getOpenRequestStorageList(filterType, orderType == null ? "" : orderType, currentPage, pageSize, memberId);

        int totalSize = openPageRequestRepository.getOpenRequestSizeStorage(filterType, memberId);

        for (OpenRequestItemDto itemDto : list) {

            List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(new BigDecimal(itemDto.getIdeaSeq()));
            List<IdeaResponse.File> fileUrlList = new ArrayList<>();

            if(!fileList.isEmpty()) {
                for(OpenPageRequestVO.File file : fileList) {
                    IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                            .attachId(file.getAttachId().longValue())
                            .name(file.getFileName())
                            .fileSize(file.getFileSize().longValue())
                            .build();
                    fileUrlList.add(fileResponse);
                }
            }

            itemDto.setFileList(fileUrlList);

            if (itemDto.getNickname() != null && itemDto.getMemberType() != null) {
                itemDto.setRole(OpenPlatformAssistDeviceService.getMemberType(itemDto.getMemberType()));
            } else {
                // 회원 아닌 경우
                itemDto.setNickname("탈퇴 회원");
                itemDto.setRole("탈퇴 회원");
            }
        }

        log.debug("내가 저장한 아이디어 글 갯수={}", totalSize);
        return OpenRequestDto.builder()
                .openRequestList(list)
                .totalSize(totalSize)
                .build();
    }

    /**
     * GET 해당 아이디어로 인해서 만들어진 보조기기 목록 모음
     *
     * @param id : 아이디어 게시글 ID
     * @return : 아이디어로 만들어진 목록
     */
    @Transactional(readOnly = true)
    public List<IdeaResponse.Device> getAllMakeByIdeaList(
            Long id
    ) {
        // Finds devices made from the given idea by loading every device that carries idea
        // references and filtering them in memory.
        log.debug("해당 아이디어로 제작된 보조기기 목록 조회 기능 확인");
        List<OpenPlatformAssistDeviceVO.Idea> ideaList = openPlatformAssistDeviceRepository.findMakeByIdea();

        List<IdeaResponse.Device> resultList = new ArrayList<>();

        for (OpenPlatformAssistDeviceVO.Idea idea : ideaList) {

            // ideaId is a comma-separated list; with "3,17,42" and id 17 the device matches on the
            // second entry. Each entry must parse as a long.
            List<String> ideaIdList = Arrays.asList(idea.getIdeaId().split(","));

            for (String ideaId : ideaIdList) {

                // Long.equals with a null id is false, so a null id returns an empty list; a
                // device listing the same idea twice is added twice.
                if (Long.valueOf(ideaId).equals(id)) {
                    // The device summary comes from a second query keyed by the device ID, and its
                    // role field is converted from raw member type to label before it is added.
                    IdeaResponse.Device device = openPageRequestRepository.findMakeByIdeaMember(idea.getId());
                    device.setRole(OpenPlatformAssistDeviceService.getMemberType(device.getRole()));

                    resultList.add(device);
                    log.debug("조회된 보조기기 이름={}", device.getTitle());
                }
            }
        }

        return resultList;
    }


    /**
     * GET 아이디어 임시저장 유무 조회 기능
     *
     * @return Integer : 임시저장 유무
     */
    @Transactional(readOnly = true)
    public Integer getIsTemporary() {

        // Reports the member's draft: the value getTemporaryOpenPageRequestItem returns, as an
        // int, when a draft exists, and 0 when none does, which the caller reads as false.
        log.debug("아이디어 임시 저장 기능 확인");
        String memberId = loginService.getLoginMemberId();

        int temporaryCount = openPageRequestRepository.getTemporaryOpenPageRequest(memberId);

        log.debug("해당 회원의 id값={}", memberId);
        // Any positive count reads the item, whereas createIdea refuses a new draft only at a
        // count of exactly one.
        if (temporaryCount > 0) {
            return openPageRequestRepository.getTemporaryOpenPageRequestItem(memberId).intValue();
        } else {
            return 0; // 0 이면 false
        }
    }


    /**
     * PATCH 아이디어 수정
     *
     * @param id          : 아이디어 ID
     * @param request     : 아이디어 수정 폼
     * @param fileList    : 파일리스트
     */
    @Transactional
    public void updateIdea(
            Long id,
            IdeaRequest.Register request,
            List<MultipartFile> fileList) {

        // Edits an idea owned by the logged-in member in one transaction: checks ownership, widens
        // categories, updates the row, deletes the stored documents, then stores the uploaded
        // ones. Images are not touched here.
        log.debug("아이디어 글 수정 기능 확인");
        String editMemberId = loginService.getLoginMemberId();

        // The idea is read with the editor's ID; it must exist, since its memberId is compared
        // directly.
        OpenPageRequestVO.Info idea = openPageRequestRepository.getOpenPageRequestInfo(new BigDecimal(id), editMemberId);

        // Only the author may edit: a different member raises NotHavePermissonException before
        // anything is written.
        if(!idea.getMemberId().equals(editMemberId)) {
            throw new NotHavePermissonException();
        }

        // Same category checks as createIdea: null first, then empty.
        if (request.getCategory1() == null || request.getCategory2() == null || request.getCategory3() == null) {
            throw new NotFoundCategoryException();
        } else if (request.getCategory1().equals("") || request.getCategory2().equals("") || request.getCategory3().equals(""))
            throw new NotFoundCategoryException();

        // The request must carry raw codes, as in createIdea: "3,15" becomes "003,0015", while a
        // code sent back already prefixed, such as "003", would become "00003".
        for (int i = 1; i <= 3; i++) {
            String modifiedCategory = "";

            if (i == 1) {
                modifiedCategory = modifyCategory(request.getCategory1());
                request.setCategory1(modifiedCategory);
            } else if (i == 2) {
                modifiedCategory = modifyCategory(request.getCategory2());
                request.setCategory2(modifiedCategory);
            } else {
                modifiedCategory = modifyCategory(request.getCategory3());
                request.setCategory3(modifiedCategory);
            }
        }

        // Open_page_request 테이블에 데이터 수정
        openPageRequestRepository.updateOpenPageRequestUser(
                OpenPageRequestVO.UserEdit.builder()
                        .category1(request.getCategory1())
                        .category2(request.getCategory2())
                        .category3(request.getCategory3())
                        .title(XssFilterUtil.cleanTitle(request.getTitle()))
                        .forUse(XssFilterUtil.cleanContent(request.getForUse()))
                        .purposeOfUse(XssFilterUtil.cleanContent(request.getPurposeOfUse()))
                        .inconvenience(XssFilterUtil.cleanContent(request.getInconvenience()))
                        .howUse(XssFilterUtil.cleanContent(request.getHowUse()))
                        .produceUse(XssFilterUtil.cleanContent(request.getProduceUse()))
                        .etcPoint(XssFilterUtil.cleanContent(request.getEtcPoint()))
                        .isAutomatic(request.getIsAutomatic())
                        .preferredDesgin(XssFilterUtil.cleanContent(request.getPreferredDesgin()))
                        .peristalsisDevice(XssFilterUtil.cleanContent(request.getPeristalsisDevice()))
                        .videoLink(request.getVideoLink())
                        .explanationLink(request.getExplanationLink())
                        .kakaoLink(request.getKakaoLink())
                        .deviceId(request.getDeviceId())
                        .editMemberId(editMemberId)
                        .id(new BigDecimal(id))
                        .build()
        );

        log.debug("아이디어 수정 저장될 제목={}", request.getTitle());

        // 아이디어 파일 삭제
        List<OpenPageRequestVO.File> ideaFileList = openPageRequestRepository.getOpenPageRequestFile(new BigDecimal(id));

        // Existing documents are removed before the new ones are stored, so an update with an
        // empty fileList leaves the idea with no documents, apart from those whose file is already
        // missing on disk.
        for (OpenPageRequestVO.File ideaFile : ideaFileList) {

            // fileUrl holds the upload-directory path written by createIdea or this method, so it
            // can be opened directly as a File.
            File storedFile = new File(ideaFile.getFileUrl());

            if (storedFile.exists()) {
                boolean deleted = storedFile.delete();

                if (deleted) {
                    // Rows go only after the disk delete succeeds: the link rows are deleted by
                    // idea ID and the ATTACH row by this file's attach ID. A failed delete raises
                    // CannotDeleteFileException, which rolls back the update and any rows deleted
                    // earlier in the loop.
                    openPageRequestRepository.deleteOpenPageRequestFileById(new BigDecimal(id));
                    openPageRequestRepository.deleteAttachByOpenPageRequestId(ideaFile.getAttachId());
                    log.debug("파일 삭제 성공" + ideaFile.getFileName());
                } else {
                    throw new CannotDeleteFileException();
                }
            } else {
                // A file already missing on disk is only logged, and its rows are kept.
                log.debug("존재하지 않는 파일입니다.");
            }
        }

        // fileList must be non-null here, since isEmpty is called without the null check used in
        // createIdea.
        if (!fileList.isEmpty()) {

            // Same per-file steps as in createIdea: validation, UUID name, disk write, ATTACH row
            // with the year and 1-based month, then the link row, with the editor recorded as
            // owner.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;

            for (MultipartFile multipartFile : fileList) {

                // 파일 유효성검사
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);

                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();    // 유니크한 명칭을 생성해 이름을 저장

                Path serverPath = Paths.get(PathUrl.IDEA_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName + "." + extension));

                try {
                    multipartFile.transferTo(serverPath);
                } catch (IOException e) {
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                MemberResponseDto member = userRepository.getMemberProfile(editMemberId);

                // ATTACH
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                // Same last-index-plus-one attachment ID as in createIdea, read per file after the
                // previous insert.
                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);

                // 공통 ATTACH 파일 저장
                openPageRequestRepository.insertOpenPageRequestFileToAttach(
                        OpenPageRequestVO.FileRequest.builder()
                                .id(fileId)
                                .uuid(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .year(Integer.toString(year))
                                .month(Integer.toString(month))
                                .orderSeq(new BigDecimal(1))
                                .tableName("OPEN_PAGE_REQUEST")
                                .tableSeq(new BigDecimal(id))
                                .memberId(editMemberId)
                                .nickname(member.getNICKNAME())
                                .build()
                );

                // 아이디어 FILE 저장
                openPageRequestRepository.insertOpenPageRequestFile(
                        OpenPageRequestVO.OpenRequestFile.builder()
                                .id(new BigDecimal(id))
                                .attachId(fileId)
                                .fileUrl(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .fileSize(new BigDecimal(multipartFile.getSize()))
                                .build()
                );
            }
        }

        log.debug("아이디어 수정 기능 끝");

    }

    /**
     * GET 기존 아이디어 상세 조회
     *
     * @param id : 아이디어 ID
     * @return : 기존 아이디어 상세 응답
     */
    @Transactional
    public IdeaResponse.Exist getExistOpenPageRequest(
            Long id
    ) {
        // Builds the view of an existing idea, taking files and images from the shared attachment
        // table rather than the idea's own image and file tables, together with like and bookmark
        // counts and flags.
        log.debug("기존 아이디어 상세조회 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // A guest's null member ID becomes "" before the query.
        if (memberId == null) {
            memberId = "";
        }
        OpenPageRequestVO.ExistInfo existInfo = openPageRequestRepository.getExistOpenPageRequestInfo(new BigDecimal(id), memberId);

        List<String> categoryStringList = new ArrayList<>();

        for (int i = 1; i <= 3; i++) {
            List<String> categoryCompareList = new ArrayList<>();

            if (i == 1) {
                // convertCategory strips "00" or one "0", and the loop below strips again, so
                // "0007" becomes "07" and then "7", while "007" is already "7" after the first
                // pass.
                categoryCompareList = convertCategory(existInfo.getCategory1());
            } else if (i == 2) {
                categoryCompareList = convertCategory(existInfo.getCategory2());
            } else if (i == 3) {
                categoryCompareList = convertCategory(existInfo.getCategory3());
            }

            BigDecimal type = new BigDecimal(i);
            for (String ideaCategory : categoryCompareList) {

                if (ideaCategory.startsWith("00") && ideaCategory.length() >= 2) {
                    ideaCategory = ideaCategory.substring(2);
                } else if (ideaCategory.startsWith("0") && ideaCategory.length() >= 2) {
                    ideaCategory = ideaCategory.substring(1);
                }

                // As in the detail view, the level's category list is re-read per code and the
                // first matching number supplies the name.
                List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);

                for (CategoryVO.Info categoryVO : categoryList) {
                    if (categoryVO.getNumber().toString().equals(ideaCategory)) {
                        categoryStringList.add(categoryVO.getName());
                        break;
                    }
                }
            }
        }

        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(existInfo.getMemberId());
        int proposalCount = openPageRequestRepository.getMemberCount(existInfo.getMemberId());

        MemberResponseDto member = userRepository.getMemberProfile(existInfo.getMemberId());

        // One list feeds documents and the other images, each filtered by extension: jpg, png,
        // jpeg and gif, compared in lower case, count as images; anything else, including a name
        // without a dot, is listed as a file with its attachment ID.
        List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PAGE_REQUEST", new BigDecimal(id));
        List<OpenPageRequestVO.ExistFile> imageList = attachRepository.getAttachImageList("OPEN_PAGE_REQUEST", new BigDecimal(id));

        List<String> imageUrl = new ArrayList<>();
        List<IdeaResponse.ExistFile> fileList = new ArrayList<>();

        for (OpenPageRequestVO.ExistFile existFile : existFileList) {
            String extension = getFileExtension(existFile.getUuid()).toLowerCase();
            if(!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg") && !extension.equals("gif")) {
                fileList.add(IdeaResponse.ExistFile.builder()
                        .name(existFile.getFileName())
                        .fileId(existFile.getId().longValue())
                        .build());
            }
        }

        for (OpenPageRequestVO.ExistFile imageFile : imageList) {
            String extension = getFileExtension(imageFile.getUuid()).toLowerCase();
            if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {
                // Image URLs are the stored uuid behind a fixed file-server base, as in the detail
                // view's fallback.
                imageUrl.add("https://files.example/at_rd/board/" + imageFile.getUuid());
            }
        }

        log.debug("기존 아이디어 상세조회 제목={}", existInfo.getTitle());

        // A null nickname in the author's profile builds a reduced member block holding only the
        // counts and the placeholder nickname, with no role, member ID or image.
        return IdeaResponse.Exist.builder()
                .id(existInfo.getId().longValue())
                .code(existInfo.getCode())
                .title(existInfo.getTitle())
                .memberInfo(
                        member.getNICKNAME() != null ? IdeaResponse.Member.builder()
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .nickname(member.getNICKNAME())
                                .role(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()))
                                .memberId(existInfo.getMemberId())
                                .memberImage(member.getIMAGE_URL())
                                .build() : IdeaResponse.Member.builder()
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .nickname("탈퇴회원")
                                .build()
                )
                .categoryList(categoryStringList)
                .content(existInfo.getContnet())
                .imageUrl(imageUrl)
                .fileList(fileList)
                .countLike(existInfo.getCountLike())
                .countStorage(existInfo.getCountStorage())
                .isClickLike(existInfo.getIsClickLike())
                .isClickStore(existInfo.getIsClickStore())
                .build();
    }

    /**
     * GET 수정을 위한 아이디어 상세 조회
     *
     * @param id : 아이디어 ID
     * @return : 수정 화면용 아이디어 정보
     */
    @Transactional(readOnly = true)
    public IdeaResponse.EditCondition getEditConditionIdeaInfo(
            Long id
    ) {
        // Returns the idea's stored values for the edit form: category numbers per level rather
        // than names, linked devices, images, files and links.
        log.debug("수정을 위한 아이디어 상세 조회 기능 확인");
        BigDecimal ideaId = new BigDecimal(id);

        // Same lookup as the detail view, and the same NullPointerException handling below turns a
        // missing idea into NotFoundOpenRequestException.
        OpenPageRequestVO.Info openpageRequest = openPageRequestRepository.getOpenPageRequestInfo(ideaId, "");

        MemberResponseDto member = null;

        try {
            member = userRepository.getMemberProfile(openpageRequest.getMemberId());
        } catch (NullPointerException e) {
            throw new NotFoundOpenRequestException();
        }


        IdeaResponse.Category category = IdeaResponse.Category.builder()
                .category1(Arrays.asList(openpageRequest.getCategory1().split(",")))
                .category2(Arrays.asList(openpageRequest.getCategory2().split(",")))
                .category3(Arrays.asList(openpageRequest.getCategory3().split(",")))
                .build();

        List<String> categoryString1List = new ArrayList<>();
        List<String> categoryString2List = new ArrayList<>();
        List<String> categoryString3List = new ArrayList<>();

        for (int i = 1; i <= 3; i++) {
            List<String> categoryCompareList = new ArrayList<>();

            if (i == 1) {
                categoryCompareList = category.getCategory1();
            } else if (i == 2) {
                categoryCompareList = category.getCategory2();
            } else if (i == 3) {
                categoryCompareList = category.getCategory3();
            }

            BigDecimal type = new BigDecimal(i);

            for (String ideaCategory : categoryCompareList) {
                // Only a "00" prefix is stripped here, unlike the detail view: "0012" gives "12"
                // and "007" gives "7", but "012" stays "012" and matches no category number.
                if (ideaCategory.length() >= 2 && ideaCategory.substring(0, 2).equals("00")) {
                    ideaCategory = ideaCategory.substring(2);
                }

                // A matched code is recorded as the category's number text in the list for its
                // level, so the form gets three separate lists of numbers.
                List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);

                for (CategoryVO.Info categoryVO : categoryList) {
                    if (categoryVO.getNumber().toString().equals(ideaCategory)) {
                        if (i == 1) {
                            categoryString1List.add(categoryVO.getNumber().toString());
                            break;
                        } else if (i == 2) {
                            categoryString2List.add(categoryVO.getNumber().toString());
                            break;
                        } else if (i ==3){
                            categoryString3List.add(categoryVO.getNumber().toString());
                            break;
                        }
                    }
                }
            }
        }

        List<AssistDeviceResponse.Category> deviceCategoryList = new ArrayList<>();

        if (openpageRequest.getDeviceId() != null) {
            List<String> deviceStringList = Arrays.asList(openpageRequest.getDeviceId().split(","));

            for (String str : deviceStringList) {
                BigDecimal deviceId = new BigDecimal(str);
                OpenPlatformAssistDeviceVO.Detail detail = openPlatformAssistDeviceRepository.getOpenPlatfromOne(deviceId);
                if(detail != null) {
                    MemberResponseDto memberResponseDto = userRepository.getMemberProfile(detail.getMemberId());
                    String memberRole = OpenPlatformAssistDeviceService.getMemberType(memberResponseDto.getETC01());

                    AssistDeviceResponse.Category deviceCategory = AssistDeviceResponse.Category.builder()
                            .deviceId(Integer.valueOf(str))
                            .title(detail.getTitle())
                            .name(memberResponseDto.getNICKNAME())
                            .role(memberRole)
                            .build();
                    deviceCategoryList.add(deviceCategory);
                }
            }
        }

        // 이미지 리스트 가져오기
        List<OpenPageRequestVO.Image> imageList = openPageRequestRepository.getOpenPageRequestImage(ideaId);

        // Only the idea's own image table is used; there is no fallback to attachment images as in
        // getOpenRequestInfo.
        List<String> imageUrlList = new ArrayList<>();

        if (!imageList.isEmpty()) {

            for(OpenPageRequestVO.Image image : imageList) {
                imageUrlList.add(image.getImageUrl());
            }
        }

        // 파일 가져오기
        List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(ideaId);
        List<IdeaResponse.File> fileUrlList = new ArrayList<>();

        if(!fileList.isEmpty()) {

            for(OpenPageRequestVO.File file : fileList) {

                IdeaResponse.File fileResponse = IdeaResponse.File.builder()
                        .attachId(file.getAttachId().longValue())
                        .name(file.getFileName())
                        .fileSize(file.getFileSize().longValue())
                        .build();

                fileUrlList.add(fileResponse);
            }
        }

        log.debug("수정될 아이디어의 제목={}", openpageRequest.getTitle());

        // The link columns are split into lists or left null exactly as in the detail response.
        return IdeaResponse.EditCondition.builder()
                .categroy1List(categoryString1List)
                .categroy2List(categoryString2List)
                .categroy3List(categoryString3List)
                .title(openpageRequest.getTitle())
                .deviceList(deviceCategoryList)
                .forUse(openpageRequest.getForUse())
                .purposeOfUse(openpageRequest.getPurposeOfUse())
                .inconvenience(openpageRequest.getInconvenience())
                .howUse(openpageRequest.getHowUse())
                .produceUse(openpageRequest.getProduceUse())
                .etcPoint(openpageRequest.getEtcPoint())
                .isAutomatic(openpageRequest.getIsAutomatic())
                .preferredDesgin(openpageRequest.getPreferredDesgin())
                .peristalsisDevice(openpageRequest.getPeristalsisDevice())
                .videoLink(openpageRequest.getVideoLink() != null ? Arrays.asList(openpageRequest.getVideoLink().split(",")) : null)
                .explanationLink(openpageRequest.getExplanationLink() != null ? Arrays.asList(openpageRequest.getExplanationLink().split(",")) : null)
                .fileList(fileUrlList)
                .imageList(imageUrlList)
                .kakaoLink(openpageRequest.getKakaoLink())
                .build();
    }

    // 마지막 '.' 뒤의 확장자 반환, 없으면 빈 문자열
    public static String getFileExtension(String fileName) {
        // Returns what follows the last dot with its case kept: "scan.v2.PNG" gives "PNG", "a."
        // gives "", and a name without a dot gives ""; the callers lower-case the result. fileName
        // must be non-null.
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex == -1) {
            return "";
        }
        return fileName.substring(lastIndex + 1);
    }

    // 콤마로 구분된 카테고리 값에서 앞의 "00" 또는 "0"을 제거
    public static List<String> convertCategory(String data) {
        // Strips a leading "00", or failing that one "0", from each piece: "007,0012,5" gives
        // ["7", "12", "5"], and "0" alone gives an empty string. data must be non-null.
        List<String> categoryList = new ArrayList<>();
        String[] parts = data.split(",");
        for (String part : parts) {
            if (part.startsWith("00")) {
                categoryList.add(part.substring(2));
            } else if (part.startsWith("0")) {
                categoryList.add(part.substring(1));
            } else {
                categoryList.add(part);
            }
        }
        return categoryList;
    }
}
