/*
 * Exposes the REST endpoints under /assistdevice for listing, searching, viewing, registering,
 * editing and deleting assistive devices, and for reviews, replies, likes and saves. Each handler
 * reads its path, query, JSON or multipart input and passes it straight to
 * OpenPlatformAssistDeviceService, except deletion, which goes to AssistDeviceService; the
 * handlers keep no state of their own. Results come back in the shared Response envelope, apart
 * from the paged list, which returns a plain ResponseEntity. Every handler that changes data
 * carries @PreAuthorize("isAuthenticated()"), while most read endpoints have no such check, and
 * user-side edits and deletion pass the literal role "User" to the service.
 */
package egovframework.openplatform.controller;

import static org.springframework.http.HttpStatus.CREATED;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.assist_device.AssistDeviceListDto;
import egovframework.openplatform.dto.assist_device.AssistDeviceRequest;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.exception.assist_device.NotFoundReviewFilterException;
import egovframework.openplatform.service.admin.AssistDeviceService;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring registers this as a REST controller, so return values are written as response bodies, and
 * every mapping below is prefixed with /assistdevice.
 */
@RestController
@RequestMapping("/assistdevice")
public class OpenplatformAssistDeviceController {

    /**
     * Handles every operation in this controller except deletion; it is set once by the
     * constructor.
     */
    private final OpenPlatformAssistDeviceService openPlatformAssistDeviceService;

    /**
     * Used only by the delete endpoint.
     */
    private final AssistDeviceService assistDeviceService;
    /**
     * Builds the paged, filtered device list. Every parameter is optional. Missing lists become
     * empty lists and missing strings become empty strings before the call, so the service gets
     * non-null filters, while paging falls back to defaults.
     */
    @GetMapping
    public ResponseEntity<AssistDeviceListDto> getAssistDeviceList(
        @RequestParam(value = "category1", required = false) List<String> category1,
        @RequestParam(value = "category2", required = false) List<String> category2,
        @RequestParam(value = "category3", required = false) List<String> category3,
        @RequestParam(value = "subcategory", required = false) List<Integer> subCategory,
        @RequestParam(value = "memberId", required = false) String memberId,
        @RequestParam(value = "filterType", required = false) String filterType,
        @RequestParam(value = "orderType", required = false) String orderType,
        @RequestParam(value = "query", required = false) String query,
        @RequestParam(value = "currentPage", required = false) Integer currentPage,
        @RequestParam(value = "pageSize", required = false) Integer pageSize,
        @RequestParam(value = "code", required = false) String code){

        // Absent, zero or negative page numbers fall back to page 1, e.g. currentPage=-2 becomes
        // 1; a positive value passes through unchanged.
        if (currentPage == null || currentPage <= 0) {
            currentPage = 1; // 기본값
        }

        // The same rule applies to page size, with 2 as the fallback, e.g. pageSize=0 yields two
        // items per page.
        if (pageSize == null || pageSize <= 0) {
            pageSize = 2; // 기본값
        }

        // Arguments reach the service in a different order from the request parameters: query,
        // orderType and filterType come before the page values, and memberId and code come after
        // them, so any change here must follow the service's signature.
        AssistDeviceListDto list = openPlatformAssistDeviceService.getAssistDeviceList(
            (category1 == null ? new ArrayList<>() : category1),
            (category2 == null ? new ArrayList<>() : category2),
            (category3 == null ? new ArrayList<>() : category3),
            (subCategory == null ? new ArrayList<>() : subCategory),
            (query == null ? "" : query),
            (orderType == null ? "" : orderType),
            (filterType == null ? "" : filterType),
            currentPage,
            pageSize,
            (memberId == null ? "" : memberId),
            (code == null ? "" : code));

        return ResponseEntity
            .ok()
            .body(list);
    }

