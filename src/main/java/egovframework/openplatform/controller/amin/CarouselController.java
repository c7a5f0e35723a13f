/*
 * Admin REST endpoints under /admin/carousel create, list, read, update, delete and reorder
 * carousel entries through CarouselService. Create and update share the CarouselRequest.Register
 * fields, sent as the carouselRequest part of a multipart form. The image part is required on
 * create and optional on update. All handlers are annotated to require the ADMIN role.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.CarouselRequest;
import egovframework.openplatform.dto.admin.CarouselResponse;
import egovframework.openplatform.service.admin.CarouselService;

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
@RequestMapping("/admin")
public class CarouselController {

    /**
     * Holds the one service all carousel handlers delegate to.
     */
    private final CarouselService carouselService;

    @PostMapping(value = "/carousel", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createCarousel(@RequestPart("carouselRequest") CarouselRequest.Register carouselRequest, @RequestPart("image") MultipartFile multipartFile, HttpServletRequest request) {
        // The image part is required, so a request without it fails part binding before the
        // service is reached.
        carouselService.createCarousel(carouselRequest, multipartFile);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }


    @GetMapping("/carousel")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<CarouselResponse.Result> getAllCarouselList(@ModelAttribute CarouselRequest.Inventory request, HttpServletRequest requestIp) {
        // Listing filters bind from query parameters through @ModelAttribute into
        // CarouselRequest.Inventory.
        return Response.<CarouselResponse.Result>builder()
                .data(carouselService.getAllCarouselList(request))
                .build();
    }


    @GetMapping("/carousel/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<CarouselResponse.Category> getCarousel(@PathVariable  Long id, HttpServletRequest requestIp) {
        // Reads a single entry by its path id; the result type is CarouselResponse.Category, not a
        // list.
        return Response.<CarouselResponse.Category>builder()
                .data(carouselService.getCarousel(id))
                .build();
    }

    /**
     * Update shares the /carousel/{id} path with the read above and is told apart only by HTTP
     * method. The image may be absent, which gives a null multipartFile.
     */
    @PostMapping(value = "/carousel/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateCarousel(@PathVariable  Long id, @RequestPart("carouselRequest") CarouselRequest.Register request, @RequestPart(value = "image", required = false) MultipartFile multipartFile, HttpServletRequest requestIp) {
        carouselService.updateCarousel(id, request, multipartFile);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/carousel/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteCarousel(@PathVariable  Long id, HttpServletRequest requestIp) {
        // Deletion uses POST on a separate /carousel/delete/{id} path.
        carouselService.deleteCarousel(id);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/carousel/order")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> changeOrderCarousel(@RequestBody List<CarouselRequest.Order> requestList, HttpServletRequest requestIp) {
        // The full list of Order entries is passed in one call to changingOrderCarousel.
        carouselService.changingOrderCarousel(requestList);
        return Response.<Void>builder()
                .build();
    }

    /**
     * Takes the service through the constructor so the field stays final.
     */
    public CarouselController(CarouselService carouselService) {
        this.carouselService = carouselService;
    }
}
