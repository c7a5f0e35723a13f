/*
 * Serves the assistive-device board: main, filtered and personal lists, detail and edit views, and
 * creation and update of devices, manuals, sub-manuals, reviews, likes and storage marks. Read
 * paths load a page or a device row, then run follow-up queries per item for images, files,
 * manuals, ideas and members. When a post has no new-style images, they fall back to legacy
 * attach-table images and files. Write paths take each new id as the table's current maximum plus
 * one, copy uploads to disk under DEVICE_IMAGE_PATH or DEVICE_FILE_PATH, and insert link rows.
 * Category codes are stored zero-padded through modifyCategory and stripped again on read.
 */
package egovframework.openplatform.service.assistdevice;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.XssFilterUtil;
import egovframework.openplatform.dto.assist_device.AssistDeviceImgItem;
import egovframework.openplatform.dto.assist_device.AssistDeviceItemDto;
import egovframework.openplatform.dto.assist_device.AssistDeviceListDto;
import egovframework.openplatform.dto.assist_device.AssistDeviceRequest;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import egovframework.openplatform.dto.openplatform.AssistDeviceMainItem;
import egovframework.openplatform.dto.openplatform.ImageItem;
import egovframework.openplatform.dto.openplatform.MainAssistDeviceDto;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.assist_device.AlreadyTemporaryArticleException;
import egovframework.openplatform.exception.assist_device.NotFoundAssistDeviceException;
import egovframework.openplatform.exception.assist_device.NotFoundReviewFilterException;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.member.NotFoundMemberException;
import egovframework.openplatform.exception.open_request.NotFoundCategoryException;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.common.AttachRepository;
import egovframework.openplatform.repository.openplatform.AlarmRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.admin.CarouselService;
import egovframework.openplatform.service.open_request.OpenPageRequestService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.CategoryVO;
import egovframework.openplatform.vo.alarm.AlarmVO;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.openplatform.vo.user.MemberType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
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

import javax.imageio.ImageIO;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

import static egovframework.openplatform.common.PathUrl.DEVICE_FILE_PATH;
import static egovframework.openplatform.common.PathUrl.DEVICE_IMAGE_PATH;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

@Slf4j
@Service
@RequiredArgsConstructor
public class OpenPlatformAssistDeviceService {

    /**
     * Main store for device rows, device images, file link rows, manuals, sub-manuals, reviews,
     * ratings and like lookups. Most methods here read or write through it, often several times
     * per listed item.
     */
    private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;
    /**
     * Reads the attach table. getMainAssistDeviceAttach returns new-style main images. When that
     * is empty, getMainAssistDeviceAttachExist1 and getAttachImageList return legacy images and
     * getAttachList returns legacy files, which are requested under the OPEN_PLATFORM1 and
     * OPEN_PLATFORM3 table names.
     */
    private final AttachRepository attachRepository;
    private final UserRepository userRepository;
    /**
     * Serves two purposes here: idea records (linking ideas to a device, listing a device's ideas,
     * counting a member's proposals) and the attach table (the shared id sequence and the deletion
     * of attach rows when files are replaced).
     */
    private final OpenPageRequestRepository openPageRequestRepository;
    /**
     * Returns the id of the member on the current request. Several read methods turn a null result
     * into an empty string before querying, while the write methods pass it on unchanged.
     */
    private final LoginService loginService;
    /**
     * Returns the category list for one level (1, 2 or 3). Its numbers are compared as strings
     * with the unpadded stored codes to recover category names, or numbers for the edit form.
     */
    private final CategoryRepository categoryRepository;
    /**
     * Owns the like/storage rows and their id sequence. Device likes, device storage marks and
     * review likes all take ids from findByLikeLastIndex and differ only in gubun and tableName.
     */
    private final CommentRepository commentRepository;
    /**
     * Receives the board alarm that createDeviceReview sends to the device owner after a review is
     * posted.
     */
    private final AlarmRepository alarmRepository;