    /**
     * keyword is required here, so a request without it fails parameter binding before the service
     * is called.
     */
    @GetMapping("/search")
    public Response<List<AssistDeviceResponse.Category>> getSearchAssistDeviceList(
        @RequestParam  String keyword){

        return Response.<List<AssistDeviceResponse.Category>>builder()
            .data(openPlatformAssistDeviceService.getOpenPlatformAssistDeviceList(keyword)).build();
    }

    /**
     * Unlike /search, keyword may be absent here, and it then reaches the service as null.
     */
    @GetMapping("/search/keyword")
    public Response<List<String>> getSearchTitleAssistDeviceList(
        @RequestParam(required = false)  String keyword){
        return Response.<List<String>>builder()
            .data(openPlatformAssistDeviceService.getAllKeywordAssistDeviceList(keyword)).build();
    }

    // 기기 등록
    @PostMapping
    @PreAuthorize("isAuthenticated()")
    public Response<Long> createAssistDevice(@Valid @RequestPart("assistDeviceRequest") AssistDeviceRequest.Register request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList) {
        // Registers a device through the service with the flag "N" and returns the id the service
        // produces. The envelope carries code 201 and the CREATED reason phrase. The image and
        // file parts may be omitted, in which case the service gets null lists.
        return Response.<Long>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .data(openPlatformAssistDeviceService.createAssistDevice(
                request,
                imageList,
                fileList,
                "N"))
            .build();
    }

    // 기기 임시 등록
    @PostMapping("/temporary")
    @PreAuthorize("isAuthenticated()")
    public Response<Long> createTemporaryAssistDevice(@Valid @RequestPart("assistDeviceRequest") AssistDeviceRequest.Register request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList) {
        // Identical to the regular registration except for the flag "Y", so the two endpoints
        // differ only in that argument.
        return Response.<Long>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .data(openPlatformAssistDeviceService.createAssistDevice(
                request,
                imageList,
                fileList,
                "Y"))
            .build();
    }
    // 임시 등록 존재하는지 체크
    @GetMapping("/check/temporary")
    @PreAuthorize("isAuthenticated()")
    public Response<Integer> getCheckTemporary(){

        // The id of the current user's temporary registration, or 0 when there is none.
        return Response.<Integer>builder().data(openPlatformAssistDeviceService.getTemporary()).build();
    }

    // 기기 매뉴얼 등록
    @PostMapping("/manual")
    @PreAuthorize("isAuthenticated()")
    public Response<Long> createAssistDeviceManual(@Valid @RequestPart("manualRequest") AssistDeviceRequest.Manual request,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList) {

        // Creates a manual from the manualRequest part plus optional files and returns the id
        // produced by the service, wrapped with code 201.
        return Response.<Long>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .data(openPlatformAssistDeviceService.createManual(request, fileList))
            .build();
    }

    // 기기 하위 매뉴얼 등록
    @PostMapping("/manual/sub")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createAssistDeviceSubManual(@Valid @RequestPart("subManualRequest") AssistDeviceRequest.InsideManual request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList) {
        // Stores sub-manual content. No id is returned, only the 201 code and message.
        openPlatformAssistDeviceService.createAssistDeviceSubManual(request, imageList);

        return Response.<Void>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .build();
    }

    // 기기 등록 마지막 단계 (카카오 링크)
    @PostMapping("/manual/sub/end/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createAssistDeviceSubManual(@PathVariable Long id, @RequestBody AssistDeviceRequest.KakaoRequest request) {
        // This overload shares its name with the multipart sub-manual handler but takes the device
        // id from the path and a JSON body; Spring tells the two apart by their mappings, not
        // their names.
        openPlatformAssistDeviceService.createEndDevice(id, request);

        return Response.<Void>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .build();
    }


    // 보조기기 상세 조회
    @GetMapping("/{id}")
    public Response<AssistDeviceResponse.Info> getSearchTitleAssistDeviceList(
        @PathVariable Long id){

        // Returns the detail view for the device with this id; no login is required.
        return Response.<AssistDeviceResponse.Info>builder()
            .data(openPlatformAssistDeviceService.getAssistDevice(id)).build();
    }

