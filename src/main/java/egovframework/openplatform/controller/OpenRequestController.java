/*
 * Spring REST controller under /openrequest for idea requests. It covers the filtered idea list,
 * submission and draft saving, detail and related lists, categories, comments with replies and
 * likes, title search, like and storage toggles with their cancels, device lists, status check,
 * update, delete, and existence and edit-condition lookups. Nearly every handler forwards to
 * OpenPageRequestService. The category list is the exception and goes to CategoryService, as does
 * deletion, which goes to IdeaService. Write endpoints require an authenticated caller, and
 * results come back wrapped in ResponseEntity for the list and in the project's Response builder
 * elsewhere.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.CategoryResponse;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.dto.comment.CommentResponse;
import egovframework.openplatform.dto.open_request.IdeaRequest;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import egovframework.openplatform.dto.open_request.OpenRequestDto;
import egovframework.openplatform.service.admin.CategoryService;
import egovframework.openplatform.service.admin.IdeaService;
import egovframework.openplatform.service.open_request.OpenPageRequestService;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * All three service fields are final, so the Lombok constructor injects every dependency.
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/openrequest")
public class OpenRequestController {

    private final OpenPageRequestService openPageRequestService;

    private final CategoryService categoryService;

    private final IdeaService ideaService;

    /**
     * The list endpoint is the GET on the base path; a POST on the same path creates an idea.
     */
    @GetMapping
    public ResponseEntity<OpenRequestDto> getOpenRequestList(@RequestParam(value = "category1", required = false) List<String> category1,
                                                             @RequestParam(value = "category2", required = false) List<String> category2,
                                                             @RequestParam(value = "category3", required = false) List<String> category3,
                                                             @RequestParam(value = "subcategory", required = false) List<Integer> subCategory,
                                                             @RequestParam(value = "query", required = false) String query,
                                                             @RequestParam(value = "orderType", required = false) String orderType,
                                                             @RequestParam(value = "filterType", required = false) String filterType,
                                                             @RequestParam(value = "currentPage", required = false) Integer currentPage,
                                                             @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                                             @RequestParam(value = "memberId", required = false) String memberId,
                                                             @RequestParam(value = "code", required = false) String code){

        // A missing, zero or negative page falls back to 1.
        if(currentPage == null || currentPage <= 0) {
            currentPage = 1;
        }

        if(pageSize == null || pageSize <= 0) {
            // A missing or non-positive page size falls back to 2; for example, pageSize=0 becomes
            // 2.
            pageSize = 2;
        }

        // Every null list becomes a new empty list and every null string becomes "", so the
        // service receives no nulls. The order and filter types are passed through without a
        // whitelist.
        OpenRequestDto dto = openPageRequestService.getOpenRequestList(category1 == null ? new ArrayList<>() : category1,
                category2 == null ? new ArrayList<>() : category2,
                category3 == null ? new ArrayList<>() : category3,
                subCategory == null ? new ArrayList<>() : subCategory,
                query == null ? "" : query,
                orderType == null ? "" : orderType,
                filterType == null ? "" : filterType,
                currentPage,
                pageSize,
                memberId == null ? "" : memberId,
                code == null ? "" : code);
        return ResponseEntity.ok().body(dto);

    }

    /**
     * The empty path maps to /openrequest itself. The trailing "N" is the only difference from the
     * /temporary endpoint, which passes "Y" with otherwise identical arguments.
     */
    @PostMapping(value = "",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createIdea(@Valid @RequestPart(value = "ideaRequest")  IdeaRequest.Register request,
                                           @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
                                           @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList){
        openPageRequestService.createIdea(request, imageList, fileList, "N");
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    /**
     * Takes the same validated request and optional image and file lists as createIdea. It differs
     * only in the "Y" flag passed to the shared service method.
     */
    @PostMapping(value = "/temporary",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> temporaryIdea(@Valid @RequestPart(value = "ideaRequest")  IdeaRequest.Register request,
                                 @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
                                 @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList){
        openPageRequestService.createIdea(request, imageList, fileList, "Y");
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    /**
     * No request data is passed, so the returned integer depends only on what the service
     * determines by itself.
     */
    @GetMapping("/check/temporary")
    @PreAuthorize("isAuthenticated()")
    public Response<Integer> getIsTemporary(){
        return Response.<Integer>builder()
                .data(openPageRequestService.getIsTemporary())
                .build();
    }

    @GetMapping("/{id}")
    public Response<IdeaResponse.Detail> getIdea(@PathVariable Long id){
        return Response.<IdeaResponse.Detail>builder()
                .data(openPageRequestService.getOpenRequestInfo(id))
                .build();
    }

    /**
     * page and size are required primitive ints, so a missing or non-numeric value fails binding
     * before the method runs.
     */
    @GetMapping("/relation/{id}")
    public Response<IdeaResponse.Relation> getRelationList(@PathVariable Long id, @RequestParam("page") int page, @RequestParam("size") int size){
        return Response.<IdeaResponse.Relation>builder()
                .data(openPageRequestService.getRelationList(id,page, size))
                .build();
    }

    /**
     * The keyword is optional and reaches the service as null when absent, unlike the list
     * endpoint, which substitutes "".
     */
    @GetMapping("/category")
    public Response<List<CategoryResponse.Info>> getCategoryList(@RequestParam(name = "keyword", required = false) String keyword){
        return Response.<List<CategoryResponse.Info>>builder()
                .data(categoryService.getAllCategoryList(keyword))
                .build();
    }

    /**
     * Same multipart shape as the community comment endpoint, but the comment is stored through
     * OpenPageRequestService.
     */
    @PostMapping(value = "/comment",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createComment(@RequestPart(value = "commentRequest") CommentRequest.Register request,
                                        @RequestPart(value = "image", required = false) List<MultipartFile> multipartFiles
    ){
        openPageRequestService.createComment(request,multipartFiles);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    /**
     * Replies use a separate request part, reCommentRequest, and a separate service method from
     * top-level comments.
     */
    @PostMapping(value = "/comment/reply",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createReComment(@RequestPart(value = "reCommentRequest") CommentRequest.ReComment request,
                                       @RequestPart(value = "image", required = false) List<MultipartFile> multipartFiles
    ){
        openPageRequestService.createReComment(request,multipartFiles);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }


    /**
     * The id, page and size are bound from query parameters, validated, and forwarded
     * individually.
     */
    @GetMapping("/comment")
    public Response<CommentResponse.Info> getCommentList(@Valid @ModelAttribute CommentRequest.Info request){
        return Response.<CommentResponse.Info>builder()
                .data(openPageRequestService.getAllCommentList(request.getId(),request.getPage(),request.getSize()))
                .build();
    }

    /**
     * Likes the comment with the given id; the matching cancel endpoint is
     * /comment/liked/cancel/{id}.
     */
    @PostMapping("/comment/liked/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createLikedComment(@PathVariable Long id){
        openPageRequestService.likedComment(id);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/comment/liked/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> cancelLikedComment(@PathVariable Long id){
        // The cancel path calls cancelComment, the counterpart of likedComment.
        openPageRequestService.cancelComment(id);
        return Response.<Void>builder()
                .build();
    }

    @GetMapping("/search")
    public Response<List<IdeaResponse.Title>> getIdeaTitleList(@RequestParam String keyword){
        return Response.<List<IdeaResponse.Title>>builder()
                .data(openPageRequestService.getIdeaTitleList(keyword))
                .build();
    }

    @GetMapping("/search/keyword")
    public Response<List<String>> getIdeaHeaderTitleList(@RequestParam(required = false) String keyword){
        return Response.<List<String>>builder()
                .data(openPageRequestService.getIdeaHeaderTitleList(keyword))
                .build();
    }

    /**
     * Like and storage each have a create endpoint and a matching /cancel/{id} endpoint below, all
     * acting on the idea id.
     */
    @PostMapping("/liked/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createLikedOpenPageRequest(@PathVariable Long id){
        openPageRequestService.pushLikeIdea(id);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/storage/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createStorageOpenPageRequest(@PathVariable Long id){
        openPageRequestService.pushStorageIdea(id);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/liked/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteLikedOpenPageRequest(@PathVariable Long id){
        openPageRequestService.cancelLikeIdea(id);
        return Response.<Void>builder()
                .build();
    }


    @PostMapping("/storage/cancel/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteStorageOpenPageRequest(@PathVariable Long id){
        openPageRequestService.cancelStorageIdea(id);
        return Response.<Void>builder()
                .build();
    }


    /**
     * Returns the device list that the service associates with the given idea id.
     */
    @GetMapping("/device/{id}")
    public Response<List<IdeaResponse.Device>> getMakeByIdeaList(@PathVariable Long id){
        return Response.<List<IdeaResponse.Device>>builder()
                .data(openPageRequestService.getAllMakeByIdeaList(id))
                .build();
    }

    /**
     * Delegates the status change for the given idea to ideaChangeStatusCheck and returns an empty
     * Response.
     */
    @PostMapping("/check/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> checkIdea(@PathVariable Long id){
        openPageRequestService.ideaChangeStatusCheck(id);
        return Response.<Void>builder().build();
    }

    @PostMapping(value="/update/{id}",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateIdea(@PathVariable Long id,
                                     @RequestPart(value = "ideaRequest")  IdeaRequest.Register request,
                                     @RequestPart(value = "fileList")  List<MultipartFile> fileList){
        openPageRequestService.updateIdea(id, request, fileList);
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteIdea(@PathVariable Long id){
        // Deletion goes through IdeaService, not OpenPageRequestService, with the literal "User"
        // as the second argument.
        ideaService.deleteIdea(id, "User");
        return Response.<Void>builder().build();
    }

    @GetMapping("/exist/{id}")
    public Response<IdeaResponse.Exist>  getExistOpenPageRequestInfo(@PathVariable Long id){
        // Returns the IdeaResponse.Exist that the service builds for the given id.
        return Response.<IdeaResponse.Exist>builder()
                .data(openPageRequestService.getExistOpenPageRequest(id))
                .build();

    }

    @GetMapping("/edit/condition/{id}")
    public Response<IdeaResponse.EditCondition>  getEditConditionIdea(@PathVariable Long id){
        // Returns the IdeaResponse.EditCondition that the service builds for the given id.
        return Response.<IdeaResponse.EditCondition>builder()
                .data(openPageRequestService.getEditConditionIdeaInfo(id))
                .build();
    }

}