    /**
     * 보조기기 단체상담(전체 게시물) - 메인
     * @param memberId
     * @param currentPage
     * @param pageSize
     * @return
     */
    public MainAssistDeviceDto getAssistDeviceForMain(String memberId,
                                                      int currentPage, int pageSize){
        log.debug("메인페이지 1. assistDeviceList 메서드 기능 동작");
        log.debug("assistDeviceList 입력값={},{},{}", memberId, currentPage, pageSize);

        // Paging is done in the repository. Each returned item then needs at least two more reads
        // (images plus files, or legacy images plus legacy files), so a page of N items issues at
        // least 2N extra queries.
        List<AssistDeviceMainItem> items = openPlatformAssistDeviceRepository.getAssistDeviceMainList(memberId, currentPage, pageSize);
        for(AssistDeviceMainItem item : items){
            int tableSeq = item.getOpenplatformSeq();
            List<ImageItem> imageList = attachRepository.getMainAssistDeviceAttach(tableSeq);
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            // An item with no new-style images is treated as a legacy post. Both its images and
            // its files come from the legacy attach queries, and the new-style file links are not
            // consulted for it.
            if(imageList.isEmpty()){
                // 구이미지
                List<ImageItem> existImageList = attachRepository.getMainAssistDeviceAttachExist1(tableSeq);
                List<ImageItem> finalImageList = new ArrayList<>();
                for(ImageItem image : existImageList){
                    // An entry whose UUID is exactly "//" is dropped. Every other UUID is
                    // rewritten in place on the ImageItem by prepending the legacy board URL
                    // prefix, so the item's image list holds full links.
                    if(!image.getUUID().equals("//")){
                        image.setUUID("https://nrc.go.kr/at_rd/board/"+image.getUUID());
                        finalImageList.add(image);
                    }
                }
                item.setImageList(finalImageList);

                // 구파일
                List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PLATFORM3",new BigDecimal(tableSeq));
                for(OpenPageRequestVO.ExistFile existFile : existFileList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(existFile.getFileName())
                                    .fileId(existFile.getId().longValue())
                                    .build()
                    );
                }
            } else{
                // New-style images are handed over as stored, without any prefix. Files come from
                // the device's OPEN_PLATFORM link rows and include the recorded size.
                item.setImageList(imageList);

                List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(new BigDecimal(tableSeq),"OPEN_PLATFORM");
                for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(file.getName())
                                    .fileSize(file.getFileSzie().longValue())
                                    .fileId(file.getAttachId().longValue())
                                    .build()
                    );
                }
            }

            item.setFileList(fileList);
            // The role label comes from the item's member type via getMemberType. A null type
            // gives a null role. An unrecognised code throws IllegalArgumentException, which fails
            // the whole main page rather than one item.
            item.setRole(getMemberType(item.getMemberType()));
        }

        // The total comes from a separate count query that takes neither the member id nor paging
        // arguments, so it does not vary with the caller or the page requested.
        int totalSize = openPlatformAssistDeviceRepository.getAssistDeviceMainCnt();
        MainAssistDeviceDto dto = MainAssistDeviceDto.builder()
                .totalSize(totalSize)
                .assistDeviceList(items)
                .build();
        log.debug("assistDeviceList 총 개수={}",totalSize);

        return dto;
    }

    /**
     *  보조기기 단체상담(전체 게시물) - 필터 (검색기능 포함)
     * @param category1
     * @param category2
     * @param category3
     * @param subCategory
     * @param query
     * @param orderType
     * @param filterType
     * @param currentPage
     * @param pageSize
     * @param memberId
     * @param code
     * @return
     */
    public AssistDeviceListDto getAssistDeviceList(List<String> category1, List<String> category2, List<String> category3, List<Integer> subCategory,
                                                   String query, String orderType, String filterType, int currentPage, int pageSize, String memberId, String code){
        log.debug("보조기기 등록&검색 기능 확인");
        // 코드를 세 자리로 맞춤 (한 자리면 "00", 두 자리 이상이면 "0"을 앞에 붙임)
        List<String> newCategory1 = new ArrayList<>();
        List<String> newCategory2 = new ArrayList<>();
        List<String> newCategory3 = new ArrayList<>();

        // Each code is padded by its length: "5" becomes "005" and "12" becomes "012". A code of
        // three or more characters still gains one zero, so "123" becomes "0123". Empty input
        // lists give empty padded lists.
        for(int i=0;i<category1.size();i++){
            if(category1.get(i).length()>=2){
                newCategory1.add("0"+category1.get(i));
            }else{
                newCategory1.add("00"+category1.get(i));
            }
        }

        for(int i=0;i<category2.size();i++){
            if(category2.get(i).length()>=2){
                newCategory2.add("0"+category2.get(i));
            }else{
                newCategory2.add("00"+category2.get(i));
            }
        }

        for(int i=0;i<category3.size();i++){
            if(category3.get(i).length()>=2){
                newCategory3.add("0"+category3.get(i));
            }else{
                newCategory3.add("00"+category3.get(i));
            }
        }

        // The same padded lists, subCategory, query, filterType and code feed both queries.
        // orderType, currentPage, pageSize and memberId go only to the page query, because the
        // count covers every match.
        List<AssistDeviceItemDto> list = openPlatformAssistDeviceRepository.getAssistDeviceList(newCategory1, newCategory2, newCategory3, subCategory, query, orderType, filterType, currentPage, pageSize, memberId, code);
        int totalSize = openPlatformAssistDeviceRepository.getAssistDeviceListCnt(newCategory1, newCategory2, newCategory3, subCategory, query, filterType, code);

        for(AssistDeviceItemDto itemDto : list){
            // Images are fetched per item by its sequence number. Each imageUrl is copied into a
            // fresh AssistDeviceImgItem, and the result replaces whatever imageList the list query
            // had set.
            List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageList(new BigDecimal(itemDto.getOpenPlatformSeq()));
            List<AssistDeviceImgItem> deviceImageResponseList = new ArrayList<>();
            for(OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceImageList){

                deviceImageResponseList.add(
                        AssistDeviceImgItem.builder()
                                .imageUrl(deviceImage.getImageUrl())
                                .build()
                );
            }
            itemDto.setImageList(deviceImageResponseList);

            // existImageList is filled by the list query itself. Entries other than "//" get the
            // legacy prefix applied in place and are appended after the new-style images, so one
            // item can show both kinds.
            if(!itemDto.getExistImageList().isEmpty()){
                for(AssistDeviceImgItem image : itemDto.getExistImageList()){
                    if(!image.getImageUrl().equals("//")){
                        image.setImageUrl("https://nrc.go.kr/at_rd/board/"+image.getImageUrl());
                        itemDto.getImageList().add(image);
                    }
                }
                // The reversal runs after the append loop, so it reorders only existImageList. The
                // order already appended to imageList is unchanged, and both lists share the same
                // prefixed objects.
                Collections.reverse(itemDto.getExistImageList());
            }
        }

        // A second pass builds the file list. The device's own OPEN_PLATFORM files come first,
        // followed by the files of every manual of the device, so one fileList mixes both kinds.
        for(AssistDeviceItemDto itemDto : list){
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(new BigDecimal(itemDto.getOpenPlatformSeq()),
                    "OPEN_PLATFORM");
            for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                fileList.add(
                        AssistDeviceResponse.File.builder()
                                .name(file.getName())
                                .fileSize(file.getFileSzie().longValue())
                                .fileId(file.getAttachId().longValue())
                                .build()
                );
            }

            List<OpenPlatformAssistDeviceVO.FileResponse> fileManualList = new ArrayList<>();
            // Each manual's files are read by manual id under OPEN_PLATFORM_MANUAL, the key
            // createManual uses when it writes the link rows. A device with M manuals costs M
            // extra file queries per item.
            for(OpenPlatformAssistDeviceVO.Manual manual : openPlatformAssistDeviceRepository.getManualListById(new BigDecimal(itemDto.getOpenPlatformSeq()))){
                fileManualList.addAll(openPlatformAssistDeviceRepository.getAssistFileByDeviceId(manual.getId(), "OPEN_PLATFORM_MANUAL"));
            }
            for(OpenPlatformAssistDeviceVO.FileResponse file : fileManualList){
                fileList.add(
                        AssistDeviceResponse.File.builder()
                                .name(file.getName())
                                .fileSize(file.getFileSzie().longValue())
                                .fileId(file.getAttachId().longValue())
                                .build()
                );
            }

            itemDto.setFileList(fileList);

            // A null nickname or a null member type marks a withdrawn author. Both nickname and
            // role then get the withdrawn-member label, and getMemberType is not called for that
            // row.
            if(itemDto.getNickname()==null || itemDto.getMemberType()==null){
                itemDto.setNickname("탈퇴 회원");
                itemDto.setRole("탈퇴 회원");
            }else{
                itemDto.setRole(getMemberType(itemDto.getMemberType()));
            }
        }

        AssistDeviceListDto dto = AssistDeviceListDto.builder()
                .totalSize(totalSize)
                .assistDeviceList(list)
                .build();
        log.debug("검색된 보조기기 갯수={}",totalSize);
        return dto;
    }

    /**
     * 아이디어 등록시 보조기기 검색기능 확인
     * @return
     */
    public List<AssistDeviceResponse.Category> getOpenPlatformAssistDeviceList(String keyword){
        log.debug("아이디어 등록시 보조기기 검색기능 확인");
        // Matches devices by keyword for the device picker on the idea form. The author's profile
        // is then loaded once per result to fill in nickname and role.
        List<OpenPlatformAssistDeviceVO.Category> voList = openPlatformAssistDeviceRepository.getOpenPlatformDeviceList(keyword);
        List<AssistDeviceResponse.Category> resultList = new ArrayList<>();
        String role;
        for(OpenPlatformAssistDeviceVO.Category result : voList){
            // Any NullPointerException inside this block, such as a missing profile or a null
            // device id, becomes NotFoundMemberException. That aborts the whole search instead of
            // skipping the one row.
            try {
                MemberResponseDto member = userRepository.getMemberProfile(result.getMemberId());
                role = getMemberType(member.getETC01());
                AssistDeviceResponse.Category category = AssistDeviceResponse.Category.builder()
                        .deviceId(result.getDeviceId().intValue())
                        .title(result.getTitle())
                        .name(member.getNICKNAME())
                        .role(role)
                        .build();

                resultList.add(category);

            }catch (NullPointerException e){
                throw new NotFoundMemberException();
            }
        }
        // This loop only logs each title; the returned list is the one built above.
        for(AssistDeviceResponse.Category category : resultList){
            log.debug("보조기기 디바이스 이름={}",category.getTitle());
        }

        return resultList;
    }

    /**
     * (후기) 보조기기의 모든 관련 제목 필터.
     * @return
     */
    public List<String> getAllKeywordAssistDeviceList(String keyword) {
        // A null or empty keyword returns Collections.emptyList() without a query. That list is
        // immutable, so callers must not add to the result in this case.
        if(keyword==null || keyword.equals("")) return Collections.emptyList();

        List<OpenPlatformAssistDeviceVO.Keyword> titleList = openPlatformAssistDeviceRepository.findTitleByKeyword(keyword);
        List<String> resultList = new ArrayList<>();
        for(OpenPlatformAssistDeviceVO.Keyword item : titleList){
            resultList.add(item.getTitle());
        }

        return resultList;
    }

    /**
     *  Tag 로직
     * @return
     */
    public static String getMemberType(String type) {
        if(type==null){ // 역할이 없는 회원(탈퇴 회원 등)
            return null;
        }
        // Only the first comma-separated code decides the label. For "007,3" the split gives "007"
        // and "3", and the "3" is ignored.
        String []types = type.split(",");
        // Only a leading double zero is stripped, so "007" becomes "7". A single leading zero is
        // kept, so "07" stays "07" for the comparisons below.
        if(types[0].startsWith("00")){
            types[0] = types[0].substring(2);
        }
        // Codes "7" and "8" are folded into "1" before the lookup. For example, "008" renders with
        // the same label as "1".
        if(types[0].equals("7") || types[0].equals("8") ){
            types[0] = "1";
        }

        // The code is compared in a fixed order against six MemberType constants, and the first
        // constant whose code is equal returns its description.
        if(MemberType.IDEA_PROPOSER.getCode().equals(types[0])) {
            return MemberType.IDEA_PROPOSER.getDescription();
        }
        if(MemberType.DEVELOPER.getCode().equals(types[0])) {
            return MemberType.DEVELOPER.getDescription();
        }
        if(MemberType.OPERATOR.getCode().equals(types[0])) {
            return MemberType.OPERATOR.getDescription();
        }
        if(MemberType.EXPERT.getCode().equals(types[0])) {
            return MemberType.EXPERT.getDescription();
        }
        if(MemberType.MAKER.getCode().equals(types[0])) {
            return MemberType.MAKER.getDescription();
        }
        if(MemberType.PARTNER_ORGANIZATION.getCode().equals(types[0])) {
            return MemberType.PARTNER_ORGANIZATION.getDescription();
        }
        // Any code that matches none of the six ends here. That includes the empty first entry
        // produced by inputs such as "" or ",3". The IllegalArgumentException propagates to every
        // list and detail method that renders roles.
        throw new IllegalArgumentException("서버 내부 오류입니다. 타입이 맞지 않습니다" + types[0]);
    }

    /**
     * 보조기기 등록하기
     * @param request
     * @param imageList
     * @param fileList
     * @param temporary
     * @return
     */
    @Transactional
    public Long createAssistDevice(AssistDeviceRequest.Register request,
                                   List<MultipartFile> imageList, List<MultipartFile> fileList,
                                   String temporary) {
        log.debug("보조기기 등록 기능 확인");
        // The new device id is the current maximum plus one, or 1 for an empty table. The same id
        // is then used for the image rows, the file link rows and the idea links written below.
        BigDecimal id = openPlatformAssistDeviceRepository.getAssistDeviceLastIndex();
        if(id==null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }

        // The author is taken from the login session, not from the request, and is stored as
        // memberId on the device, the attach rows and the idea lookups.
        String memberId = loginService.getLoginMemberId();

        // A nine-character code is drawn with java.util.Random from these 62 letters and digits,
        // for example something of the form "aB3xY9kLm", and is stored in the device's code
        // column.
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder result = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 9; i++) {
            int index = random.nextInt(characters.length());
            result.append(characters.charAt(index));
        }
        // All three category strings must be present and non-empty. Otherwise
        // NotFoundCategoryException is thrown before anything is written, and the code drawn above
        // is simply discarded.
        if(request.getCategory1()==null || request.getCategory2()==null || request.getCategory3()==null){
            throw new NotFoundCategoryException();
        }
        if(request.getCategory1().equals("") || request.getCategory2().equals("") || request.getCategory3().equals("")){
            throw new NotFoundCategoryException();
        }

        // The loop rewrites each category string on the request through modifyCategory. For
        // example, "1,12" becomes "001,0012", so the insert below stores the padded form.
        for(int i=1; i<=3; i++){
            String modifiedCategory = "";
            if(i==1)
            {
                modifiedCategory = modifyCategory(request.getCategory1());
                request.setCategory1(modifiedCategory);
            }
            else if(i==2)
            {
                modifiedCategory = modifyCategory(request.getCategory2());
                request.setCategory2(modifiedCategory);
            }
            else{
                modifiedCategory = modifyCategory(request.getCategory3());
                request.setCategory3(modifiedCategory);
            }
        }

        String deleteYn = "";
        // temporary must be non-null. "Y" saves a draft with deleteYn "Y"; any other value
        // publishes with "N". A member may hold only one draft: when getTemporaryDevice returns 1,
        // AlreadyTemporaryArticleException is thrown before the insert.
        if(temporary.equals("Y")){ // 임시 등록
            deleteYn = "Y";
            int isTemporary = openPlatformAssistDeviceRepository.getTemporaryDevice(memberId);
            if(isTemporary==1){
                throw new AlreadyTemporaryArticleException();
            }
        }else{
            deleteYn = "N";
        }

        // The device row carries the padded categories, the session member, the random code and
        // the starting status DEVELOPMENT. A null ideaId is stored as an empty string. The row is
        // written before any upload so that the id already exists.
        openPlatformAssistDeviceRepository.insertDevice(
                OpenPlatformAssistDeviceVO.Register.builder()
                        .id(id)
                        .category1(request.getCategory1())
                        .category2(request.getCategory2())
                        .category3(request.getCategory3())
                        .nuriType(request.getNuriType())
                        .cclType(request.getCclType())
                        .title(request.getTitle())
                        .forAndPurposeUse(request.getForAndPurposeUse())    // 목적

                        .howUse(request.getHowUse())
                        .videoLinkUrl(request.getVideoLinkUrl())
                        .etcUrl(request.getEtcLinkUrl())
                        .memberId(memberId)
                        .deleteYn(deleteYn)
                        .ideaId(request.getIdeaId()==null?"":request.getIdeaId())
                        .makeTime(request.getMakeTime())
                        .joinMemberId(request.getJoinMemberId())
                        .code(result.toString())
                        .status("DEVELOPMENT")
                        .kakaoLink(request.getKakaoLink())
                        .build()
        );
        log.debug("보조기기 저장소에 저장된 제목={}",request.getTitle());

        // 보조기기 - 이미지
        if(imageList!=null && !imageList.isEmpty()){
            // Each image is validated first. A "jpeg" extension is then normalised to "jpg", and
            // the file on disk gets a fresh random UUID name, so the uploaded name never enters
            // the path.
            for(MultipartFile multipartFile : imageList){
                // 파일 유효성 검사
                FileValidationUtil.validateImageFile(multipartFile);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                // 이미지 확장명 고려
                if(extension.equals("jpeg"))
                    extension = "jpg";

                String imageName = UUID.randomUUID().toString();
                // The disk path is built from the upload directory, while the stored row uses
                // DEVICE_IMAGE_PATH.getPath() plus the same UUID name. Disk location and served
                // path therefore differ only in their prefix.
                Path serverPath = Paths.get(DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));
                try {
                    // MultipartFile -> BufferedImage Convert
                    BufferedImage bImage = ImageIO.read(multipartFile.getInputStream());
                    bImage = CarouselService.resizeImage(bImage, 424, 324);
                    File outputFile = new File(serverPath.toString());
                    ImageIO.write(bImage, extension, outputFile);
                    Files.copy(outputFile.toPath(), serverPath,REPLACE_EXISTING);

                }catch (Exception e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // Image rows are tied to the device id under the table name OPEN_PLATFORM. Review
                // and sub-manual images use the same insert with the names REVIEW and
                // OPEN_PLATFORM_MANUAL.
                openPlatformAssistDeviceRepository.insertAssistDeviceImage(id,DEVICE_IMAGE_PATH.getPath()+imageName+"."+extension,"OPEN_PLATFORM");
                log.debug("보조기기 이미지 이름={} 저장완료",imageName);
            }
        }

        // 보조기기 - 파일
        if(fileList!=null && !fileList.isEmpty()){
            // Year and month are read once per request and stored as strings. Calendar.MONTH is
            // zero-based, hence the plus one, so March is stored as "3".
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            for(MultipartFile multipartFile : fileList){
                // Non-image files accept any type allowed by FileType.ALL. They are copied byte
                // for byte to a UUID name that keeps the original extension, replacing any file
                // already at that path.
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();

                Path serverPath = Paths.get(DEVICE_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName+"."+extension));
                try{
                    Files.copy(multipartFile.getInputStream(),serverPath, REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // The member profile is reloaded for every file only to copy the nickname into the
                // attach row. A member without a profile would fail here.
                MemberResponseDto member = userRepository.getMemberProfile(memberId);
                // Attach ids come from the attach table shared with the open-request feature, as
                // the current maximum plus one. The attach row is written first, and its id is
                // then stored as attachId on the device link row.
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                if(fileId==null){
                    fileId = BigDecimal.ONE;
                }else{
                    fileId = fileId.add(BigDecimal.ONE);
                }
                openPlatformAssistDeviceRepository.insertAssistDeviceFileToAttach(
                        OpenPlatformAssistDeviceVO.FileRequest.builder()
                        .id(fileId)
                        .uuid(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                        .fileName(multipartFile.getOriginalFilename())
                        .year(Integer.toString(year))
                        .month(Integer.toString(month))
                        .orderSeq(new BigDecimal(1))
                        .tableName("OPEN_PLATFORM")
                        .tableSeq(id)
                        .memberId(memberId)
                        .nickname(member.getNICKNAME())
                        .build()
                        );

                openPlatformAssistDeviceRepository.insertAssistDeviceFile(
                        OpenPlatformAssistDeviceVO.OpenRequestFile.builder()
                        .id(id)
                        .attachId(fileId)
                        .fileUrl(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                        .fileName(multipartFile.getOriginalFilename())
                        .fileSize(new BigDecimal(multipartFile.getSize()))
                        .tableName("OPEN_PLATFORM")
                        .build()
                        );
                log.debug("보조기기 파일 id값={} 저장완료",fileId);
            }
        }

        // 연관된 아이디어 연동하기
        // 보조기기에 해당 아이디어가 쓰이고있음.
        if(request.getIdeaId()!=null){
            // A non-null ideaId is read as a comma-separated list of idea ids. Each entry must
            // parse as a number, since new BigDecimal throws NumberFormatException on text such as
            // an empty entry.
            for(String ideaId: Arrays.asList(request.getIdeaId().split(","))){
                OpenPageRequestVO.Info info = openPageRequestRepository.getOpenPageRequestInfo(new BigDecimal(ideaId),memberId);
                // Each linked idea moves to status DEVELOPMENT and records this device. For device
                // 12, an idea with no device gets "12", and an idea that already shows "5" gets
                // "5,12".
                if(info.getDevDeviceId()==null){
                    openPageRequestRepository.updateOpenPageRequestStatus("DEVELOPMENT",id.toString(),new BigDecimal(ideaId));
                }else{
                    String convert = info.getDevDeviceId()+","+id.toString();
                    openPageRequestRepository.updateOpenPageRequestStatus("DEVELOPMENT",convert,new BigDecimal(ideaId));
                }
                log.debug("보조기기 상태, 디바이스 아이디, 아이디값 저장 확인");
            }
        }

        log.debug("반환될 ID값={}",id.longValue());
        return id.longValue();
    }

    /**
     *  대분류, 중분류, 소분류 각 코드 앞에 00을 붙여주는 로직. ex) 1 -> 001, 2-> 002....
     * @return
     */
    public static String modifyCategory(String categoryIndex) {
        // Every comma-separated entry gets "00" in front regardless of its length, and the entries
        // are joined again with commas: "3" gives "003" and "1,12" gives "001,0012". An empty
        // string gives "00". The trailing null is reached only when split yields no entries, as
        // for ",".
        String []index = categoryIndex.split(",");
        String result = "";
        for(int i=0; i<index.length;i++){
            if(i==(index.length)-1) {
                result += "00"+index[i];
                return result;
            }
            result += "00"+index[i]+",";
        }
        return null;
    }

    /**
     *  보조기기 임시 저장 여부 확인하기
     * @return
     */
    public Integer getTemporary() {
        log.debug("보조기기 임시 저장 기능 확인\n");
        String memberId = loginService.getLoginMemberId();

        // A draft count above zero returns the draft's id from getTemporaryDeviceId. Otherwise the
        // method returns 0, which callers can read as "no draft" because generated ids start at 1.
        int isTemporary = openPlatformAssistDeviceRepository.getTemporaryDevice(memberId);
        log.debug("보조기기 임시 저장 회원 아이디값 출력={}",memberId);

        if(isTemporary>0){
            return openPlatformAssistDeviceRepository.getTemporaryDeviceId(memberId);
        }else{
            return 0;
        }
    }


    /**
     * 보조기기 메뉴얼 등록하기
     * @param request
     * @param fileList
     * @return
     */
    @Transactional
    public Long createManual(AssistDeviceRequest.Manual request,
                             List<MultipartFile> fileList) {
        log.debug("보조기기 메뉴얼 등록 기능 확인");
        String memberId = loginService.getLoginMemberId();
        // The device id from the request is converted through longValue. The manual gets its own
        // id, the manual table's maximum plus one, or 1 when that table is empty.
        BigDecimal deviceId = new BigDecimal(request.getDeviceId().longValue());

        BigDecimal id = openPlatformAssistDeviceRepository.getAssistDeviceManualLastIndex();
        if(id==null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }

        // The manual row is inserted before any file is handled. Its id is needed on every file
        // link row below, and readers find manual files through that id.
        openPlatformAssistDeviceRepository.insertDeviceManual(
                id,deviceId,memberId,request.getMaterials(),request.getTitle()
        );

        if(fileList!=null && !fileList.isEmpty()){
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            for(MultipartFile multipartFile : fileList){
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();

                Path serverPath = Paths.get(DEVICE_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName+"."+extension));
                try{
                    Files.copy(multipartFile.getInputStream(),serverPath, REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                MemberResponseDto member = userRepository.getMemberProfile(memberId);
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
                // The attach row records the device id as tableSeq, while the link row below
                // records the manual id. Readers of manual files go through the link rows by
                // manual id.
                openPlatformAssistDeviceRepository.insertAssistDeviceFileToAttach(
                        OpenPlatformAssistDeviceVO.FileRequest.builder()
                                .id(fileId)
                                .uuid(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .year(Integer.toString(year))
                                .month(Integer.toString(month))
                                .orderSeq(new BigDecimal(1))
                                .tableName("OPEN_PLATFORM_MANUAL") // 매뉴얼
                                .tableSeq(deviceId)
                                .memberId(memberId)
                                .nickname(member.getNICKNAME())
                                .build()
                );

                openPlatformAssistDeviceRepository.insertAssistDeviceFile(
                        OpenPlatformAssistDeviceVO.OpenRequestFile.builder()
                                .id(id)
                                .attachId(fileId)
                                .fileUrl(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .fileSize(new BigDecimal(multipartFile.getSize()))
                                .tableName("OPEN_PLATFORM_MANUAL") // 매뉴얼
                                .build()
                );
            }
        }

        log.debug("보조기기 메뉴얼 등록 반환값={}",id.longValue());
        return id.longValue();
    }

    /**
     * 보조기기 서브 메뉴얼 등록하기
     * @param imageList
     * @return
     */
    public Long createAssistDeviceSubManual(AssistDeviceRequest.InsideManual request,
                                            List<MultipartFile> imageList) {
        log.debug("보조기기 서브메뉴얼 등록 기능 확인");
        // Sub-manual ids come from their own table, as maximum plus one. Unlike the device and
        // manual creators, this method is not annotated @Transactional.
        BigDecimal id = openPlatformAssistDeviceRepository.getAssistDeviceManualMoreLastIndex();
        if(id==null){
            id = BigDecimal.ONE;
        }else{
            id = id.add(BigDecimal.ONE);
        }

        String memberId = loginService.getLoginMemberId();

        // Title and contents are stored as received. The detail and edit views later split
        // contents on commas into contentList, so each comma starts a new entry.
        openPlatformAssistDeviceRepository.insertDeviceManualMore(id,new BigDecimal(request.getManualId().longValue())
                ,request.getTitle(),request.getContents(),memberId);


        if(imageList!=null && !imageList.isEmpty()){
            // Sub-manual images are validated, but unlike device images they are neither resized
            // nor renamed from "jpeg" to "jpg". The raw upload is copied to a UUID-named file.
            for(MultipartFile multipartFile : imageList){
                // 파일 유효성 검사
                FileValidationUtil.validateImageFile(multipartFile);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());

                String imageName = UUID.randomUUID().toString();
                Path serverPath = Paths.get(DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));
                try {
                    Files.copy(multipartFile.getInputStream(), serverPath,REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                // Image rows use the table name OPEN_PLATFORM_MANUAL and are keyed by the
                // sub-manual id created above.
                openPlatformAssistDeviceRepository.insertAssistDeviceImage(id,DEVICE_IMAGE_PATH.getPath()+imageName+"."+extension,"OPEN_PLATFORM_MANUAL");
            }
        }
        log.debug("서브메뉴얼의 아이디값={}",id.longValue());
        return id.longValue();
    }

    /**
     *  보조기기 최종등록 저장하기(카카오링크)
     * @param id
     * @param request
     */
    public void createEndDevice(Long id, AssistDeviceRequest.KakaoRequest request) {
        log.debug("보조기기 최종 등록 (카카오링크) 기능 확인");
        // findByDeviceId returns a row count. Anything other than exactly one, whether zero or
        // several, is treated as not found.
        int deviceCount = openPlatformAssistDeviceRepository.findByDeviceId(new BigDecimal(id));
        if(deviceCount!=1){
            throw new NotFoundAssistDeviceException();
        }

        // Only the kakao link column is updated here. The logged value is the row count, not the
        // device id.
        openPlatformAssistDeviceRepository.updateByAssistDeviceKakaoLink(request.getKakaoLink(),new BigDecimal(id));
        log.debug("해당 디바이스의 아이디값={}",deviceCount);
    }

    /**
     * 보조기기 상세조회
     * @param id
     * @return
     */
    public AssistDeviceResponse.Info getAssistDevice(Long id){
        log.debug("보조기기 상세조회 기능 확인");
        // An anonymous caller is passed to the query as an empty string, so the repository always
        // receives a non-null member id.
        String memberId = loginService.getLoginMemberId();
        if(memberId==null)
            memberId="";

        // A null row ends the request with NotFoundAssistDeviceException before any of the
        // follow-up lookups run.
        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(id), memberId);
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }

        // 대분류_1, 중분류_2, 소분류_3
        List<String> categoryList = new ArrayList<>();
        // Categories are decoded level by level, 1 to 3, into one flat list of names. The loop
        // index doubles as the level passed to getCategoryList.
        for(int i=1; i<=3; i++)
        {
            List<String> categoryCompareList = new ArrayList<>();
            if(i==1){
                categoryCompareList =  Arrays.asList(device.getCategory1().split(","));
            }else if(i==2){
                categoryCompareList =  Arrays.asList(device.getCategory2().split(","));
            }else if(i==3){
                categoryCompareList =  Arrays.asList(device.getCategory3().split(","));
            }

            BigDecimal type = new BigDecimal(i);
            // Stored codes are unpadded before matching: "003" becomes "3", "012" and "0012" both
            // become "12", and a lone "0" is kept. A code with no equal category number adds
            // nothing to the list.
            for(String ideaCategory : categoryCompareList){
                // 앞에 붙은 0 제거
                if(ideaCategory.startsWith("00") && ideaCategory.length()>=2){
                    ideaCategory = ideaCategory.substring(2);
                }else if (ideaCategory.startsWith("0") && ideaCategory.length()>=2){
                    ideaCategory = ideaCategory.substring(1);
                }

                // The full category list for the level is fetched again for every code. The first
                // category whose number string equals the code contributes its name.
                List<CategoryVO.Info> categoryListResponse = categoryRepository.getCategoryList(type);
                for(CategoryVO.Info categoryVO : categoryListResponse){
                    if(categoryVO.getNumber().toString().equals(ideaCategory)){
                        categoryList.add(categoryVO.getName());
                        break;
                    }
                }
            }
        }

        // 보조기기 이미지가져오기
        List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageList(new BigDecimal(id));
        List<String> deviceImageResponseList = new ArrayList<>();
        for(OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceImageList){
            deviceImageResponseList.add(deviceImage.getImageUrl());
        }

        // The owner's profile, devCount and proposalCount together fill the member block of the
        // response. The profile must exist, because its fields are read when the block is built.
        MemberResponseDto member = userRepository.getMemberProfile(device.getMemberId());
        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(device.getMemberId()); // 참여 중인 보조기기 -> 개발개수
        int proposalCount = openPageRequestRepository.getMemberCount(device.getMemberId()); // 성원한 아이디어 -> 제안개수

        // 아이디어 리스트
        List<AssistDeviceResponse.Idea> ideaList = new ArrayList<>();
        if(device.getIdeaId()!=null){
            // Ideas come from the comma-separated ideaId column, and each entry is parsed as a
            // number. Ids that no longer resolve to an idea are skipped rather than reported.
            for(String idStr : Arrays.asList(device.getIdeaId().split(","))){
                OpenPageRequestVO.Idea idea = openPageRequestRepository.getIdeaListByUseDevice(new BigDecimal(idStr));
                if(idea==null){
                    continue;
                }
                AssistDeviceResponse.Idea ideaResult = AssistDeviceResponse.Idea.builder()
                        .id(idea.getId().longValue())
                        .status(idea.getStatus())
                        .title(idea.getTitle())
                        .nickname(idea.getNickname())
                        .role(getMemberType(idea.getRole())) // tag
                        .build();
                ideaList.add(ideaResult);
            }
        }

        // 참여 멤버
        List<AssistDeviceResponse.Member> joinMemberList = new ArrayList<>();
        if(device.getJoinMemberId()!=null){
            // Join members are a comma-separated list of member ids. Each one costs a profile
            // query and two count queries, and its role goes through getMemberType.
            for(String idStr : Arrays.asList(device.getJoinMemberId().split(","))){
                MemberResponseDto memberResponseDto = userRepository.getMemberProfile(idStr);
                AssistDeviceResponse.Member joinMember = AssistDeviceResponse.Member.builder()
                        .memberId(memberResponseDto.getMEMBER_ID())
                        .profileImage(memberResponseDto.getIMAGE_URL())
                        .nickname(memberResponseDto.getNICKNAME())
                        .role(getMemberType(memberResponseDto.getETC01()))
                        .devCount(openPlatformAssistDeviceRepository.getMemberDevice(idStr))
                        .proposalCount(openPageRequestRepository.getMemberCount(idStr))
                        .build();   // Tag
                joinMemberList.add(joinMember);
            }
        }



        // 메뉴얼 List, 파일(메뉴얼)
        List<AssistDeviceResponse.Manual> manualList = new ArrayList<>();
        // Each manual is assembled with its sub-manuals, their images and its own files, so one
        // manual with S sub-manuals costs about S+2 queries.
        List<OpenPlatformAssistDeviceVO.Manual> manualListResult = openPlatformAssistDeviceRepository.getManualListById(new BigDecimal(id));
        for(OpenPlatformAssistDeviceVO.Manual manual : manualListResult){
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();

            // 서브 메뉴얼 List
            List<AssistDeviceResponse.SubManual> subManualList = new ArrayList<>();

            List<OpenPlatformAssistDeviceVO.SubManual> subManualResponseList = openPlatformAssistDeviceRepository.getSubManualListById(manual.getId());
            for(OpenPlatformAssistDeviceVO.SubManual subManual: subManualResponseList)
            {
                List<OpenPlatformAssistDeviceVO.SubManualImage> subManualImageList = openPlatformAssistDeviceRepository.getSubManualImageListById(subManual.getId());
                List<String> subManualImageResponseList = new ArrayList<>();
                for(OpenPlatformAssistDeviceVO.SubManualImage subManualImage : subManualImageList){
                    subManualImageResponseList.add(subManualImage.getImageUrl());
                }

                // contentList is contents split on commas, so a comma inside one instruction also
                // starts a new entry in the list.
                AssistDeviceResponse.SubManual subManualResult = AssistDeviceResponse.SubManual.builder()
                        .id(subManual.getId().intValue())
                        .subManualImageList(subManualImageResponseList)
                        .title(subManual.getTitle())
                        .contentList(Arrays.asList(subManual.getContents().split(",")))  // 콤마 기준으로 쪼갬
                        .build();

                subManualList.add(subManualResult);
            }


            List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(
                    manual.getId(),
                    "OPEN_PLATFORM_MANUAL"
            );
            for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                fileList.add(
                        AssistDeviceResponse.File.builder()
                                .name(file.getName())
                                .fileSize(file.getFileSzie().longValue())
                                .fileId(file.getAttachId().longValue())
                                .build()
                );
            }

            // partsList is null, not an empty list, when the manual has no parts value.
            AssistDeviceResponse.Manual manualResponse = AssistDeviceResponse.Manual.builder()
                    .id(manual.getId().intValue())
                    .title(manual.getTitle())
                    .partsList(manual.getParts()!=null?Arrays.asList(manual.getParts().split(",")):null)

                    .fileList(fileList)
                    .subManualList(subManualList)
                    .build();

            manualList.add(manualResponse);
        }

        // 보조기기 파일 가져오기
        List<AssistDeviceResponse.File> deviceFileList = new ArrayList<>();
        // Device-level files are read by the device's own id under OPEN_PLATFORM, separately from
        // the manual files gathered above.
        List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(device.getId(), "OPEN_PLATFORM");
        for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
            deviceFileList.add(
                    AssistDeviceResponse.File.builder()
                            .name(file.getName())
                            .fileSize(file.getFileSzie().longValue())
                            .fileId(file.getAttachId().longValue())
                            .build()
            );
        }

        log.debug("해당 보조기기의 제목={}",device.getTitle());
        // totalRating is truncated to a whole number by longValue, so a stored average of 4.67 is
        // returned as 4. Null video and other-link columns become empty lists; otherwise they are
        // split on commas.
        return AssistDeviceResponse.Info.builder()
                .imageList(deviceImageResponseList)
                .title(device.getTitle())
                .totalRating(device.getTotalRating().longValue())   // 디바이스에 있는 컬럼 이용
                .reviewCount(device.getCountCommnet().intValue())
                .code(device.getCode())
                .member(
                        AssistDeviceResponse.Member.builder()
                                .memberId(member.getMEMBER_ID())
                                .profileImage(member.getIMAGE_URL())
                                .nickname(member.getNICKNAME())
                                .role(getMemberType(member.getETC01())) // tag
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .build()
                )
                .status(device.getStatus())
                .categoryList(categoryList)
                .ideaList(ideaList)
                .forAndPurposeUse(device.getForAndPurposeUse())
                .howUse(device.getHowUse())
                .makeTime(device.getMakeTime())
                .videoLinkUrlList(device.getVideoLinkUrl()!=null? Arrays.asList(device.getVideoLinkUrl().split(",")):new ArrayList<>()) // 콤마 기준으로 쪼갬
                .etcLinkUrlList(device.getEtcLinkUrl()!=null?Arrays.asList(device.getEtcLinkUrl().split(",")):new ArrayList<>())
                .nuriType(device.getNuriType())
                .cclType(device.getCclType())
                .joinMemberList(joinMemberList)
                .manualList(manualList)
                .isIdea(device.getIsIdea())
                .isUseTest(device.getIsUseTest())
                .badge(device.getBadge())
                .fileList(deviceFileList)
                .countLike(device.getCountLike().intValue())
                .countStorage(device.getCountStorage().intValue())
                .isClickLike(device.getIsClickLike())
                .isClickStore(device.getIsClickStore())
                .kakaoLink(device.getKakaoLink())

                .build();
    }


    /**
     * 디바이스 관련(연관)일 보조기기 조회하기
     * @param id
     * @return
     */
    public AssistDeviceResponse.RelationTotal getRelationDeviceList(Long id, int page, int size) {
        log.debug("연관된 보조기기 기능 조회 확인");
        String memberId = loginService.getLoginMemberId();
        if(memberId==null)
            memberId="";

        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(id), memberId);
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }

        // Related devices are found by the source device's category codes, split from the stored
        // strings but still padded. The count and the page query get identical filters, and only
        // the page query takes page and size.
        int totalSize = openPlatformAssistDeviceRepository.getRelationDeviceCount(memberId,
                Arrays.asList(device.getCategory1().split(",")),
                Arrays.asList(device.getCategory2().split(",")),
                Arrays.asList(device.getCategory3().split(","))
        );

        // 좌측 사이드 보조기기 내용
        List<OpenPlatformAssistDeviceVO.Relation> relationList = openPlatformAssistDeviceRepository.getRelationDevice(
                memberId,
                Arrays.asList(device.getCategory1().split(",")),
                Arrays.asList(device.getCategory2().split(",")),
                Arrays.asList(device.getCategory3().split(",")),
                page, size
        );
        List<AssistDeviceResponse.Relation> resultList = new ArrayList<>();
        for(OpenPlatformAssistDeviceVO.Relation relationDevice : relationList){
            // 보조기기 이미지가져오기
            List<OpenPlatformAssistDeviceVO.DeviceImage> imageList = openPlatformAssistDeviceRepository.getAssistDeviceImageList(new BigDecimal(relationDevice.getOpenplatformSeq()));
            List<String> newImageList = new ArrayList<>();
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            // A related device with no new-style images falls back to its legacy images, which get
            // the board prefix, and to its legacy OPEN_PLATFORM3 files, which carry no size.
            if(imageList.isEmpty()){
                // 구버전 이미지가 있는지 뽑아오기
                List<ImageItem> existImageList = attachRepository.getMainAssistDeviceAttachExist1(relationDevice.getOpenplatformSeq());
                for(ImageItem imageItem : existImageList){
                    newImageList.add("https://nrc.go.kr/at_rd/board/"+imageItem.getUUID());
                }

                // 구 오픈소스 등록에 대한 파일 가져오기
                List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PLATFORM3",new BigDecimal(relationDevice.getOpenplatformSeq()));
                for(OpenPageRequestVO.ExistFile existFile : existFileList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(existFile.getFileName())
                                    .fileId(existFile.getId().longValue())
                                    .build()
                    );
                }
            }else{
                for(OpenPlatformAssistDeviceVO.DeviceImage image : imageList){
                    newImageList.add(image.getImageUrl());
                }

                List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(new BigDecimal(relationDevice.getOpenplatformSeq()),"OPEN_PLATFORM");
                for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(file.getName())
                                    .fileSize(file.getFileSzie().longValue())
                                    .fileId(file.getAttachId().longValue())
                                    .build()
                    );
                }
            }

            // memberType goes through getMemberType, so one unrecognised code fails the whole
            // related list. totalRating is truncated with longValue, as in the detail view.
            resultList.add(
                    AssistDeviceResponse.Relation.builder()
                            .openplatformSeq(relationDevice.getOpenplatformSeq())
                            .title(relationDevice.getTitle())
                            .registerDate(relationDevice.getRegisterDate())
                            .nickname(relationDevice.getNickname())
                            .memberType(getMemberType(relationDevice.getMemberType()))   // Tag
                            .isUseTest(relationDevice.getIsUseTest())
                            .isIDEA(relationDevice.getIsIDEA())
                            .totalRating(relationDevice.getTotalRating().longValue())
                            .countLike(relationDevice.getCountLike())
                            .countStorage(relationDevice.getCountStorage())
                            .fileDownCount(relationDevice.getFileDownCount())
                            .isClickLike(relationDevice.getIsClickLike())
                            .isClickStore(relationDevice.getIsClickStore())
                            .badge(relationDevice.getBadge())
                            .isNew(relationDevice.getIsNew())
                            .imageList(newImageList)
                            .fileList(fileList)
                            .build());
        }
        log.debug("연관된 보조기기 갯수={}",totalSize);
        return AssistDeviceResponse.RelationTotal.builder()
                .totalSize(totalSize)
                .resultList(resultList).
                        build();
    }


    /**
     *  보조기기 후기 등록하기
     * @param request
     * @param imageList
     */
    @Transactional
    public void createDeviceReview(AssistDeviceRequest.Review request, List<MultipartFile> imageList) {
        log.debug("보조기기 후기 등록하기 기능 확인");
        // Review ids come from one sequence shared by root reviews and replies, as the current
        // maximum plus one.
        BigDecimal reviewId = openPlatformAssistDeviceRepository.getAssistDeviceReviewLastIndex();
        if(reviewId==null){
            reviewId = BigDecimal.ONE;
        }else{
            reviewId = reviewId.add(BigDecimal.ONE);
        }

        String memberId = loginService.getLoginMemberId();

        // Only USE_REVIEW and MAKE_REVIEW are accepted. Any other value throws
        // NotFoundReviewFilterException before images are stored, and a null type throws
        // NullPointerException.
        if(request.getType().equals("USE_REVIEW") || request.getType().equals("MAKE_REVIEW"))
        {
            // Content passes through XssFilterUtil.cleanComment before storage. The rating is
            // converted from the request via longValue, so it is stored as a whole number.
            openPlatformAssistDeviceRepository.insertAssistDeviceReview(
                    OpenPlatformAssistDeviceVO.Review.builder()
                            .id(reviewId)
                            .deviceId(new BigDecimal(request.getDeviceId().longValue()))
                            .reviewType(request.getType())
                            .content(XssFilterUtil.cleanComment(request.getContent()))
                            .rating(new BigDecimal(request.getRating().longValue()))
                            .memberId(memberId)
                            .depth(new BigDecimal(1))   // root이기 때문에 depth는 1
                            .parentsId(new BigDecimal(0))
                            .build()
            );
        }else{
            throw new NotFoundReviewFilterException();
        }


        // Review images are validated and "jpeg" is renamed to "jpg". They are copied raw under a
        // UUID name, without resizing, and linked to the review id under the REVIEW table name.
        if(imageList!=null && !imageList.isEmpty()){
            for(MultipartFile multipartFile : imageList){
                // 파일 유효성 검사
                FileValidationUtil.validateImageFile(multipartFile);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                // 이미지 확장명 고려
                if(extension.equals("jpeg"))
                    extension = "jpg";

                String imageName = UUID.randomUUID().toString();
                Path serverPath = Paths.get(DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));
                try {
                    Files.copy(multipartFile.getInputStream(),serverPath,REPLACE_EXISTING);

                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                openPlatformAssistDeviceRepository.insertAssistDeviceImage(reviewId,DEVICE_IMAGE_PATH.getPath()+imageName+"."+extension,"REVIEW");
            }
        }

        // 보조기기 rating계산
        List<OpenPlatformAssistDeviceVO.Rating> ratingList = openPlatformAssistDeviceRepository.getALlReviewRating(new BigDecimal(request.getDeviceId().longValue()));
        // The device rating is recomputed from every rating the repository returns. For example,
        // 5, 4 and 4 give 13/3, about 4.333, and an empty list gives 0.0. new BigDecimal(double)
        // keeps the double's full binary expansion.
        double total = 0;
        for(OpenPlatformAssistDeviceVO.Rating rating: ratingList){
            total +=  rating.getRatingValue().doubleValue();
        }

        double avarage = ratingList.isEmpty() ? 0.0 : total / ratingList.size();
        openPlatformAssistDeviceRepository.updateDeviceRating(new BigDecimal(avarage),new BigDecimal(request.getDeviceId().longValue()));


        // The device is loaded only after the review and rating writes have been issued. A missing
        // device therefore throws NotFoundAssistDeviceException after those writes.
        OpenPlatformAssistDeviceVO.Device info = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(request.getDeviceId().longValue()),memberId);
        if(info==null){
            throw new NotFoundAssistDeviceException();
        }
        MemberResponseDto member = userRepository.getMemberProfile(memberId);
        // The alarm goes to the device owner with the reviewer's nickname, the device title and
        // the cleaned review text. It is sent even when the reviewer owns the device.
        alarmRepository.insertBoardAlarm(
                AlarmVO.Board.builder()
                        .receiveMemberId(info.getMemberId())
                        .sendMemberId(memberId)
                        .sendMemberName(member.getNICKNAME())
                        .title(info.getTitle())
                        .tableName("OPEN_PLATFORM")
                        .tableSeq(new BigDecimal(request.getDeviceId().longValue()))
                        .content(XssFilterUtil.cleanComment(request.getContent()))
                        .build()
        );

        log.debug("리뷰 등록한 회원의 아이디값 출력={}",memberId);
    }

    /**
     *  보조기기 후기 모두 조회하기(댓글 포함)
     * @param deviceId
     * @return
     */
    public AssistDeviceResponse.TotalReview getAllReviewList(Long deviceId,int page, int size, String filter) {
        log.debug("보조기기 후기 목록 조회 기능 확인");
        // The repository returns one page of reviews for the device, narrowed by filter. Replies,
        // images and like data are then fetched per review.
        List<OpenPlatformAssistDeviceVO.ReviewResponse> reviewResponseList = openPlatformAssistDeviceRepository.getAllReviewList(
                OpenPlatformAssistDeviceVO.ReviewRequest.builder()
                        .id(new BigDecimal(deviceId))
                        .filter(filter)
                        .page(page)
                        .size(size)
                        .build()
        );
        // memberId is null for anonymous callers. In that case every isLiked and isReplyLiked flag
        // stays "N" and the per-member like lookups are skipped.
        String memberId = loginService.getLoginMemberId();
        int fiveCount=0, fourCount=0, threeCount=0, twoCount=0, oneCount=0;
        // A new SimpleDateFormat is made on every call, because the class is not thread-safe and
        // must not be shared between requests.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        List<AssistDeviceResponse.Review> reviewList = new ArrayList<>();
        for(OpenPlatformAssistDeviceVO.ReviewResponse reviewResponse : reviewResponseList){
            List<OpenPlatformAssistDeviceVO.ReviewImage> reviewImageList = openPlatformAssistDeviceRepository.getReviewImageList(reviewResponse.getId());
            List<String> reviewImageResponseList = new ArrayList<>();
            if(!reviewImageList.isEmpty()){
                for(OpenPlatformAssistDeviceVO.ReviewImage image : reviewImageList){
                    reviewImageResponseList.add(image.getImageUrl());
                }
            }

            // 후기 별로 좋아요 눌렀는지 확인
            String isLiked = "N";
            if (memberId!=null){
                int likeCount = openPlatformAssistDeviceRepository.isCheckLikeToReview(memberId,reviewResponse.getId());
                if(likeCount>0){
                    isLiked="Y";
                }
            }

            // 후기별 전체 댓글 list 가져오기(댓글의 계층 추가를 위함)
            List<OpenPlatformAssistDeviceVO.ReviewResponse> replyReviewList = openPlatformAssistDeviceRepository.getReplyReviewAllList(
                    OpenPlatformAssistDeviceVO.ReviewReplyRequest.builder()
                            .id(new BigDecimal(deviceId))
                            .reviewId(reviewResponse.getId())
                            .build()
            );

           List<AssistDeviceResponse.Reply> replyReviewResponseList =new ArrayList<>();
            // Each reply costs up to three more queries: its images, the caller's like flag and
            // its like count. A review with R replies adds about 3R reads.
            for(OpenPlatformAssistDeviceVO.ReviewResponse replyReview : replyReviewList){
                List<OpenPlatformAssistDeviceVO.ReviewImage> replyReviewImageList = openPlatformAssistDeviceRepository.getReviewImageList(replyReview.getId());
                List<String> replyReviewImageResponseList = new ArrayList<>();
                if(!replyReviewImageList.isEmpty()){
                    for(OpenPlatformAssistDeviceVO.ReviewImage image : replyReviewImageList){
                        replyReviewImageResponseList.add(image.getImageUrl());
                    }
                }

                // 후기에 대한 댓글의 좋아요 여부
                String isReplyLiked = "N";
                if (memberId!=null){
                    int isLike = openPlatformAssistDeviceRepository.isCheckLikeToReview(memberId,replyReview.getId());
                    if(isLike>0){
                        isReplyLiked = "Y";
                    }
                }
                // Like counts are counted per review or reply with a query, rather than read from
                // a stored column.
                int replyLikeCount = openPlatformAssistDeviceRepository.countLikeCountByReview(replyReview.getId());

                AssistDeviceResponse.Reply reply = AssistDeviceResponse.Reply.builder()
                        .id(replyReview.getId().longValue())
                        .nickname(replyReview.getNickname())
                        .role(getMemberType(replyReview.getRole())) // Tag
                        .memberId(replyReview.getMemberId())
                        .registerDate(formatter.format(replyReview.getRegisterDate()))
                        .content(replyReview.getContent())
                        .isLiked(isReplyLiked)
                        .likeCount(replyLikeCount)
                        .imageList(replyReviewImageResponseList)
                        .build();

                replyReviewResponseList.add(reply);
            }

            int likeCount = openPlatformAssistDeviceRepository.countLikeCountByReview(reviewResponse.getId());

            AssistDeviceResponse.Review review = AssistDeviceResponse.Review.builder()
                    .id(reviewResponse.getId().longValue())
                    .rating(reviewResponse.getRating().doubleValue())
                    .type(reviewResponse.getReviewType())
                    .nickname(reviewResponse.getNickname())
                    .role(getMemberType(reviewResponse.getRole()))  // Tag
                    .memberId(reviewResponse.getMemberId())
                    .content(reviewResponse.getContent())
                    .registerDate(formatter.format(reviewResponse.getRegisterDate()))   // yyyy.MM.dd 형식
                    .isLiked(isLiked)
                    .likeCount(likeCount)
                    .imageList(reviewImageResponseList)
                    .replyList(replyReviewResponseList)
                    .build();
            reviewList.add(review);
        }


        // The star histogram is built from all of the device's ratings, without page or filter. It
        // stays the same while the caller pages or filters the list.
        List<OpenPlatformAssistDeviceVO.ReviewRating> ratingList = openPlatformAssistDeviceRepository.getAllReviewRatingList(new BigDecimal(deviceId));

        // 전체 리뷰에 따른 rating 구하기
        for(OpenPlatformAssistDeviceVO.ReviewRating ratingResult : ratingList){
            double rating = ratingResult.getRating().doubleValue();

            // Buckets are half-open: 4.5 counts as four stars, 5 or more as five, and any rating
            // below 1, such as 0, lands in no bucket at all.
            if(rating>=4 && rating<5){
                fourCount++;
            } else if(rating >= 3 && rating<4) {
                threeCount++;
            }else if(rating >= 2 && rating<3) {
                twoCount++;
            }else if(rating >= 1 && rating<2) {
                oneCount++;
            }else if(rating >= 5){
                fiveCount++;
            }
        }


        // The overall rating is read from the device and becomes 0.0 when null. totalSize comes
        // from a separate count that uses the same filter as the page query.
        BigDecimal totalRating = openPlatformAssistDeviceRepository.getTotalRatingDevice(new BigDecimal(deviceId));

        log.debug("연관된 보조기기 후기 총 개수={}",totalRating);
        return AssistDeviceResponse.TotalReview.builder()
                .totalSize(openPlatformAssistDeviceRepository.getReviewListCount(new BigDecimal(deviceId),filter))
                .totalRating(totalRating==null?0.0:totalRating.doubleValue())
                .reviewSzie(
                        AssistDeviceResponse.ReviewSzie.builder()
                                .fiveCount(fiveCount)
                                .fourCount(fourCount)
                                .threeCount(threeCount)
                                .twoCount(twoCount)
                                .oneCount(oneCount)
                                .build()
                )
                .reviewList(reviewList)
                .build();
    }

    /**
     * 보조기기 후기의 답글 1개 추가하기
     * @param request
     */
    public void reviewAddComment(AssistDeviceRequest.ReplyReview request, List<MultipartFile> imageList) {
        log.debug("보조기기 후기의 답글 기능 추가 확인");
        // Replies draw from the same id sequence as root reviews, so reviews and replies never
        // share an id in this table.
        BigDecimal reviewId = openPlatformAssistDeviceRepository.getAssistDeviceReviewLastIndex();
        if(reviewId==null){
            reviewId = BigDecimal.ONE;
        }else{
            reviewId = reviewId.add(BigDecimal.ONE);
        }
        String memberId = loginService.getLoginMemberId();
        // A reply is stored at depth 2 under the review given by reviewId, with an empty type and
        // rating 0. It neither recomputes the device rating nor sends an alarm, and this method is
        // not @Transactional.
        openPlatformAssistDeviceRepository.insertAssistDeviceReview(
                OpenPlatformAssistDeviceVO.Review.builder()
                        .id(reviewId)
                        .deviceId(new BigDecimal(request.getDeviceId().longValue()))
                        .reviewType("")
                        .content(XssFilterUtil.cleanComment(request.getContent()))
                        .rating(new BigDecimal(0))
                        .memberId(memberId)
                        .depth(new BigDecimal(2))   // reply이기 떄문에 depth는 2
                        .parentsId(new BigDecimal(request.getReviewId().longValue()))
                        .build()
        );

        // Reply images follow the root-review handling: "jpeg" is renamed to "jpg", the raw bytes
        // are copied, and the row uses the REVIEW table name keyed by the reply id.
        if(imageList!=null && !imageList.isEmpty()){
            for(MultipartFile multipartFile : imageList){
                // 파일 유효성 검사
                FileValidationUtil.validateImageFile(multipartFile);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                // 이미지 확장명 고려
                if(extension.equals("jpeg"))
                    extension = "jpg";

                String imageName = UUID.randomUUID().toString();
                Path serverPath = Paths.get(DEVICE_IMAGE_PATH.getUpload() + File.separator + StringUtils.cleanPath(imageName+"."+extension));

                try {
                    Files.copy(multipartFile.getInputStream(),serverPath,REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                openPlatformAssistDeviceRepository.insertAssistDeviceImage(reviewId,DEVICE_IMAGE_PATH.getPath()+imageName+"."+extension,"REVIEW");
            }
        }

        log.debug("보조기기 후기 답글을 단 회원Id={}",memberId);
    }

    /**
     *  보조기기 좋아요 하기(버튼)
     * @param id
     */
    public void likeToDevice(Long id) {
        log.debug("보조기기 좋아요 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // The device must resolve to exactly one row. A like row with gubun LIKE for table
        // OPEN_PLATFORM is then inserted without first looking up an existing like by this member.
        int deviceCount = openPlatformAssistDeviceRepository.findByDeviceId(new BigDecimal(id));
        if(deviceCount!=1){
            throw new NotFoundAssistDeviceException();
        }

        // Like ids come from the table shared with storage marks and review likes, as maximum plus
        // one, or 1 when the table is empty.
        BigDecimal likedId = commentRepository.findByLikeLastIndex();
        likedId = likedId==null ? BigDecimal.ONE : likedId.add(BigDecimal.ONE);
        commentRepository.pushLikedComment(CommentVO.Liked.builder()
                .likedId(likedId)
                .gubun("LIKE")
                .tableName("OPEN_PLATFORM")
                .tableId(new BigDecimal(id))
                .memberId(memberId)
                .build()
                );

        log.debug("해당 보조기기 id값={}",deviceCount);

    }

    /**
     * 보조기기 좋아요 취소하기
     * @param id
     */
    public void cancelLikeToDevice(Long id) {
        log.debug("보조기기 좋아요 취소 기능 확인");
        String memberId = loginService.getLoginMemberId();

        int deviceCount = openPlatformAssistDeviceRepository.findByDeviceId(new BigDecimal(id));
        if(deviceCount!=1){
            throw new NotFoundAssistDeviceException();
        }

        // The like row is found by gubun, table name, device id and member, and then removed by
        // its id. The result when no row matches depends on findLikeIdById and cancelLikeComment.
        BigDecimal likeId = openPlatformAssistDeviceRepository.findLikeIdById(
                "LIKE",
                "OPEN_PLATFORM",
                new BigDecimal(id),
                memberId
        );
        commentRepository.cancelLikeComment(likeId);

        log.debug("보조기기 좋아요 취소한 id값={}",likeId);
    }


    /**
     * 보조기기 즐겨찾기
     * @param id
     */
    public void storageToDevice(Long id) {
        log.debug("해당 보조기기 즐겨찾기 기능 확인");
        String memberId = loginService.getLoginMemberId();

        int deviceCount = openPlatformAssistDeviceRepository.findByDeviceId(new BigDecimal(id));
        if(deviceCount!=1){
            throw new NotFoundAssistDeviceException();
        }

        // Storage marks reuse the like table and its id sequence with gubun STORAGE, so the same
        // cancelLikeComment call removes them.
        BigDecimal likedId = commentRepository.findByLikeLastIndex();
        if(likedId==null){
            likedId = BigDecimal.ONE;
        }else{
            likedId = likedId.add(BigDecimal.ONE);
        }

        commentRepository.pushLikedComment(CommentVO.Liked.builder()
                .likedId(likedId)
                .gubun("STORAGE")
                .tableName("OPEN_PLATFORM")
                .tableId(new BigDecimal(id))
                .memberId(memberId)
                .build()
        );

        log.debug("해당 device의 아이디값={}",deviceCount);
    }

    /**
     * 보조기기 즐겨찾기 취소하기
     * @param id
     */
    public void cancelStorageToDevice(Long id) {
        log.debug("보조기기 저장 삭제 기능 확인");
        String memberId = loginService.getLoginMemberId();

        int deviceCount = openPlatformAssistDeviceRepository.findByDeviceId(new BigDecimal(id));
        if(deviceCount!=1){
            throw new NotFoundAssistDeviceException();
        }

        // This lookup mirrors the like cancel, with gubun STORAGE, so only this member's storage
        // mark on this device is targeted.
        BigDecimal storageId = openPlatformAssistDeviceRepository.findLikeIdById(
                "STORAGE",
                "OPEN_PLATFORM",
                new BigDecimal(id),
                memberId
        );

        commentRepository.cancelLikeComment(storageId);

        log.debug("보조기기 저장한 storageId값={}",storageId);
    }

    /**
     * 보조기기 후기 좋아요하기
     * @param id
     */
    public void likeToDeviceReview(Long id) {
        log.debug("보조기기 후기 좋아요 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // Review likes use the same table and id sequence under OPEN_PLATFORM_REVIEW. Unlike
        // device likes, the review's existence is not checked first.
        BigDecimal likedId = commentRepository.findByLikeLastIndex();
        if(likedId==null){
            likedId = BigDecimal.ONE;
        }else{
            likedId = likedId.add(BigDecimal.ONE);
        }

        commentRepository.pushLikedComment(CommentVO.Liked.builder()
                .likedId(likedId)
                .gubun("LIKE")
                .tableName("OPEN_PLATFORM_REVIEW")
                .tableId(new BigDecimal(id))
                .memberId(memberId)
                .build()
        );
        log.debug("보조기기 후기 좋아요 한 인덱스값={}",likedId);
    }

    /**
     * 보조기기 후기 좋아요 취소하기
     * @param id
     */
    public void cancelLikeToDeviceReview(Long id) {
        log.debug("보조기기 후기 좋아요 취소한 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // The review like is located with the same gubun, table name, id and member values that
        // likeToDeviceReview inserts.
        BigDecimal likeId = openPlatformAssistDeviceRepository.findLikeIdById(
                "LIKE",
                "OPEN_PLATFORM_REVIEW",
                new BigDecimal(id),
                memberId
                );

        commentRepository.cancelLikeComment(likeId);
        log.debug("보조기기 후기 좋아요 취소한 아이디값={}",likeId);
    }

    /**
     *  내가 저장했던 보조기기 보기
     * @param filterType
     * @param orderType
     * @param currentPage
     * @param pageSize
     * @return
     */
    public AssistDeviceListDto getMySelfAssistDeviceList(String filterType, String orderType,
                                                   int currentPage, int pageSize) {
        log.debug("내가 저장한 보조기기 목록 조회 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // A null orderType is passed as an empty string. filterType and the session member go
        // unchanged to both the page query and the count query.
        List<AssistDeviceItemDto> list = openPlatformAssistDeviceRepository.getAssistDeviceMySelfList(filterType,orderType==null?"":orderType, currentPage, pageSize, memberId);
        int totalSize = openPlatformAssistDeviceRepository.getAssistDeviceListMySelfCnt(filterType,memberId);

        for(AssistDeviceItemDto item : list){
            int tableSeq = item.getOpenPlatformSeq();
            List<ImageItem> imageList = attachRepository.getMainAssistDeviceAttach(tableSeq);
            List<AssistDeviceImgItem> newImageList = new ArrayList<>();
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            // The per-item enrichment matches the main list. With no new-style image, legacy
            // images get the board prefix and legacy files come without size; otherwise new-style
            // image paths are used unprefixed.
            if(imageList.isEmpty()){
                // 구이미지
                List<ImageItem> existImageList = attachRepository.getMainAssistDeviceAttachExist1(tableSeq);
                for(ImageItem imageItem : existImageList){
                    newImageList.add(
                            AssistDeviceImgItem.builder()
                                    .imageUrl("https://nrc.go.kr/at_rd/board/"+imageItem.getUUID())
                                    .build()
                    );
                }

                // 구파일
                List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PLATFORM3",new BigDecimal(tableSeq));
                for(OpenPageRequestVO.ExistFile existFile : existFileList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(existFile.getFileName())
                                    .fileId(existFile.getId().longValue())
                                    .build()
                    );
                }
            } else{
                for(ImageItem imageItem : imageList){
                    newImageList.add(
                            AssistDeviceImgItem.builder()
                                    .imageUrl(imageItem.getUUID())
                                    .build()
                    );
                }

                List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(new BigDecimal(tableSeq),"OPEN_PLATFORM");
                for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(file.getName())
                                    .fileSize(file.getFileSzie().longValue())
                                    .fileId(file.getAttachId().longValue())
                                    .build()
                    );
                }
            }

            item.setFileList(fileList);
            item.setImageList(newImageList);
            item.setRole(getMemberType(item.getMemberType()));
        }

        AssistDeviceListDto dto = AssistDeviceListDto.builder()
                .totalSize(totalSize)
                .assistDeviceList(list)
                .build();
        log.debug("내가 저장한 보조기기 글 갯수={}",totalSize);
        return dto;
    }

    /**
     * 내가 작성한 보조기기 리스트 가져오기(자신이 쓴 것만)
     * @return
     */
    public AssistDeviceListDto getRealMySelfAssistDeviceList(String filterType, String orderType,
                                                             int currentPage, int pageSize)
    {
        log.debug("내가 작성한 보조기기 목록 조회 확인");
        String memberId = loginService.getLoginMemberId();
        // This method differs from the saved-device list only in the two repository queries it
        // calls. The enrichment loop below is the same, including the fallback to legacy images
        // and files.
        List<AssistDeviceItemDto> list = openPlatformAssistDeviceRepository.getAssistDeviceRealMySelfList(filterType,orderType==null?"":orderType,currentPage,pageSize,memberId);
        int totalSize = openPlatformAssistDeviceRepository.getAssistDeviceListRealMySelfCnt(filterType,memberId);

        for(AssistDeviceItemDto item : list){
            int tableSeq = item.getOpenPlatformSeq();
            List<ImageItem> imageList = attachRepository.getMainAssistDeviceAttach(tableSeq);
            List<AssistDeviceImgItem> newImageList = new ArrayList<>();
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();
            if(imageList.isEmpty()){
                // 구이미지
                List<ImageItem> existImageList = attachRepository.getMainAssistDeviceAttachExist1(tableSeq);
                for(ImageItem imageItem : existImageList){
                    newImageList.add(
                            AssistDeviceImgItem.builder()
                                    .imageUrl("https://nrc.go.kr/at_rd/board/"+imageItem.getUUID())
                                    .build()
                    );
                }

                // 구파일
                List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PLATFORM3",new BigDecimal(tableSeq));
                for(OpenPageRequestVO.ExistFile existFile : existFileList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(existFile.getFileName())
                                    .fileId(existFile.getId().longValue())
                                    .build()
                    );
                }
            } else{
                for(ImageItem imageItem : imageList){
                    newImageList.add(
                            AssistDeviceImgItem.builder()
                                    .imageUrl(imageItem.getUUID())
                                    .build()
                    );
                }

                List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(new BigDecimal(tableSeq),"OPEN_PLATFORM");
                for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                    fileList.add(
                            AssistDeviceResponse.File.builder()
                                    .name(file.getName())
                                    .fileSize(file.getFileSzie().longValue())
                                    .fileId(file.getAttachId().longValue())
                                    .build()
                    );
                }
            }

            item.setFileList(fileList);
            item.setImageList(newImageList);
            item.setRole(getMemberType(item.getMemberType()));
        }

        AssistDeviceListDto dto = AssistDeviceListDto.builder()
                .totalSize(totalSize)
                .assistDeviceList(list)
                .build();
        log.debug("내가 쓴 보조기기 갯수={}",totalSize);

        return dto;
    }








    /*
   최신글 업데이트 혹은 디바이스 최종 수정.[관리자/사용자 모두포함]
    */

    /**
     *  보조기기 단체상담 게시물 수정하기
     * @param id
     * @param request
     */
    @Transactional
    public void updateAsssitDevice(Long id,
                                   AssistDeviceRequest.Register request, List<MultipartFile> fileList)
    {
        log.debug("보조기기 수정 기능 확인");

        // The device is loaded with an empty member id, and its memberId is compared with the
        // caller's. An anonymous caller never matches and gets NotHavePermissonException before
        // any write.
        BigDecimal deviceId = new BigDecimal(id);

        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(deviceId,"");
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }
        String memberId = loginService.getLoginMemberId();
        if(!device.getMemberId().equals(memberId)){
            throw new NotHavePermissonException();
        }

        // Category validation runs after the ownership check, so a non-owner sees the permission
        // error even when the categories are missing.
        if(request.getCategory1()==null || request.getCategory2()==null || request.getCategory3()==null)
        {
            throw new NotFoundCategoryException();
        }
        if(request.getCategory1().equals("") || request.getCategory2().equals("") || request.getCategory3().equals(""))
        {
            throw new NotFoundCategoryException();
        }

        // The editable columns come from the request. Categories are padded again with
        // modifyCategory, and a null ideaId becomes an empty string. Unlike creation, idea
        // statuses are left unchanged here.
        openPlatformAssistDeviceRepository.updateAssistDeviceById(
                OpenPlatformAssistDeviceVO.UserEdit.builder()
                    .category1(modifyCategory(request.getCategory1()))
                    .category2(modifyCategory(request.getCategory2()))
                    .category3(modifyCategory(request.getCategory3()))
                    .title(request.getTitle())
                    .forAndPurposeUse(request.getForAndPurposeUse())
                    .howUse(request.getHowUse())
                    .makeTime(request.getMakeTime())
                    .videoUrl(request.getVideoLinkUrl())
                    .etcLinkUrl(request.getEtcLinkUrl())
                    .nuriType(request.getNuriType())
                    .cclType(request.getCclType())
                    .joinMemberId(request.getJoinMemberId())
                    .ideaId(request.getIdeaId()==null?"":request.getIdeaId())
                    .memberId(memberId)
                    .id(new BigDecimal(id))
                    .kakaoLink(request.getKakaoLink())
                    .build()
        );



        // 새 파일이 있을 때만 기존 파일 삭제 후 새 파일 저장 (빈 파일 입력은 기존 파일을 그대로 둔다)
        List<OpenPlatformAssistDeviceVO.FileResponse> deviceFileList = fileList.stream().anyMatch(file -> !file.isEmpty())
                ? openPlatformAssistDeviceRepository.getAssistFileByDeviceId(deviceId,"OPEN_PLATFORM") : new ArrayList<>();
        // fileList must be non-null because it is streamed. Existing files are fetched only when
        // some upload is non-empty. Each stored file found on disk is deleted and its rows
        // removed; a file missing on disk keeps its rows.
        for(OpenPlatformAssistDeviceVO.FileResponse deviceFile : deviceFileList){
            File storedFile = new File(deviceFile.getFileUrl());

            // A failed disk delete throws CannotDeleteFileException. Files already deleted earlier
            // in this loop stay deleted on disk.
            if(storedFile.exists()){
                if(storedFile.delete()){
                    // deleteAssistDeviceFile is keyed by device id and table name, not by file,
                    // and it runs once for each file removed from disk. The attach row is removed
                    // by that file's attachId.
                    openPlatformAssistDeviceRepository.deleteAssistDeviceFile(new BigDecimal(id),"OPEN_PLATFORM");
                    openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());
                    log.debug("파일 삭제 성공"+deviceFile.getFileUrl());
                }else{
                    throw new CannotDeleteFileException();
                }
            }else{
                log.debug("존재하지 않는 파일입니다.");
            }
        }

        // Empty parts are skipped one by one, so a mixed list stores only the parts that carry
        // data. New link rows reuse the device id with fresh attach ids.
        if(!fileList.isEmpty()){
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            for(MultipartFile multipartFile : fileList){
                if(multipartFile.isEmpty()){
                    continue;
                }
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();

                Path serverPath = Paths.get(DEVICE_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName+"."+extension));
                try{
                    Files.copy(multipartFile.getInputStream(),serverPath, REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                MemberResponseDto member = userRepository.getMemberProfile(memberId);
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
                openPlatformAssistDeviceRepository.insertAssistDeviceFileToAttach(
                        OpenPlatformAssistDeviceVO.FileRequest.builder()
                                .id(fileId)
                                .uuid(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .year(Integer.toString(year))
                                .month(Integer.toString(month))
                                .orderSeq(new BigDecimal(1))
                                .tableName("OPEN_PLATFORM")
                                .tableSeq(new BigDecimal(id))
                                .memberId(memberId)
                                .nickname(member.getNICKNAME())
                                .build()
                );

                openPlatformAssistDeviceRepository.insertAssistDeviceFile(
                        OpenPlatformAssistDeviceVO.OpenRequestFile.builder()
                                .id(new BigDecimal(id))
                                .attachId(fileId)
                                .fileUrl(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .fileSize(new BigDecimal(multipartFile.getSize()))
                                .tableName("OPEN_PLATFORM")
                                .build()
                );
            }
        }


        log.debug("수정된 보조기기의 title값={}",device.getTitle());

    }

    /**
     * 보조기기 메뉴얼 수정하기(관리자,사용자)
     * @param id
     * @param request
     * @param fileList
     * @param useTarget
     */
    @Transactional
    public void updateAssistDeviceManual(Long id,
                                         AssistDeviceRequest.ManualUpdate request,
                                         List<MultipartFile> fileList, String useTarget)
    {
        log.debug("보조기기 메뉴얼 수정 기능 확인");
        String memberId = loginService.getLoginMemberId();
        BigDecimal manualId = new BigDecimal(id);

        // Only useTarget "User" triggers the check against the manual's register id. Any other
        // value skips the check, and a null useTarget throws NullPointerException.
        if(useTarget.equals("User")){
            String registerId = openPlatformAssistDeviceRepository.getAssistDeviceManual(manualId);
            if(!registerId.equals(memberId)){
                throw new NotHavePermissonException();
            }
        }

        // 메뉴얼 테이블 수정.
        openPlatformAssistDeviceRepository.updateAssistDeviceManualById(
                request.getTitle(),
                request.getMaterials(),
                manualId
        );


        // 새 파일이 있으면 기존 메뉴얼 파일 삭제 후 저장
        if(!fileList.isEmpty()){
            // Any non-empty upload list replaces the manual's files: the stored files are deleted
            // from disk and their rows removed before the new ones are written. Unlike the device
            // update, empty parts are not skipped and go through validateFile.
            List<OpenPlatformAssistDeviceVO.FileDelete> deviceManualFileList = openPlatformAssistDeviceRepository.findFileByDeviceIdAndTableName(manualId,"OPEN_PLATFORM_MANUAL");
            for(OpenPlatformAssistDeviceVO.FileDelete deviceFile : deviceManualFileList){
                File storedFile = new File(deviceFile.getFileUrl());

                if(storedFile.exists()){
                    if(storedFile.delete()){
                        openPlatformAssistDeviceRepository.deleteAssistDeviceFile(manualId,"OPEN_PLATFORM_MANUAL");
                        openPageRequestRepository.deleteAttachByOpenPageRequestId(deviceFile.getAttachId());
                        log.debug("파일 삭제 성공");
                    }else{
                        throw new CannotDeleteFileException();
                    }
                }else{
                    log.debug("존재하지 않는 파일입니다.");
                }
            }

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            for(MultipartFile multipartFile : fileList){
                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL);
                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
                String fileName = UUID.randomUUID().toString();

                Path serverPath = Paths.get(DEVICE_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName+"."+extension));
                try{
                    Files.copy(multipartFile.getInputStream(),serverPath, REPLACE_EXISTING);
                }catch (IOException e){
                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
                    throw new FailToStoreFileException();
                }

                MemberResponseDto member = userRepository.getMemberProfile(memberId);
                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
                // Here both the attach row's tableSeq and the link row use the manual id. Year and
                // month come from the Calendar read above, with the zero-based month incremented.
                openPlatformAssistDeviceRepository.insertAssistDeviceFileToAttach(
                        OpenPlatformAssistDeviceVO.FileRequest.builder()
                                .id(fileId)
                                .uuid(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .year(Integer.toString(year))
                                .month(Integer.toString(month))
                                .orderSeq(new BigDecimal(1))
                                .tableName("OPEN_PLATFORM_MANUAL")
                                .tableSeq(manualId)
                                .memberId(memberId)
                                .nickname(member.getNICKNAME())
                                .build()
                );

                openPlatformAssistDeviceRepository.insertAssistDeviceFile(
                        OpenPlatformAssistDeviceVO.OpenRequestFile.builder()
                                .id(manualId)
                                .attachId(fileId)
                                .fileUrl(DEVICE_FILE_PATH.getUpload()+"/"+fileName+"."+extension)
                                .fileName(multipartFile.getOriginalFilename())
                                .fileSize(new BigDecimal(multipartFile.getSize()))
                                .tableName("OPEN_PLATFORM_MANUAL")
                                .build()
                );

            }
        }


        log.debug("수정된 보조기기 메뉴얼 이름={}",request.getTitle());
    }

    /**
     *  보조기기 메뉴얼 서브 수정하기 - 관리자 , 사용자 모두 이용가능함.
     * @param id
     * @param request
     */
    @Transactional
    public void updateAssistDeviceSubManual(Long id,
                                            AssistDeviceRequest.SubManualUpdate request,
                                            String useTarget)
    {
        log.debug("보조기기 서브 메뉴얼 수정 기능 확인");
        String memberId = loginService.getLoginMemberId();
        BigDecimal subManualId = new BigDecimal(id);

        // The "User"-only ownership rule is the same as for the manual update, checked against the
        // sub-manual's register id.
        if(useTarget.equals("User")){
            String registerId = openPlatformAssistDeviceRepository.getAssistDeviceSubManual(subManualId);
            if(!registerId.equals(memberId)){
                throw new NotHavePermissonException();
            }
        }

        // Only title and contents are rewritten. Sub-manual images stay as they are.
        openPlatformAssistDeviceRepository.updateAssistDeviceSubManualById(
                request.getTitle(),
                request.getContents(),
                subManualId
        );

        log.debug("보조기기 서브 메뉴얼 수정 이름={}",request.getTitle());
    }

    /**
     *  카카오 링크 추가
     * @param id
     * @param kakaoLink
     */
    @Transactional
    public void updateAssistDeviceKakaoLink(Long id, String kakaoLink, String useTarget){
        String memberId = loginService.getLoginMemberId();
        // The device is loaded with the caller's id, and a missing device throws before the
        // ownership check. As elsewhere, that check runs only for useTarget "User".
        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(id),memberId);
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }

        // 현재 게시물의 주인과 로그인 한 사람이 같지않을 떄
        if(useTarget.equals("User")){
            // The owner comparison calls equals on the stored member id, so an anonymous caller,
            // whose id is null, is refused.
            if(!device.getMemberId().equals(memberId)){
                throw new NotHavePermissonException();
            }
        }
        openPlatformAssistDeviceRepository.updateAssistDeviceKakao(kakaoLink,new BigDecimal(id));
    }

    /**
     * 오픈플랫폼 updateIsShow (배열)
     * @param deviceIdList
     * @param isShow
     */
    @Transactional
    public void updateIsShow(List<Long> deviceIdList, String isShow){

        // Each id is updated separately with the same isShow value, inside one transaction. An
        // empty list performs no update.
        for(Long id : deviceIdList){
            openPlatformAssistDeviceRepository.updateOpenPlatformIsShowById(
                    isShow,
                    new BigDecimal(id)
            );
        }
    }

    /*
    기존 보조기기 등록된 데이터 가져오기
     */
    /**
     * 기존 보조기기 상세조회 기능
     * @param id
     * @return
     */
    @Transactional
    public AssistDeviceResponse.Exist getExistAssistDeviceInfo(Long id){
        log.debug("기존 보조기기 상세조회 기능 확인");
        String memberId = loginService.getLoginMemberId();
        if(memberId==null)
            memberId="";

        // A legacy device record is read by id, with the caller's id, or an empty string for
        // anonymous callers. A null result throws NotFoundAssistDeviceException.
        OpenPlatformAssistDeviceVO.Exist device = openPlatformAssistDeviceRepository.getExistOpenPlatformById(new BigDecimal(id),memberId);//id로 검색한다.
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }

        // 대분류_1, 중분류_2, 소분류_3
        List<String> categoryStringList = new ArrayList<>();
        for(int i=1; i<=3; i++)
        {
            List<String> categoryCompareList = new ArrayList<>();
            if(i==1){
                // Legacy category strings are turned into lists by
                // OpenPageRequestService.convertCategory. They then go through the same unpadding
                // and name lookup as in the detail view.
                categoryCompareList = OpenPageRequestService.convertCategory(device.getCategory1());
            }else if(i==2){
                categoryCompareList =  OpenPageRequestService.convertCategory(device.getCategory2());
            }else if(i==3){
                categoryCompareList =  OpenPageRequestService.convertCategory(device.getCategory3());
            }

            BigDecimal type = new BigDecimal(i);
            for(String ideaCategory : categoryCompareList){
                // 앞에 붙은 0 제거
                if(ideaCategory.startsWith("00") && ideaCategory.length()>=2){
                    ideaCategory = ideaCategory.substring(2);
                }else if (ideaCategory.startsWith("0") && ideaCategory.length()>=2){
                    ideaCategory = ideaCategory.substring(1);
                }

                List<CategoryVO.Info> categoryList = categoryRepository.getCategoryList(type);
                for(CategoryVO.Info categoryVO : categoryList){
                    if(categoryVO.getNumber().toString().equals(ideaCategory)){
                        categoryStringList.add(categoryVO.getName());
                        break;
                    }
                }
            }
        }

        // 구버전 오픈플랫폼 관련 - 이미지가져오기(이미지)
        List<OpenPageRequestVO.ExistFile> existImageList = attachRepository.getAttachImageList("OPEN_PLATFORM1",device.getId());
        List<String> imageList = new ArrayList<>();
        // Legacy images come from the attach table under OPEN_PLATFORM1 and are returned as full
        // links with the board prefix. Legacy files under OPEN_PLATFORM3 carry only name and id.
        for(OpenPageRequestVO.ExistFile existImage : existImageList){
            imageList.add("https://nrc.go.kr/at_rd/board/"+existImage.getUuid());
        }

        // 구버전 오픈플랫폼 관련 - 파일 가져오기
        List<OpenPageRequestVO.ExistFile> existFileList = attachRepository.getAttachList("OPEN_PLATFORM3",device.getId());//device의 id값을 통해서 파일을 가져온다.
        List<IdeaResponse.ExistFile> fileList = new ArrayList<>();
        for(OpenPageRequestVO.ExistFile existFile : existFileList){
            fileList.add(
                    IdeaResponse.ExistFile.builder()
                            .name(existFile.getFileName())
                            .fileId(existFile.getId().longValue())
                            .build()
            );
        }

        // 기존 오픈플랫폼 리뷰상에 대한 것.
        int reviewCount = openPlatformAssistDeviceRepository.getReviewListCount(device.getId(),null);
        // reviewCount above uses getReviewListCount with a null filter. devCount and proposalCount
        // are counted for the stored author, even when that author has withdrawn.
        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(device.getMemberId()); // 참여 중인 보조기기 -> 개발개수
        int proposalCount = openPageRequestRepository.getMemberCount(device.getMemberId()); // 성원한 아이디어 -> 제안개수

        MemberResponseDto member = userRepository.getMemberProfile(device.getMemberId());

        log.debug("기존 보조기기 상세조회, 해당 보조기기 이름={}",device.getTitle());
        // A null nickname on the owner's profile is rendered as the withdrawn-member label with
        // only the two counters. totalRating is truncated with longValue, and a null youtubeUrl
        // becomes an empty list.
        return AssistDeviceResponse.Exist.builder()
                .imageList(imageList)
                .fileList(fileList)
                .code(device.getCode())
                .title(device.getTitle())
                .totalRating(device.getTotalRating().longValue())
                .reviewCount(reviewCount)
                .member(member.getNICKNAME()!=null?AssistDeviceResponse.Member.builder()
                                .memberId(device.getMemberId())
                                .profileImage(member.getIMAGE_URL())
                                .nickname(member.getNICKNAME())
                                .role(getMemberType(member.getETC01())) // Tag
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .build():
                        AssistDeviceResponse.Member.builder()
                                .nickname("탈퇴 회원")
                                .devCount(devCount)
                                .proposalCount(proposalCount)
                                .build()
                        )
                .categoryList(categoryStringList)
                .isIdea(device.getIsIdea())
                .isUseTest(device.getIsUseTest())
                .badge(device.getBadge())
                .deviceInfo(device.getDeviceInfo())
                .youtubeUrl(device.getYoutubeUrl()==null?new ArrayList<>():Arrays.asList(device.getYoutubeUrl().split(",")))
                .githubUrl(device.getGithubUrl())
                .materials(device.getMaterials())
                .content(device.getContent())

                .nuriType(device.getNuriType())
                .cclType(device.getCclType())
                .countLike(device.getCountLike())
                .countStorage(device.getCountStorage())
                .isClickLike(device.getIsClickLike())
                .isClickStore(device.getIsClickStore())
                .build();
    }



    /**
     * 수정을 위한 보조기기 조회 기능(미리 폼양식 채워짐)
     * @param id
     * @return
     */
    public AssistDeviceResponse.EditCondition getEditConditionAssistDevice(Long id) {
        log.debug("수정을 위한 보조기기 조회 기능 확인");
        String memberId = loginService.getLoginMemberId();

        if(memberId==null)   // 비로그인 시 빈 문자열
            memberId="";

        // The form data is loaded with the caller's id, or an empty string for anonymous callers.
        // This method performs no ownership check of its own.
        OpenPlatformAssistDeviceVO.Device device = openPlatformAssistDeviceRepository.getAssistDevice(new BigDecimal(id), memberId);
        if(device==null){
            throw new NotFoundAssistDeviceException();
        }

        // 대분류_1, 중분류_2, 소분류_3
        List<String> category1List = new ArrayList<>();
        List<String> category2List = new ArrayList<>();
        List<String> category3List = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            List<String> categoryCompareList = new ArrayList<>();
            if (i == 1) {
                categoryCompareList = Arrays.asList(device.getCategory1().split(","));
            } else if (i == 2) {
                categoryCompareList = Arrays.asList(device.getCategory2().split(","));
            } else if (i == 3) {
                categoryCompareList = Arrays.asList(device.getCategory3().split(","));
            }

            BigDecimal type = new BigDecimal(i);
            // Only a leading "00" is removed here, so "003" becomes "3", while "012" is compared
            // as "012". Matches are returned as category numbers split by level, not as names.
            for (String ideaCategory : categoryCompareList) {
                // 앞에 붙은 00 제거
                if (ideaCategory.length()>=2 && ideaCategory.substring(0, 2).equals("00")) {
                    ideaCategory = ideaCategory.substring(2);
                }

                // The level's category list is fetched once per code, and the first equal number
                // is added to the list for that level.
                List<CategoryVO.Info> categoryListResponse = categoryRepository.getCategoryList(type);
                for (CategoryVO.Info categoryVO : categoryListResponse) {
                    if (categoryVO.getNumber().toString().equals(ideaCategory)) {
                        if(i==1){
                            category1List.add(categoryVO.getNumber().toString());
                        }else if(i==2){
                            category2List.add(categoryVO.getNumber().toString());
                        }else if(i==3){
                            category3List.add(categoryVO.getNumber().toString());
                        }
                        break;
                    }
                }
            }
        }

        // 보조기기 이미지가져오기
        List<OpenPlatformAssistDeviceVO.DeviceImage> deviceImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageList(new BigDecimal(id));
        List<String> deviceImageResponseList = new ArrayList<>();
        for(OpenPlatformAssistDeviceVO.DeviceImage deviceImage : deviceImageList){
            deviceImageResponseList.add(deviceImage.getImageUrl());
        }

        int devCount = openPlatformAssistDeviceRepository.getMemberDevice(device.getMemberId()); // 참여 중인 보조기기 -> 개발개수
        int proposalCount = openPageRequestRepository.getMemberCount(device.getMemberId()); // 성원한 아이디어 -> 제안개수

        // 아이디어 리스트
        List<AssistDeviceResponse.Idea> ideaList = new ArrayList<>();
        // Linked ideas are rebuilt in the same way as in the detail view: entries are parsed as
        // numbers and ideas that do not resolve are skipped.
        if(device.getIdeaId()!=null){
            for(String idStr : Arrays.asList(device.getIdeaId().split(","))){
                OpenPageRequestVO.Idea idea = openPageRequestRepository.getIdeaListByUseDevice(new BigDecimal(idStr));
                if(idea==null){
                    continue;
                }
                AssistDeviceResponse.Idea ideaResult = AssistDeviceResponse.Idea.builder()
                        .id(idea.getId().longValue())
                        .status(idea.getStatus())
                        .title(idea.getTitle())
                        .nickname(idea.getNickname())
                        .role(getMemberType(idea.getRole())) // tag
                        .build();
                ideaList.add(ideaResult);
            }
        }

        // 참여 멤버
        List<AssistDeviceResponse.Member> joinMemberList = new ArrayList<>();
        // Join members are rebuilt in the same way as in the detail view: one profile query and
        // two count queries per member id.
        if(device.getJoinMemberId()!=null){
            for(String idStr : Arrays.asList(device.getJoinMemberId().split(","))){
                MemberResponseDto memberResponseDto = userRepository.getMemberProfile(idStr);
                AssistDeviceResponse.Member joinMember = AssistDeviceResponse.Member.builder()
                        .memberId(memberResponseDto.getMEMBER_ID())
                        .profileImage(memberResponseDto.getIMAGE_URL())
                        .nickname(memberResponseDto.getNICKNAME())
                        .role(getMemberType(memberResponseDto.getETC01()))
                        .devCount(openPlatformAssistDeviceRepository.getMemberDevice(idStr))
                        .proposalCount(openPageRequestRepository.getMemberCount(idStr))
                        .build();   // Tag
                joinMemberList.add(joinMember);
            }
        }



        // 메뉴얼 List, 파일(메뉴얼)
        List<AssistDeviceResponse.Manual> manualList = new ArrayList<>();
        // Manuals, sub-manuals, their images and the manual files are assembled in the same way as
        // in the detail view, so the edit form starts from the same data.
        List<OpenPlatformAssistDeviceVO.Manual> manualListResult = openPlatformAssistDeviceRepository.getManualListById(new BigDecimal(id));
        for(OpenPlatformAssistDeviceVO.Manual manual : manualListResult){
            List<AssistDeviceResponse.File> fileList = new ArrayList<>();

            // 서브 메뉴얼 List
            List<AssistDeviceResponse.SubManual> subManualList = new ArrayList<>();

            List<OpenPlatformAssistDeviceVO.SubManual> subManualResponseList = openPlatformAssistDeviceRepository.getSubManualListById(manual.getId());
            for(OpenPlatformAssistDeviceVO.SubManual subManual: subManualResponseList)
            {
                List<OpenPlatformAssistDeviceVO.SubManualImage> subManualImageList = openPlatformAssistDeviceRepository.getSubManualImageListById(subManual.getId());
                List<String> subManualImageResponseList = new ArrayList<>();
                for(OpenPlatformAssistDeviceVO.SubManualImage subManualImage : subManualImageList){
                    subManualImageResponseList.add(subManualImage.getImageUrl());
                }

                AssistDeviceResponse.SubManual subManualResult = AssistDeviceResponse.SubManual.builder()
                        .id(subManual.getId().intValue())
                        .subManualImageList(subManualImageResponseList)
                        .title(subManual.getTitle())
                        .contentList(Arrays.asList(subManual.getContents().split(",")))  // 콤마 기준으로 쪼갬
                        .build();

                subManualList.add(subManualResult);
            }


            List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(
                    manual.getId(),
                    "OPEN_PLATFORM_MANUAL"
            );
            for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
                fileList.add(
                        AssistDeviceResponse.File.builder()
                                .name(file.getName())
                                .fileSize(file.getFileSzie().longValue())
                                .fileId(file.getAttachId().longValue())
                                .build()
                );
            }

            AssistDeviceResponse.Manual manualResponse = AssistDeviceResponse.Manual.builder()
                    .id(manual.getId().intValue())
                    .title(manual.getTitle())
                    .partsList(manual.getParts()!=null?Arrays.asList(manual.getParts().split(",")):null)

                    .fileList(fileList)
                    .subManualList(subManualList)
                    .build();

            manualList.add(manualResponse);
        }


        // 파일(보조기기)
        List<AssistDeviceResponse.File> deviceFileList = new ArrayList<>();
        // Device-level files are read by the device's own id under OPEN_PLATFORM, separate from
        // the manual files.
        List<OpenPlatformAssistDeviceVO.FileResponse> fileResponseList = openPlatformAssistDeviceRepository.getAssistFileByDeviceId(device.getId(), "OPEN_PLATFORM");
        for(OpenPlatformAssistDeviceVO.FileResponse file : fileResponseList){
            deviceFileList.add(
                    AssistDeviceResponse.File.builder()
                            .name(file.getName())
                            .fileSize(file.getFileSzie().longValue())
                            .fileId(file.getAttachId().longValue())
                            .build()
            );
        }

        log.debug("현재 이걸 부르고 있는 멤버의 아이디값={}",memberId);
        // Unlike the detail view, null video and other-link columns are returned as null rather
        // than as empty lists.
        return AssistDeviceResponse.EditCondition.builder()
                .title(device.getTitle())
                .category1List(category1List)
                .category2List(category2List)
                .category3List(category3List)
                .ideaList(ideaList)
                .forAndPurposeUse(device.getForAndPurposeUse())
                .howUse(device.getHowUse())
                .makeTime(device.getMakeTime())
                .videoLinkUrlList(device.getVideoLinkUrl()!=null? Arrays.asList(device.getVideoLinkUrl().split(",")):null) // 콤마 기준으로 쪼갬
                .etcLinkUrlList(device.getEtcLinkUrl()!=null?Arrays.asList(device.getEtcLinkUrl().split(",")):null)
                .nuriType(device.getNuriType())
                .cclType(device.getCclType())
                .joinMemberList(joinMemberList)
                .manualList(manualList)
                .fileList(deviceFileList)
                .imageList(deviceImageResponseList)    // 보조기기 이미지
                .build();
    }

}
