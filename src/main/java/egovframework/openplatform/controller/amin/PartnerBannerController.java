/*
 * Groups two admin areas under /admin/parthner. Bottom rolling banners live at the base path and
 * are handled by PartnerBannerService, while partner agencies live under "/agency" and are handled
 * by PartnerService. Every handler requires the ADMIN role, passes its input to one service call
 * and wraps the result in Response. Only the two create routes set code 201 and "Created".
 * Creating or updating either kind is a multipart request with a JSON part and an "image" part,
 * where the image is mandatory on create and optional on update.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.bottom.BottomRollingRequest;
import egovframework.openplatform.dto.admin.bottom.BottomRollingResponse;
import egovframework.openplatform.dto.admin.partner.PartnerRequest;
import egovframework.openplatform.dto.admin.partner.PartnerResponse;
import egovframework.openplatform.service.admin.PartnerBannerService;
import egovframework.openplatform.service.openplatform.PartnerService;

import java.text.ParseException;
import java.util.List;

import lombok.RequiredArgsConstructor;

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
@RequestMapping("/admin/parthner")
@RequiredArgsConstructor
public class PartnerBannerController {
    /**
     * The two services are independent of each other, and each handler calls exactly one of them.
     */
    private final PartnerBannerService partnerBannerService;

    private final PartnerService partnerService;

    /**
     * The part names "bannerRequest" and "image" must match the client's form fields; a missing
     * image is rejected during binding, and a ParseException from the service propagates.
     */
    @PostMapping(value = "", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createBannerCarousel(@RequestPart("bannerRequest") BottomRollingRequest.Register request, @RequestPart("image") MultipartFile multipartFile) throws ParseException {
        partnerBannerService.createBottomRolling(request, multipartFile);

        return Response.<Void>builder()
            .code(HttpStatus.CREATED.value())
            .message(HttpStatus.CREATED.getReasonPhrase())
            .build();
    }

    /**
     * Banner filters bind from query parameters into BottomRollingRequest.Search; unlike the
     * agency list, this handler declares no ParseException.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<BottomRollingResponse.Category> getAllBannerCarousel(@ModelAttribute BottomRollingRequest.Search request) {
        return Response.<BottomRollingResponse.Category>builder()
            .data(partnerBannerService.getAllBottomRollingList(request))
            .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<BottomRollingResponse.Detail> getBannerCarouselInfo(@PathVariable Long id) {
        return Response.<BottomRollingResponse.Detail>builder()
            .data(partnerBannerService.getBottomRolling(id))
            .build();
    }

    /**
     * Update reuses the Register type. When "image" is omitted, null is passed to the service for
     * the file, so an update without a new file still reaches the service.
     */
    @PostMapping(value = "/update/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateBannerCarousel(@PathVariable Long id,
        @RequestPart("bannerRequest") BottomRollingRequest.Register request,
        @RequestPart(value = "image", required = false) MultipartFile multipartFile) throws ParseException {

        partnerBannerService.updateBottomRolling(id, request, multipartFile);
        return Response.<Void>builder()
            .build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteBannerCarousel(@PathVariable Long id) {
        partnerBannerService.deleteBannerCarousel(id);

        return Response.<Void>builder()
            .build();
    }

    /**
     * Takes a JSON array of Order entries.
     */
    @PostMapping("/order")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> changeOrderBannerCarousel(@RequestBody List<BottomRollingRequest.Order> request) {
        // The entire list is handed to the service in a single call, in the order the array was
        // sent, so the service sees every entry together.
        partnerBannerService.changeOrderBannerCarousel(request);

        return Response.<Void>builder()
            .build();
    }

    /**
     * Agency listing binds query parameters into PartnerRequest.Search and calls the service's
     * admin-specific list method; a ParseException propagates.
     */
    @GetMapping("/agency")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<PartnerResponse.Info> getAllPartnerList(@ModelAttribute PartnerRequest.Search request) throws ParseException {
        return Response.<PartnerResponse.Info>builder()
            .data(partnerService.getPartnerAdminList(request))
            .build();
    }

    @GetMapping("/agency/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<PartnerResponse.Detail> getPartner(@PathVariable Long id) {
        return Response.<PartnerResponse.Detail>builder()
            .data(partnerService.getPartner(id))
            .build();
    }

    /**
     * Follows the same multipart pattern as banner creation, but uses the "partnerRequest" part,
     * and the "image" part is required.
     */
    @PostMapping(value = "/agency", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createPartner(@RequestPart("partnerRequest") PartnerRequest.Register request,
        @RequestPart("image") MultipartFile multipartFile) {
        partnerService.createPartner(request, multipartFile);

        return Response.<Void>builder()
            .code(HttpStatus.CREATED.value())
            .message(HttpStatus.CREATED.getReasonPhrase())
            .build();
    }

    /**
     * Partner update mirrors banner update: it reuses the Register type, and the image is
     * optional, arriving as null when absent.
     */
    @PostMapping(value = "/agency/udpate/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updatePartner(@PathVariable Long id,
        @RequestPart("partnerRequest") PartnerRequest.Register request,
        @RequestPart(value = "image", required = false) MultipartFile multipartFile) {

        partnerService.updatePartner(id, request, multipartFile);
        return Response.<Void>builder()
            .build();
    }

    @PostMapping("/agency/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deletePartner(@PathVariable Long id) {
        partnerService.deletePartner(id);
        return Response.<Void>builder()
            .build();
    }
}
