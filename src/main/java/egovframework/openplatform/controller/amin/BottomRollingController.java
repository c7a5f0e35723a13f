/*
 * Admin REST endpoints under /admin/bottom create, list, read, update, delete and reorder bottom
 * rolling entries, each delegating to BottomRollingService. Create and update take a multipart
 * form with the fields in a bannerRequest part and an image part. Creation requires the image,
 * while update accepts it as optional. Every handler is annotated to require the ADMIN role. Only
 * the two read endpoints set data on the returned Response.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.bottom.BottomRollingRequest;
import egovframework.openplatform.dto.admin.bottom.BottomRollingResponse;
import egovframework.openplatform.service.admin.BottomRollingService;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/bottom")
public class BottomRollingController {

    /**
     * Holds the single service that every handler delegates to.
     */
    private final BottomRollingService bottomRollingService;

    @PostMapping(value = "", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createBannerCarousel(@RequestPart("bannerRequest") BottomRollingRequest.Register request, @RequestPart("image") MultipartFile multipartFile, HttpServletRequest httpServletRequest) throws ParseException {
         // The image part is required here, so a request without it fails part binding before this
         // call; a ParseException from the service leaves the handler and no 201 is built.
         bottomRollingService.createBottomRolling(request, multipartFile);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<BottomRollingResponse.Category> getAllBannerCarousel(@ModelAttribute BottomRollingRequest.Search request, HttpServletRequest httpServletRequest) {
        // Search fields come from query parameters, and the service result is returned whole as a
        // BottomRollingResponse.Category.
        return Response.<BottomRollingResponse.Category>builder()
                .data(bottomRollingService.getAllBottomRollingList(request))
                .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<BottomRollingResponse.Detail> getBannerCarouselInfo(@PathVariable Long id, HttpServletRequest httpServletRequest) {
        // The id comes from the path and is bound to Long, so a non-numeric segment fails binding
        // before the service is called.
        return Response.<BottomRollingResponse.Detail>builder()
                .data(bottomRollingService.getBottomRolling(id))
                .build();
    }

    @PostMapping(value = "/update/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateBannerCarousel(@PathVariable Long id, @RequestPart("bannerRequest") BottomRollingRequest.Register request, @RequestPart(value = "image", required = false) MultipartFile multipartFile, HttpServletRequest httpServletRequest) throws ParseException {
         // Update uses the same Register part as creation. When no image part is sent,
         // multipartFile is null and is passed through unchanged.
         bottomRollingService.updateBottomRolling(id, request, multipartFile);
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteBannerCarousel(@PathVariable Long id, HttpServletRequest httpServletRequest) {
        // Deletion is a POST to /delete/{id} rather than an HTTP DELETE.
        bottomRollingService.deleteBannerCarousel(id);
        return Response.<Void>builder().build();
    }

    @PostMapping("/order")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> changeOrderBannerCarousel(@RequestBody List<BottomRollingRequest.Order> request, HttpServletRequest httpServletRequest) {
        // The whole ordering list arrives as one JSON array body and is handed over in a single
        // call, so the service receives every Order entry together.
        bottomRollingService.changeOrderBannerCarousel(request);
        return Response.<Void>builder().build();
    }

    /**
     * Takes the service through the constructor so the field can stay final.
     */
    public BottomRollingController(BottomRollingService bottomRollingService) {
        this.bottomRollingService = bottomRollingService;
    }
}
