/*
 * Backs the organization-introduction pages: yearly business history with monthly entries,
 * department contacts, detail tasks with images, a partner image and per-category process images.
 * Each method reads or writes through BusinessHistoryRepository, turning BigDecimal VO fields into
 * int or long response fields and request values back into BigDecimal. New ids come from reading
 * the table's current last index and adding one, with 1 used for an empty table. History, contact
 * and detail-task writes record the logged-in member id from LoginService. Image methods validate
 * the upload, write it to disk under a UUID name and save a public URL built from a PathUrl
 * constant, deleting the old file first where one is replaced.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.introduce.IntroduceRequest;
import egovframework.openplatform.dto.admin.introduce.IntroduceResponse;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.AlreadyExistsYearException;
import egovframework.openplatform.repository.admin.BusinessHistoryRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.BusinessHistoryVO;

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

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Holds no state beyond its two injected collaborators, so calls share data only through the
 * repository and the upload folders.
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class IntroduceService {
    private final BusinessHistoryRepository businessHistoryRepository;
    /**
     * Supplies the member id recorded on history, contact and detail-task rows; it is read once
     * per write call.
     */
    private final LoginService loginService;
    /**
     * Builds the public year list. For each history row it runs one more query for that row's
     * entries, giving one Business per year with its month and content pairs in the order the
     * repository returns them.
     */
    @Transactional(readOnly = true)
    public List<IntroduceResponse.Business> getUserIntroduceBusiness() {
        log.debug("사업단 추진 이력 출력 기능 확인"); //사용자 페이지 - 우리사업단 업무추진 사업실적
        List<BusinessHistoryVO.HistoryOne> historyList = businessHistoryRepository.getBusinessHistory();
        List<IntroduceResponse.Business> responseList = new ArrayList<>();
        for (BusinessHistoryVO.HistoryOne history : historyList) {
            List<BusinessHistoryVO.Content> detailList = businessHistoryRepository.getBusinessHistoryContentList(history.getId());
            List<IntroduceResponse.BusinessCategory> responseDetailList = new ArrayList<>();
            for(BusinessHistoryVO.Content detail : detailList){
                // The BigDecimal month becomes a long through longValue, which drops any fraction,
                // so a stored 3 stays 3.
                responseDetailList.add(IntroduceResponse.BusinessCategory.builder()
                        .month(detail.getMonth().longValue())
                        .content(detail.getContent())
                        .build());
            }
            responseList.add(IntroduceResponse.Business.builder()
                    .year(history.getYear().longValue())
                    .businessList(responseDetailList)
                    .build());
        }
        // Logging only; this loop leaves responseList unchanged.
        for (IntroduceResponse.Business dto : responseList) {
            log.debug("해당 연도={}", dto.getYear());
        }
        return responseList;
    }
    /**
     * Creates one year with its entries. The steps run in this order: compute the new history id,
     * check for a duplicate year, insert the history row, then insert the detail rows with that id
     * as their parent.
     */
    @Transactional
    public void createIntroduceBusiness(IntroduceRequest.Introduce request) {
        log.debug("관리자페이지 사업단 소개 등록 기능 확인"); //관리자 페이지 - 우리사업단 소개
        // The next id is the last index plus one, so a last index of 12 gives 13, and an empty
        // table (null) gives 1.
        BigDecimal id = businessHistoryRepository.getBusinessHistoryLastIndex();
        if(id == null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }
        // The duplicate-year check compares the request year with the rows returned for page 1
        // with size 500. A match throws AlreadyExistsYearException before anything is written.
        List<BusinessHistoryVO.History> historyList = businessHistoryRepository.getBusinessHistoryList(1,500);
        for(BusinessHistoryVO.History history : historyList){
            if(history.getYear().longValue() == request.getYear().longValue()){
                throw new AlreadyExistsYearException();
            }
        }
        String memberId = loginService.getLoginMemberId();
        businessHistoryRepository.insertBusinessHistory(BusinessHistoryVO.Info.builder()
                .id(id)
                .memberId(memberId)
                .year(new BigDecimal(request.getYear()))
                .build());
        // An empty content list leaves the new year with no entries.
        for(IntroduceRequest.IntroduceContent content : request.getContentList()){
            // The last detail index is read again for every entry, so each lookup counts the
            // previous insert. With a last index of 7, three entries get ids 8, 9 and 10.
            BigDecimal detailId = businessHistoryRepository.getBusinessHistoryDetailLastIndex();
            if(detailId == null){
                detailId = BigDecimal.ONE;
            }else{
                detailId = detailId.add(BigDecimal.ONE);
            }
            businessHistoryRepository.insertBusinessHistoryDetail(BusinessHistoryVO.Detail.builder()
                    .detailId(detailId)
                    .id(id)
                    .month(new BigDecimal(content.getMonth()))
                    .content(content.getContent())
                    .build());
        }
        log.debug("관리자 사업단 id값={}",id);
    }
    /**
     * Admin list that pages through history rows and attaches each row's entries with their ids,
     * so single entries can be edited. totalSize counts all rows, not only this page, for the
     * pager.
     */
    @Transactional(readOnly = true)
    public IntroduceResponse.Info getIntroduceBusinessList(int page, int size) { //관리자 페이지 - 우리사업단 소개
        log.debug("관리자 페이지 사업단 목록 기능 조회 확인");
        List<BusinessHistoryVO.History> historyList = businessHistoryRepository.getBusinessHistoryList(page, size);
        int totalSize = businessHistoryRepository.getBusinessHistoryListCount();
        List<IntroduceResponse.Category> responseList = new ArrayList<>();
        for (BusinessHistoryVO.History history : historyList) {
            List<BusinessHistoryVO.Content> contentResponseList = businessHistoryRepository.getBusinessHistoryContentList(history.getId());
            List<IntroduceResponse.Content> contentList = new ArrayList<>();
            for(BusinessHistoryVO.Content content : contentResponseList){
                contentList.add(IntroduceResponse.Content.builder()
                        .id(content.getId().intValue())
                        .month(content.getMonth().longValue())
                        .content(content.getContent())
                        .build());
            }
            responseList.add(IntroduceResponse.Category.builder()
                    .id(history.getId().intValue())
                    .year(history.getYear().longValue())
                    .contentList(contentList)
                    .build());
        }
        log.debug("관리자 페이지 사업단 총 갯수={}", totalSize);
        return IntroduceResponse.Info.builder()
                .totalSize(totalSize)
                .introduceList(responseList)
                .build();
    }
    /**
     * Copies each row's image URL and category into one response per repository row; nothing is
     * filtered or sorted here.
     */
    @Transactional(readOnly = true)
    public List<IntroduceResponse.PreTrackInfo> getPreTrackInfo() { //사용자 페이지 - 우리사업단 업무추진 주요업무
        log.debug("운영 프로세스 이미지 출력 기능 확인");
        List<BusinessHistoryVO.PreTrackInfo> details = businessHistoryRepository.getPreTrackInfo();
        List<IntroduceResponse.PreTrackInfo> responseList = new ArrayList<>();
        for(BusinessHistoryVO.PreTrackInfo detail : details){
            IntroduceResponse.PreTrackInfo info = IntroduceResponse.PreTrackInfo.builder()
                    .IMAGE_URL(detail.getIMAGE_URL())
                    .Category(detail.getCategory())
                    .build();
            responseList.add(info);
        }
        for(IntroduceResponse.PreTrackInfo info : responseList){
            log.debug("운영 프로세스 이미지 출력 값={}", info.getIMAGE_URL());
        }
        return responseList;
    }

    /**
     * Returns the stored partner image URL. When none is stored (null), a fixed placeholder text
     * is returned instead, so callers never receive null.
     */
    @Transactional(readOnly = true) //관리자 페이지 - 사업단 소개 이미지
    public String getBusinessPartnerImageInfo() {
        log.debug("사업단 소개 이미지 출력 기능 확인");

        String imageUrl = businessHistoryRepository.getBusinessPartnerImageInfo();
        if (imageUrl == null) {
            imageUrl = "기본 이미지 URL 또는 오류 메시지";
        }
        log.debug("사업단 소개 이미지 출력값={}", imageUrl);
        return imageUrl;
    }

    /**
     * Replaces the single partner image. A null or empty upload returns quietly and leaves the
     * stored URL and file unchanged. Validation runs before the try, so its failures are not
     * wrapped, while every exception inside the try, including the delete failure below, is logged
     * and rethrown as one RuntimeException.
     */
    @Transactional
    public void updatePartnerImage(MultipartFile multipartFile) {//관리자 페이지 - 사업단 소개 이미지 수정
        log.debug("파트너이미지 수정 기능 확인");

        if (multipartFile == null || multipartFile.isEmpty()) {
            log.debug("파일이 제공되지 않았습니다.");
            return;
        }
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);

        try {
            // 기존 이미지 URL 가져오기
            String oldImageUrl = businessHistoryRepository.getBusinessPartnerImageInfo();
            // Before the first upload nothing is stored and there is no old file to remove. A
            // stored value must be an absolute URL: a relative one throws MalformedURLException,
            // and the catch below rethrows it wrapped.
            if (oldImageUrl != null) {
                URL url = new URL(oldImageUrl);
                // getFile gives the URL's path, for example "/partner/abc.jpg". The text after the
                // last slash, "abc.jpg", is taken as the file name in the upload folder.
                String oldImageName = url.getFile();
                oldImageName = oldImageName.substring(oldImageName.lastIndexOf("/") + 1); // 파일명 추출

                File oldImageFile = new File(PathUrl.PARTNER_IMAGE_PATH.getUpload() + "/" + oldImageName);

                // A missing old file is ignored. Only an existing file that cannot be deleted
                // aborts the update, and this happens before the new file is written.
                if (oldImageFile.exists() && !oldImageFile.delete()) {
                    log.error("기존 이미지 파일 삭제 실패: {}", oldImageName);
                    throw new RuntimeException("Cannot delete the old image file");
                }
            }

            // 새 이미지 업로드
            String newImageName = UUID.randomUUID().toString();
            // The extension comes from the client's file name. The check below maps "jpeg" in any
            // case to "jpg", so "photo.JPEG" is stored as a UUID followed by ".jpg".
            String extension = StringUtils.getFilenameExtension(multipartFile.getOriginalFilename());

            if ("jpeg".equalsIgnoreCase(extension)) {
                extension = "jpg";
            }

            String newFileName = newImageName + "." + extension;
            // The random UUID name replaces the client's base name, so two uploads with the same
            // original name get different files.
            Path newFilePath = Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload(), newFileName);

            // 새 이미지 파일을 저장
            multipartFile.transferTo(newFilePath);

            log.debug("새 이미지 업데이트 성공: {}", newFileName);

            // The saved URL joins the public prefix from getPath to the same file name written
            // under getUpload. The old-file parsing above relies on that name being the URL's last
            // path segment.
            String newImageUrl = PathUrl.PARTNER_IMAGE_PATH.getPath() + newFileName;

            // 데이터베이스에 새 이미지 URL 업데이트
            businessHistoryRepository.updatePartnerImage(newImageUrl);

        } catch (Exception e) {
            log.error("이미지 업데이트 과정에서 오류 발생", e);
            throw new RuntimeException("이미지 업데이트 실패", e);
        }
    }

    /**
     * Saves a new image for one category and points that category's row at it. Unlike
     * updatePartnerImage, a missing or empty upload throws instead of returning, and this method
     * removes no file. The file goes to the partner image folder.
     */
    @Transactional
    public void updateCategoryImage(String category,MultipartFile multipartFile){
        log.debug("관리자페이지 운영 프로세스 PreTrack 수정 기능 확인");

        if (multipartFile == null || multipartFile.isEmpty()) {
            throw new RuntimeException("No file provided");
        }
        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);

        try {

            // 새 이미지 업로드
            String newImageName = UUID.randomUUID().toString();
            String extension = StringUtils.getFilenameExtension(multipartFile.getOriginalFilename());

            if ("jpeg".equalsIgnoreCase(extension)) {
                extension = "jpg";
            }

            String newFileName = newImageName + "." + extension;
            // Uses the same UUID naming and jpeg-to-jpg mapping as updatePartnerImage. The file is
            // written before the row is updated, so a failed transfer leaves the stored URL
            // unchanged.
            Path newFilePath = Paths.get(PathUrl.PARTNER_IMAGE_PATH.getUpload(), newFileName);

            // 새 이미지 파일을 저장
            multipartFile.transferTo(newFilePath);

            String newImageUrl = PathUrl.PARTNER_IMAGE_PATH.getPath() + newFileName;
            businessHistoryRepository.updateCategoryImage(category,newImageUrl);
            log.debug("새로운 이미지={}", newImageUrl);
        } catch (Exception e) {
            // Any failure, including a repository error, is wrapped with the category in the
            // message.
            throw new RuntimeException("Failed to update image for category: " + category, e);
        }
    }

    /**
     * Detail view of one year: it loads the history row, then that row's entries by the row's own
     * id. The id must exist, because a missing row leaves history null and the next line then
     * throws NullPointerException.
     */
    @Transactional(readOnly = true)
    public IntroduceResponse.Category getIntroduce(Long id) {
        log.debug("관리자 페이지 사업단 상세조회 기능 확인");
        BusinessHistoryVO.HistoryOne history = businessHistoryRepository.getBusinessHistoryOne(new BigDecimal(id));
        List<BusinessHistoryVO.Content> contentResponseList = businessHistoryRepository.getBusinessHistoryContentList(history.getId());
        List<IntroduceResponse.Content> contentList = new ArrayList<>();
        for(BusinessHistoryVO.Content content : contentResponseList){
            contentList.add(IntroduceResponse.Content.builder()
                    .id(content.getId().intValue())
                    .month(content.getMonth().longValue())
                    .content(content.getContent())
                    .build());
        }
        log.debug("관리자 페이지 해당 사업단의 id값={}", id);
        return IntroduceResponse.Category.builder()
                .id(history.getId().intValue())
                .year(history.getYear().longValue())
                .contentList(contentList)
                .build();
    }

    /**
     * Merges the submitted entries into one year. Entries with an id overwrite that detail's month
     * and content, and entries without one are inserted under this history id. Entries not in the
     * list stay as they are; removal goes through deleteIntroduceDetail. The history row is
     * updated last to record who edited it.
     */
    @Transactional
    public void updateIntroduce(Long id, List<IntroduceRequest.IntroduceUpdate> requestList) {
        log.debug("관리자페이지 사업단 소개 수정 기능 확인");
        String memberId = loginService.getLoginMemberId();
        for(IntroduceRequest.IntroduceUpdate request : requestList){
            if(request.getId() != null){
                // The arguments go in this order: month, content, then the id of the detail to
                // change.
                businessHistoryRepository.updateBusinessHistoryDetail(new BigDecimal(request.getMonth()),request.getContent(),new BigDecimal(request.getId()));
            }else{
                // Uses the same per-entry last-index-plus-one rule as creation, so several new
                // entries in one call get consecutive ids.
                BigDecimal detailId = businessHistoryRepository.getBusinessHistoryDetailLastIndex();
                if(detailId == null){
                    detailId = BigDecimal.ONE;
                }else{
                    detailId = detailId.add(BigDecimal.ONE);
                }
                businessHistoryRepository.insertBusinessHistoryDetail(BusinessHistoryVO.Detail.builder()
                        .detailId(detailId)
                        .id(new BigDecimal(id))
                        .month(new BigDecimal(request.getMonth()))
                        .content(request.getContent())
                        .build());
            }
        }
        businessHistoryRepository.updateBusinessHistory(memberId,new BigDecimal(id));
        log.debug("관리자 페이지 사업단 id값={}", id);
    }

    /**
     * Detail rows are deleted first so that no entry is left pointing at the removed history id;
     * both deletes run in one transaction.
     */
    @Transactional
    public void deleteIntroduce(Long id) {
        log.debug("관리자 페이지 사업단 정보 삭제 기능 확인");
        businessHistoryRepository.deleteBusinessHistoryDetailAll(new BigDecimal(id));
        businessHistoryRepository.deleteBusinessHistory(new BigDecimal(id));
        log.debug("관리자 페이지 사업단 id값={}", id);
    }

    /**
     * Removes a single entry by its detail id, not by the history id.
     */
    @Transactional
    public void deleteIntroduceDetail(Long id) {
        businessHistoryRepository.deleteBusinessHistoryDetail(new BigDecimal(id));
    }

    //담당자 및 업무 현황
    @Transactional
    public void createContactInfo(IntroduceRequest.ContactInfo request) { //부서별 담당자 등록기능 생성
        log.debug("관리자 페이지 부서별 담당자 생성 기능 확인");
        // Contact ids follow the same rule: the last index plus one, or 1 when the table is empty.
        BigDecimal id = businessHistoryRepository.getDepartmentContactLastIndex();
        if(id == null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }
        String memberId = loginService.getLoginMemberId();
        businessHistoryRepository.insertDepartmentContact(BusinessHistoryVO.DepartmentContact.builder()
                .id(id)
                .position(request.getPosition())
                .name(request.getName())
                .department(request.getDepartment())
                .tel(request.getTel())
                .memberId(memberId)
                .build());
        log.debug("관리자페이지 부서별 담당자 이름={}",request.getName());
    }
    /**
     * Maps one page of contacts to response rows. totalSize is the count of all contacts, so the
     * pager can work out the number of pages.
     */
    @Transactional(readOnly = true) //부서 담당자 연락처 리스트
    public IntroduceResponse.DepartmentInfo getContactInfoList(int page, int size) {
        log.debug("관리자 페이지 사업단 담당자 연락처 리스트 조회 기능 확인");
        List<BusinessHistoryVO.DepartmentList> departmentList = businessHistoryRepository.getDepartmentContactList(page,size);
        int totalSize = businessHistoryRepository.getDepartmentContactListCount();
        List<IntroduceResponse.DepartmentCategory> responseList = new ArrayList<>();
        for (BusinessHistoryVO.DepartmentList department : departmentList) {
            responseList.add(IntroduceResponse.DepartmentCategory.builder()
                    .id(department.getId().intValue())
                    .position(department.getPosition())
                    .name(department.getName())
                    .department(department.getDepartment())
                    .tel(department.getTel())
                    .build());
        }
        log.debug("관리자 페이지 사업단 담당자 목록 사이즈={}", totalSize);
        return IntroduceResponse.DepartmentInfo.builder()
                .totalSize(totalSize)
                .departmentList(responseList)
                .build();
    }

    /**
     * The contact must exist. Otherwise departmentInfo is null and building the response throws
     * NullPointerException.
     */
    @Transactional(readOnly = true)
    public IntroduceResponse.DepartmentCategory getContactInfo(Long id) {//부서별 담당자 등록기능 상세 조회
        log.debug("관리자 페이지 사업단 상세 조회 기능 확인");
        BusinessHistoryVO.DepartmentInfo departmentInfo = businessHistoryRepository.getDepartmentContactOne(new BigDecimal(id));
        log.debug("관리자 페이지 사업단 이력 id값={}", id);
        return IntroduceResponse.DepartmentCategory.builder()
                .id(departmentInfo.getId().intValue())
                .position(departmentInfo.getPosition())
                .name(departmentInfo.getName())
                .department(departmentInfo.getDepartment())
                .tel(departmentInfo.getTel())
                .build();
    }

    /**
     * Overwrites the position, name, department and tel of the contact with the request values and
     * records the editing member. Fields left null in the request are passed to the repository as
     * null.
     */
    @Transactional
    public void updateContactInfo(Long id, IntroduceRequest.ContactInfo request) { //부서별 담당자 등록기능 수정
        log.debug("관리자 페이지 사업단 소개 수정 기능 확인");
        String memberId = loginService.getLoginMemberId();
        businessHistoryRepository.updateDepartmentContact(BusinessHistoryVO.DepartmentUpdate.builder()
                .position(request.getPosition())
                .name(request.getName())
                .department(request.getDepartment())
                .tel(request.getTel())
                .id(new BigDecimal(id))
                .memberId(memberId)
                .build());
        log.debug("어떤 사람이 수정을 했는지 id값={}",memberId);
    }

    @Transactional
    public void deleteContactInfo(Long id) { //부서별 담당자 등록기능 삭제
        log.debug("관리자페이지 사업단 소개 삭제 기능 확인");
        businessHistoryRepository.deleteDepartmentContact(new BigDecimal(id));
        log.debug("해당 아이디값={}",id);
    }

    /**
     * Creates a task with a required image. The id is computed, the image is validated and written
     * to disk, and only then is the row inserted with the image's public URL. A storage
     * IOException becomes FailToStoreFileException before any row is written.
     */
    @Transactional
    public void createDetailTask(IntroduceRequest.DetailTask request, MultipartFile multipartFile){ //운영프로세스 세부과제 리스트 생성
        log.debug("관리자페이지 운영 프로세스 세부과제 생성 기능 확인");
        BigDecimal id = businessHistoryRepository.getDetailTaskLastIndex();
        if(id == null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }
        String memberId = loginService.getLoginMemberId();
        String imageName = UUID.randomUUID().toString(); //랜덤이름을 생성하고

        FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
        // The extension is the text after the last dot, taken only when that dot is past the first
        // character. "a.b.png" gives "png", while ".png" and "readme" give an empty extension, so
        // the stored name ends in a bare dot.
        int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");

        String extension = "";
        if (lastIndexOfDot > 0) { // 파일 이름의 첫 글자가 아닌 위치에 점이 있는 경우만 확장자를 추출
            extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1); //확장자 추출해서
        }
        // This comparison is case-sensitive, unlike in the partner-image methods: "jpeg" becomes
        // "jpg" but "JPEG" is kept as it is.
        if(extension.equals("jpeg")){
            extension = "jpg";
        }
        // cleanPath normalizes the generated name before it is joined to the upload directory.
        Path serverPath = Paths.get(PathUrl.DETAIL_TASK_IMAGE_PATH.getUpload() +File.separator+ StringUtils.cleanPath(imageName+"."+extension)); //이 경로에 저장해
        try {
            multipartFile.transferTo(serverPath);
        }catch (IOException e){
            log.error("file to stroe file : name {}, exception ={}",multipartFile.getOriginalFilename(),e.getMessage());
            throw new FailToStoreFileException();
        }
        // The URL is built from the same UUID and extension as the saved file, so update and
        // delete can recover the file name from its last path segment.
        String imageUrl = PathUrl.DETAIL_TASK_IMAGE_PATH.getPath() + imageName+"."+ extension;

        businessHistoryRepository.insertDetailTask(
                BusinessHistoryVO.DetailTask.builder()
                        .id(id)
                        .taskName(request.getTaskName())
                        .taskContent(request.getTaskContent())
                        .imageUrl(imageUrl)
                        .memberId(memberId)
                        .build()
        );
        log.debug("관리자 페이지 운영 프로세스 세부과제 새로 생성될 id값={}",id);
    }

    /**
     * Follows the same paging pattern as the other lists: one page of tasks plus the overall
     * count.
     */
    @Transactional(readOnly = true) //운영 프로세스 세부과제 조회 기능
    public IntroduceResponse.DetailTaskInfo getDetailTaskInfoList(int page, int size) {
        log.debug("관리자페이지 운영 프로세스 세부과제 목록 정보 조회 기능 확인");
        List<BusinessHistoryVO.DetailTaskInfo> detailTaskInfoList = businessHistoryRepository.getDetailTaskList(page,size);
        int totalSize = businessHistoryRepository.getDetailTaskListCount();
        List<IntroduceResponse.DetailTaskCategory> responseList = new ArrayList<>();

        for (BusinessHistoryVO.DetailTaskInfo detailTaskInfo : detailTaskInfoList) {
            responseList.add(IntroduceResponse.DetailTaskCategory.builder()
                    .id(detailTaskInfo.getId().intValue())
                    .taskName(detailTaskInfo.getTaskName())
                    .taskContent(detailTaskInfo.getTaskContent())
                    .imageUrl(detailTaskInfo.getImageUrl())
                    .build());
        }
        log.debug("관리자페이지 운영 프로세스 세부과제 목록들의 크기={}", totalSize);
        return IntroduceResponse.DetailTaskInfo.builder()
                .totalSize(totalSize)
                .detailTaskList(responseList)
                .build();
    }

    /**
     * The task must exist; a null row makes the log line below throw NullPointerException.
     */
    @Transactional(readOnly = true) //해당 운영 프로세스 세부 과제 단일 조회 기능
    public IntroduceResponse.DetailTaskCategory getDetailTaskInfo(Long id){
        log.debug("관리자페이지 운영 프로세스 세부과제 세부정보 기능 조회");
        BusinessHistoryVO.DetailTaskDetail detail = businessHistoryRepository.getDetailTaskInfo(new BigDecimal(id));
        log.debug("관리자페이지 운영 프로세스 세부과제 이름={}",detail.getTaskName());
        return IntroduceResponse.DetailTaskCategory.builder()
                .id(detail.getId().intValue())
                .taskName(detail.getTaskName())
                .taskContent(detail.getTaskContent())
                .imageUrl(detail.getImageUrl())
                .build();
    }

    /**
     * Updates the name and content, and replaces the image only when a non-empty file is given.
     * The task must exist, since its current URL is read both to find the old file and as the
     * fallback URL.
     */
    @Transactional
    public void updateDetailTask(Long id, IntroduceRequest.DetailTask request, MultipartFile multipartFile) {
        String memberId = loginService.getLoginMemberId();
        BusinessHistoryVO.DetailTaskDetail detail = businessHistoryRepository.getDetailTaskInfo(new BigDecimal(id));
        // An empty string means no new image. The update below then keeps the stored URL.
        String imageUrl = "";
        if(multipartFile == null || multipartFile.getSize() == 0) { //이미지가 없는 경우
        } else { //이미지가 있는 경우
            // Validation runs before the old file is touched, so a rejected upload leaves the
            // current image in place.
            FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);
            try { //기존 이미지 파일 삭제
                URL url = new URL(detail.getImageUrl());
                String imageName = url.getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/") + 1); // 파일이름 추출하고
                File image = new File(PathUrl.DETAIL_TASK_IMAGE_PATH.getUpload() + "/" + imageName); // 기존 이미지 파일 삭제
                // A missing old file is logged and skipped. An existing file that cannot be
                // deleted throws CannotDeleteFileException and stops the update before the new
                // file is written.
                if (image.exists()) {
                    if (!image.delete()) {
                        throw new CannotDeleteFileException();
                    }
                    log.debug("파일 삭제 성공" + imageName);
                }else{
                    log.debug("존재하지 않는 파일입니다.");
                }
            }catch (MalformedURLException e){
                log.error(e.getMessage());
            }
            String imageName = UUID.randomUUID().toString();
            // Extension rules match createDetailTask: the dot must be past the first character,
            // and only lowercase "jpeg" is mapped to "jpg".
            int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");

            String extension = "";
            if (lastIndexOfDot > 0) { // 파일 이름의 첫 글자가 아닌 위치에 점이 있는 경우만 확장자를 추출
                extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1); //확장자 추출해서
            }
            if(extension.equals("jpeg")){
                extension = "jpg";
            }
            Path serverPath = Paths.get(PathUrl.DETAIL_TASK_IMAGE_PATH.getUpload() +File.separator+ StringUtils.cleanPath(imageName+"."+ extension)); //이 경로에 저장해
            try {
                multipartFile.transferTo(serverPath);
            }catch (IOException e){
                log.error("file to stroe file : name {}, exception ={}",multipartFile.getOriginalFilename(),e.getMessage());
                throw new FailToStoreFileException();
            }
            imageUrl = PathUrl.DETAIL_TASK_IMAGE_PATH.getPath() + imageName+"."+ extension;
        }
        // A new upload always produces a non-empty URL, so the empty-string test falls back to the
        // stored URL only when no file was given.
        businessHistoryRepository.updateDetailTask(
                BusinessHistoryVO.DetailTaskUpdate.builder()
                        .taskName(request.getTaskName())
                        .taskContent(request.getTaskContent())
                        .imageUrl(imageUrl.equals("") ? detail.getImageUrl():imageUrl)
                        .memberId(memberId)
                        .id(new BigDecimal(id))
                        .build()
        );
    }
    /**
     * Removes the image file first, then the row. A task without an image URL skips the file step.
     * A URL that fails to parse is logged and the row is still deleted, while a file that exists
     * but cannot be deleted throws CannotDeleteFileException and keeps the row.
     */
    @Transactional
    public void deleteDetailTask(Long id){ //세부과제 삭제
        BusinessHistoryVO.DetailTaskDetail detail = businessHistoryRepository.getDetailTaskInfo(new BigDecimal(id));
        if(detail.getImageUrl() != null){
            try { //기존 이미지 파일 삭제
                URL url = new URL(detail.getImageUrl());
                String imageName = url.getFile();
                imageName = imageName.substring(imageName.lastIndexOf("/") + 1); // 파일이름 추출하고
                File image = new File(PathUrl.DETAIL_TASK_IMAGE_PATH.getUpload() + "/" + imageName); // 기존 이미지 파일 삭제
                if (image.exists()) {
                    if (!image.delete()) {
                        throw new CannotDeleteFileException();
                    }
                    log.debug("파일 삭제 성공" + imageName);
                }else{
                    log.debug("존재하지 않는 파일입니다.");
                }
            }catch (MalformedURLException e){
                log.error(e.getMessage());
            }
        }
        businessHistoryRepository.deleteDetailTask(new BigDecimal(id));
    }
}
