/*
 * Serves admin endpoints under /admin/article for free-board articles, each requiring the ADMIN
 * role and delegating to ArticleService. Creation takes a multipart request made of a validated
 * JSON part and optional image and file lists, works out the client address, and passes everything
 * to the service. Listing, detail, update and deletion call the service's admin-specific methods.
 * No handler keeps state between calls.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.article.FreeArticleResponse;
import egovframework.openplatform.dto.free_article.FreeArticleRequest;
import egovframework.openplatform.dto.openplatform.article.ArticleRequest;
import egovframework.openplatform.service.openplatform.ArticleService;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/article")
@RequiredArgsConstructor
public class FreeArticleController {

    private final ArticleService articleService;

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createFreeArticle(@Valid @RequestPart(value = "articleRequest") ArticleRequest.Register request,
        @RequestPart(value = "imageList", required = false) List<MultipartFile> imageList,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList, HttpServletRequest httpServletRequest) {

        String clientIpAddress = httpServletRequest.getHeader("X-Forwarded-For");
        if (clientIpAddress == null) {
            clientIpAddress = httpServletRequest.getRemoteAddr();
        }

        articleService.createArticle(request, imageList, fileList, clientIpAddress);

        return Response.<Void>builder()
            .code(HttpStatus.CREATED.value())
            .message(HttpStatus.CREATED.getReasonPhrase())
            .build();
    }

    /**
     * Query parameters bind into FreeArticleRequest.Get, and a ParseException from the service's
     * admin list method propagates out of the handler.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<FreeArticleResponse.Info> getFreeArticleList(@ModelAttribute FreeArticleRequest.Get request) throws ParseException {
        return Response.<FreeArticleResponse.Info>builder()
            .data(articleService.getFreeArticleAdminList(request))
            .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<FreeArticleResponse.Detail> getArticleOne(@PathVariable Long id) {
        return Response.<FreeArticleResponse.Detail>builder()
            .data(articleService.getArticleOne(id))
            .build();
    }

    @PostMapping(value = "/update/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateArticle(@PathVariable Long id,
        @RequestPart(value = "articleRequest") FreeArticleRequest.Update request,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList) {

        articleService.updateArticleAdmin(id, request, fileList);

        return Response.<Void>builder()
            .build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteArticle(@PathVariable Long id) {
        articleService.deleteArticleAdmin(id);

        return Response.<Void>builder()
            .build();
    }
}