    // 보조기기 연관 기기 조회
    @GetMapping("/relation/{id}")
    public Response<AssistDeviceResponse.RelationTotal> getSearchTitleAssistDeviceList(
        @PathVariable Long id,  @RequestParam("page") int page,  @RequestParam("size") int size){

        // page and size are required here and have no fallback, unlike the list endpoint's
        // defaults; both are passed to the service unchanged.
        return Response.<AssistDeviceResponse.RelationTotal>builder()
            .data(openPlatformAssistDeviceService.getRelationDeviceList(id, page, size)).build();
    }

    // 보조기기 상세 리뷰 리스트 조회
    @GetMapping("/review/{id}")
    public Response<AssistDeviceResponse.TotalReview> getReviewList(
        @PathVariable Long id,  @ModelAttribute AssistDeviceRequest.ReviewCategory request
    ){
        // Only a null filter or exactly "USE_REVIEW" or "MAKE_REVIEW" gets through. The comparison
        // is case-sensitive, so "use_review" throws NotFoundReviewFilterException before the
        // service is reached.
        if(request.getFilter() != null && !request.getFilter().equals("USE_REVIEW") && !request.getFilter().equals("MAKE_REVIEW")) {
            throw new NotFoundReviewFilterException();
        }
        // Paging values and the possibly null filter come from the request object, which is bound
        // from query parameters.
        return Response.<AssistDeviceResponse.TotalReview>builder()
            .data(openPlatformAssistDeviceService.getAllReviewList(id, request.getPage(), request.getSize(), request.getFilter())).build();
    }

    // 보조기기 디바이스 리뷰
    @PostMapping("/review")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createDeviceReview(@Valid @RequestPart("reviewRequest") AssistDeviceRequest.Review request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList) {
        // Stores a new review with its optional images; the reviewRequest part is validated first.
        openPlatformAssistDeviceService.createDeviceReview(request, imageList);

        return Response.<Void>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .build();
    }

    // 보조기기 대댓글 리뷰
    @PostMapping("/review/reply")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createDeviceReview(@Valid @RequestPart("replayReviewRequest") AssistDeviceRequest.ReplyReview request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList) {
        // Adds a reply to a review. Clients must send the JSON part under the exact name
        // replayReviewRequest, or binding fails.
        openPlatformAssistDeviceService.reviewAddComment(request, imageList);

        return Response.<Void>builder()
            .code(CREATED.value())
            .message(CREATED.getReasonPhrase())
            .build();
    }

    // 보조기기 디바이스 좋아요
    @PostMapping("/liked/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> likeToDevice(@PathVariable Long id){
        // The like endpoint and its cancel endpoint form a pair; both return an empty envelope
        // with no code or message set.
        openPlatformAssistDeviceService.likeToDevice(id);
        return Response.<Void>builder()
            .build();
    }

    // 보조기기 디바이스 좋아요 취소
    @PostMapping("/liked/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> cancelLikeToDevice(@PathVariable Long id){
        openPlatformAssistDeviceService.cancelLikeToDevice(id);
        return Response.<Void>builder()
            .build();
    }

    // 보조기기 디바이스 저장
    @PostMapping("/storage/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> storageToDevice(@PathVariable Long id){
        // Saving a device and cancelling the save follow the same pattern as likes, keyed by the
        // device id in the path.
        openPlatformAssistDeviceService.storageToDevice(id);
        return Response.<Void>builder()
            .build();
    }
    // 보조기기 디바이스 저장 취소
    @PostMapping("/storage/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> cancelStorageToDevice(@PathVariable Long id){
        openPlatformAssistDeviceService.cancelStorageToDevice(id);
        return Response.<Void>builder()
            .build();
    }
    // 보조기기 디바이스 리뷰 좋아요
    @PostMapping("/liked/review/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> likeToDeviceReview(@PathVariable Long id){
        // Here the path id refers to a review, not a device.
        openPlatformAssistDeviceService.likeToDeviceReview(id);
        return Response.<Void>builder()
            .build();
    }

