/*
 * REST endpoints for two kinds of categories: life categories, which are created by category and
 * name and edited or removed by id, and general categories that may carry an image. There is no
 * class-level mapping, so every write path spells out its /admin prefix and carries @PreAuthorize
 * for the ADMIN role. The life category listing lives at /category/life and has no such
 * annotation. Each handler passes its bound request to CategoryService, and only the listing sets
 * data on the Response.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.CategoryRequest;
import egovframework.openplatform.dto.admin.CategoryResponse;
import egovframework.openplatform.service.admin.CategoryService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class CategoryController {

    private final CategoryService categoryService;

    @PostMapping("/admin/life")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createLifeCategory(@Valid @RequestBody CategoryRequest.Register request) {
        // Only category and name are passed, as separate arguments, after @Valid checks the body.
        categoryService.createLifeCategory(request.getCategory(), request.getName());
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }


    @GetMapping("/category/life")
    public Response<List<CategoryResponse.Life>> getLifeCategoryList(@RequestParam String category) {
        // The category query parameter is required, so a request without it is rejected before the
        // service runs.
        return Response.<List<CategoryResponse.Life>>builder()
                .data(categoryService.getLifeCategory(category))
                .build();
    }


    @PostMapping(value = "/admin/category", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createCategory(@Valid @RequestPart("categoryRequest") CategoryRequest.CategoryRegister request, @RequestPart(value = "image", required = false) MultipartFile multipartFile) {
        // @Valid applies to the fields of the categoryRequest part. The image part is optional, so
        // multipartFile may be null here.
        categoryService.createCategory(request, multipartFile);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @PostMapping(value = "/admin/category/update", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateCategory(@Valid @RequestPart("categoryRequest")  CategoryRequest.Update request, @RequestPart(value = "image", required = false) MultipartFile multipartFile) {
        // The update takes its target from inside the request part rather than from the path.
        categoryService.updateCategory(request, multipartFile);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/admin/category/delete")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteCategory(@Valid @RequestBody CategoryRequest.Delte request) {
        // The whole Delte request object goes to the service, unlike the life delete below, which
        // unpacks its ids.
        categoryService.deleteCategory(request);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/admin/category/life/update")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateLifeCategory(@Valid @RequestBody CategoryRequest.LifeUpdate request) {
        // The life category update passes the full LifeUpdate request through.
        categoryService.updateLifeCategory(request);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/admin/category/life/delete")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteLifeCategory(@RequestBody CategoryRequest.LifeDelete request) {
        // The request is unpacked into categoryId and subCategoryId, and the service receives them
        // in that order.
        categoryService.deleteLifeCategory(request.getCategoryId(), request. getSubCategoryId());
        return Response.<Void>builder()
                .build();
    }

    /**
     * Takes the service through the constructor so the field stays final.
     */
    public CategoryController(CategoryService categoryService) {
        this.categoryService = categoryService;
    }
}
