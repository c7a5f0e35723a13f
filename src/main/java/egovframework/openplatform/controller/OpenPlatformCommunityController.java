/*
 * Spring REST controller under /openplatform for the community pages: device info, the open member
 * list, the partner list, free-board listing and reading, free-article create, update and delete,
 * comments and replies, and the newer article list and detail. Each handler turns missing or
 * out-of-range request parameters into defaults, then calls one of four services and wraps the
 * result. Read handlers use either ResponseEntity.ok or the project's Response builder. Write
 * handlers use the Response builder and require an authenticated caller through @PreAuthorize. No
 * handler keeps state between calls; the only shared state is the injected services.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.dto.comment.CommentResponse;
import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.dto.free_article.FreeArticleRequest;
import egovframework.openplatform.dto.openplatform.ArticleResponseDto;
import egovframework.openplatform.dto.openplatform.BeforeAfterArticleDto;
import egovframework.openplatform.dto.openplatform.FinalArticleDto;
import egovframework.openplatform.dto.openplatform.OpenPlatformDeviceDto;
import egovframework.openplatform.dto.openplatform.PartnerDto;
import egovframework.openplatform.dto.openplatform.ReadArticleDto;
import egovframework.openplatform.dto.openplatform.article.ArticleRequest;
import egovframework.openplatform.dto.openplatform.article.ArticleResponse;
import egovframework.openplatform.dto.user.OpenMemberPageDto;
import egovframework.openplatform.exception.CustomBadRequestException;
import egovframework.openplatform.service.openplatform.ArticleService;
import egovframework.openplatform.service.openplatform.OpenPlatformDeviceService;
import egovframework.openplatform.service.openplatform.PartnerService;
import egovframework.openplatform.service.user.UserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
@RestController
@RequestMapping("/openplatform")
public class OpenPlatformCommunityController {

    /**
     * Resolved by the bean name "openplatformDeviceService", not by type, so the name must match
     * the registered service bean.
     */
    @Resource(name = "openplatformDeviceService")
    OpenPlatformDeviceService openplatformDeviceService;

    private final UserService userService;

    @Resource(name = "partnerService")
    PartnerService partnerService;

    @Resource(name = "articleService")
    ArticleService articleService;

    @RequestMapping(value = "/device" , method = RequestMethod.GET)
    public ResponseEntity<List<OpenPlatformDeviceDto>> getOpenplatformDeviceInfo(){
        List<OpenPlatformDeviceDto> list = openplatformDeviceService.getOpenPlatformDeviceInfo();
        return ResponseEntity.ok().body(list);
    }

    @RequestMapping(value = "/getUserList" , method = RequestMethod.GET)
    public ResponseEntity<OpenMemberPageDto> getOpenUserList(@RequestParam(value = "query", required = false) String query,
                                                             @RequestParam(value = "currentPage", required = false) Integer currentPage,
                                                             @RequestParam(value = "orderType", required = false) String orderType,
                                                             @RequestParam(value = "hashTag", required = false) String hashTag){
        // A missing, zero or negative page falls back to the first page; for example,
        // currentPage=-3 becomes 1.
        if(currentPage == null || currentPage <= 0) {
            currentPage = 1;
        }

        // Null query, orderType and hashTag become empty strings, so the service never receives
        // null for them. Unlike getFreeList, orderType is not checked against a whitelist here.
        OpenMemberPageDto list = userService.getOpenMemberList(query == null ? "" : query,currentPage,orderType == null ? "" : orderType,hashTag == null ? "" : hashTag);

        //만약에 요청한 페이지가 총 페이지수보다 크면 에러처리를 해줍니다.
        if(list.getTotalPageCnt() != 0){
            // The check is skipped when the total page count is 0, so a search with no matches
            // still returns the empty page. Otherwise, for example, totalPageCnt=5 with
            // currentPage=6 throws error 1008.
            if(currentPage > list.getTotalPageCnt()){
                throw new CustomBadRequestException(1008, "현재 존재하는 페이지보다 더 큰 페이지를 요청하셨습니다.");
            }
        }

        return ResponseEntity.ok().body(list);
    }

    @RequestMapping(value = "/getPartnerList" , method = RequestMethod.GET)
    public ResponseEntity<List<PartnerDto>> getPartnerList(@RequestParam(value = "location", required = false) List<String> location){
        // An absent location parameter becomes an empty list instead of null before it reaches the
        // service.
        List<PartnerDto> list = partnerService.getPartnerList(location == null ? new ArrayList<>() : location);
        return ResponseEntity.ok().body(list);
    }

    @RequestMapping(value = "/getFreeList" , method = RequestMethod.GET)
    public ResponseEntity<ArticleResponseDto> getFreeBoardList(@RequestParam(value = "boardSeq", required = true) Integer boardSeq,
                                                               @RequestParam(value = "currentPage", required = false) Integer currentPage,
                                                               @RequestParam(value = "orderType", required = false) String orderType,
                                                               @RequestParam(value = "filterType", required = false) String filterType,
                                                               @RequestParam(value = "query", required = false) String query){

        // Whitelists for ordering and filtering. Unknown values are replaced with defaults, not
        // rejected. The match is case-sensitive, so filterType=qna becomes ALL.
        List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
        List<String> filterList = new ArrayList<>(Arrays.asList("ALL", "QNA", "INFORMATION", "ETC", "RECRUIT"));

        // Reports a null board sequence as error 3002 before any defaults are applied.
        if(boardSeq == null) {
            throw new CustomBadRequestException(3002, "게시판 타입을 잘못 요청하셨습니다.");
        }

        if(currentPage == null || currentPage <= 0) {
            currentPage = 1;
        }

        // Any order type other than VIEWCNT or RECENT, including null, becomes RECENT.
        if(orderType == null || !orderList.contains(orderType)) {
            orderType = "RECENT";
        }

        if(filterType == null || !filterList.contains(filterType)) {
            filterType = "ALL";
        }

        // The query may be absent; it is passed as an empty string so the service always receives
        // a non-null search term.
        ArticleResponseDto list = articleService.getArticleList(boardSeq,currentPage,orderType,filterType,query == null ? "" : query);
        return ResponseEntity.ok().body(list);
    }


    /**
     * Builds one FinalArticleDto from three separate service calls: the neighbouring-article
     * lookup, the article itself and its attached files.
     */
    @RequestMapping(value = "/readFreeBoard/{freeBoardSeq}" , method = RequestMethod.GET)
    public ResponseEntity<FinalArticleDto> readDataBoard(
            @PathVariable(value = "freeBoardSeq" , required = true) Integer freeBoardSeq,
            @RequestParam(value = "boardSeq" , required = true) Integer boardSeq,
            @RequestParam(value = "orderType" , required = false) String orderType,
            @RequestParam(value = "filterType" , required = false) String filterType,
            @RequestParam(value = "query", required = false) String query){

        // Uses the same whitelists and defaults as getFreeList, so both endpoints accept and
        // normalize order and filter values in the same way.
        List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
        List<String> filterList = new ArrayList<>(Arrays.asList("ALL", "QNA", "INFORMATION", "ETC", "RECRUIT"));

        if(orderType == null || !orderList.contains(orderType)) {
            orderType = "RECENT";
        }

        if(filterType == null || !filterList.contains(filterType)) {
            filterType = "ALL";
        }

        // The board, order, filter and query from the request are passed to the neighbour lookup,
        // while readArticle and getArticleFileList receive only the article sequence.
        BeforeAfterArticleDto response = articleService.getBeforeAfterArticle(boardSeq,freeBoardSeq,orderType,filterType,query ==null  ? "" : query);
        ReadArticleDto readArticleDto = articleService.readArticle(freeBoardSeq);
        List<ArticleFileDto> fileList = articleService.getArticleFileList(freeBoardSeq);

        FinalArticleDto finalArticleDto = FinalArticleDto.builder()
                .beforeAfterArticleDto(response)
                .readArticleDto(readArticleDto)
                .articleFileDto(fileList)
                .build();

        return ResponseEntity.ok().body(finalArticleDto);
    }

    // 자유게시판 등록하는 로직
    @PostMapping("/free-article")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createFreeArticle(@Valid @RequestPart(value = "articleRequest")  FreeArticleRequest.Register request,
                                    @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
                                    @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList,
                                    HttpServletRequest httpServletRequest){

        // The X-Forwarded-For header value is used whole when present. Behind several proxies it
        // can hold a comma-separated chain, not a single address. Without the header, the socket's
        // remote address is used.
        String clientIpAddress = httpServletRequest.getHeader("X-Forwarded-For");
        if (clientIpAddress == null) {
            clientIpAddress = httpServletRequest.getRemoteAddr();
        }

        articleService.createFreeArticle(request, imageList, fileList, clientIpAddress);

        // The 201 code and the "Created" reason phrase are carried inside the Response body.
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    // 자유게시판 글 수정
    @PostMapping("/free-article/update/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateFreeArticle(@PathVariable Long id,
                                                  @Valid @RequestPart(value = "articleRequest")  FreeArticleRequest.Update request,
                                                  @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList,
                                                  HttpServletRequest httpServletRequest){
        // Images are not accepted on update; only fileList is forwarded with the id and the
        // validated request.
        articleService.updateArticle(id, request, fileList);
        // Returns a Response with no code, message or data set.
        return Response.<Void>builder().build();
    }

    @PostMapping("/free-article/delete/{id}")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteFreeArticle(@PathVariable Long id){
        // Deletion is mapped to POST on a path that includes the id, not to an HTTP DELETE.
        articleService.deleteArticle(id);
        return Response.<Void>builder().build();
    }

    @PostMapping(value = "/comment",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createComment(@RequestPart(value = "commentRequest") CommentRequest.Register request,
                                              @RequestPart(value = "image", required = false) List<MultipartFile> multipartFiles
                                              ){
        articleService.createComment(request,multipartFiles);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    /**
     * This overload shares the Java name createComment with the one above. Spring routes by path,
     * so the /comment/reply request goes here and ends in createReComment.
     */
    @PostMapping(value = "/comment/reply",consumes = { MediaType.MULTIPART_FORM_DATA_VALUE })
    @PreAuthorize("isAuthenticated()")
    public Response<Void> createComment(@RequestPart(value = "reCommentRequest") CommentRequest.ReComment request,
                                              @RequestPart(value = "image", required = false) List<MultipartFile> multipartFiles
    ){
        articleService.createReComment(request,multipartFiles);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }


    /**
     * The id, page and size query parameters are bound into CommentRequest.Info, validated, and
     * passed to the service one by one.
     */
    @GetMapping("/comment")
    public Response<CommentResponse.Info> getCommentList(@Valid @ModelAttribute CommentRequest.Info request){
        return Response.<CommentResponse.Info>builder()
                .data(articleService.getAllCommentList(request.getId(),request.getPage(),request.getSize()))
                .build();
    }

    /**
     * The whole search object is bound from query parameters and passed unchanged to the service,
     * with no defaults applied here.
     */
    @GetMapping("/article")
    public Response<ArticleResponse.Info> getNewArticleList(@ModelAttribute ArticleRequest.Search request){
        return Response.<ArticleResponse.Info>builder()
                .data(articleService.getArticleAllList(request))
                .build();
    }

    /**
     * The article with the path id is loaded through getArticleNew and returned as the Response
     * data.
     */
    @GetMapping("/article/{id}")
    public Response<ArticleResponse.Detail> getNewArticle(@PathVariable Long id){
        return Response.<ArticleResponse.Detail>builder()
                .data(articleService.getArticleNew(id))
                .build();
    }

}