    // 보조기기 디바이스 리뷰 좋아요 취소
    @PostMapping("/liked/review/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> cancelLikeToDeviceReview(@PathVariable Long id){
        openPlatformAssistDeviceService.cancelLikeToDeviceReview(id);
        return Response.<Void>builder()
            .build();
    }

    // 기기 카테고리 수정하기
    @PostMapping(value = "/update/{id}", consumes = "multipart/form-data")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateAssistDevice(@PathVariable Long id,
        @RequestPart("deviceRequest") AssistDeviceRequest.Register request,
        @RequestPart("fileList") List<MultipartFile> fileList) {

        // Unlike registration, fileList has no required=false here, so a request without that part
        // is rejected before the service runs.
        openPlatformAssistDeviceService.updateAsssitDevice(id, request, fileList);
        return Response.<Void>builder()
            .build();
    }

    // 기기 메뉴얼 수정하기
    @PostMapping(value = "/update/manual/{id}", consumes = "multipart/form-data")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateAssistDeviceManual(@PathVariable Long id,
        @RequestPart("deviceRequest") AssistDeviceRequest.ManualUpdate request,
        @RequestPart("fileList") List<MultipartFile> fileList) {

        // Passes the role "User" along with the id, the manual changes and the required file list.
        openPlatformAssistDeviceService.updateAssistDeviceManual(id, request, fileList, "User");
        return Response.<Void>builder()
            .build();
    }

    // 기기 하위 메뉴얼 수정하기
    @PostMapping("/update/manual/sub/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateAssistDeviceSubManual(@PathVariable Long id,
        @RequestBody AssistDeviceRequest.SubManualUpdate request) {

        // Takes a JSON body rather than multipart input, and is again tagged with "User".
        openPlatformAssistDeviceService.updateAssistDeviceSubManual(id, request, "User");
        return Response.<Void>builder()
            .build();
    }

    // 기기 카카오 링크 수정하기
    @PostMapping("/update/manual/sub/end/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateAssistDeviceSubManual(@PathVariable Long id,
        @RequestBody AssistDeviceRequest.KakaoRequest request) {

        // Only the kakaoLink field of the request is used; the rest of the body is ignored here.
        openPlatformAssistDeviceService.updateAssistDeviceKakaoLink(id, request.getKakaoLink(), "User");
        return Response.<Void>builder()
            .build();
    }

    // 기기 삭제
    @PostMapping("/delete/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteAssistDevice(@PathVariable Long id) {

        // Deletion goes to AssistDeviceService rather than the open-platform service, with "User"
        // as the role.
        assistDeviceService.deleteAssistDevice(id,"User");
        return Response.<Void>builder()
            .build();
    }

    @GetMapping("/exist/{id}")
    public Response<AssistDeviceResponse.Exist> getExistAssistDeviceInfo(@PathVariable Long id) {
        // Readable without login; returns the service's Exist view for the id.
        return Response.<AssistDeviceResponse.Exist>builder()
            .data(openPlatformAssistDeviceService.getExistAssistDeviceInfo(id))
            .build();
    }

    @GetMapping("/edit/condition/{id}")
    public Response<AssistDeviceResponse.EditCondition> getEditConditionDeviceInfo(@PathVariable Long id) {
        // Returns the service's EditCondition view for the id, also without a login check.
        return Response.<AssistDeviceResponse.EditCondition>builder()
            .data(openPlatformAssistDeviceService.getEditConditionAssistDevice(id))
            .build();
    }

    /**
     * Spring injects both services through this sole constructor; the class has no setters, so the
     * fields stay fixed.
     */
    public OpenplatformAssistDeviceController(
        OpenPlatformAssistDeviceService openPlatformAssistDeviceService, AssistDeviceService assistDeviceService) {
        this.openPlatformAssistDeviceService = openPlatformAssistDeviceService;
        this.assistDeviceService = assistDeviceService;
    }
}
