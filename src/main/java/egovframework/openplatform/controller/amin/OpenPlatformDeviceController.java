/*
 * Manages open-platform devices for administrators under /admin/device, forwarding list, detail,
 * create, update and delete calls to OpenPlatformDeviceService. Creation and update are multipart
 * requests made of a "deviceRequest" JSON part and an "image" file part. Creation requires the
 * image, while update makes it optional. The two GET handlers share the Java name
 * getOpenPlatformDeviceList and differ by parameters; the one taking an id returns a single
 * Detail.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.openplatform_device.OpenPlatformDeviceRequest;
import egovframework.openplatform.dto.admin.openplatform_device.OpenPlatformDeviceResponse;
import egovframework.openplatform.service.admin.OpenPlatformDeviceService;

import java.text.ParseException;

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
@RequestMapping("/admin/device")
@RequiredArgsConstructor
public class OpenPlatformDeviceController {

    private final OpenPlatformDeviceService openPlatformDeviceService;

    /**
     * Filters bind from query parameters into the Search type; a ParseException from the service
     * propagates out of the handler.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<OpenPlatformDeviceResponse.Info> getOpenPlatformDeviceList(@ModelAttribute OpenPlatformDeviceRequest.Search request) throws ParseException {
        return Response.<OpenPlatformDeviceResponse.Info>builder()
            .data(openPlatformDeviceService.getOpenPlatformDeviceList(request))
            .build();
    }

    /**
     * This overload of getOpenPlatformDeviceList reads the id from the path and returns one
     * device's Detail, not a list.
     */
    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<OpenPlatformDeviceResponse.Detail> getOpenPlatformDeviceList(@PathVariable Long id) {
        return Response.<OpenPlatformDeviceResponse.Detail>builder()
            .data(openPlatformDeviceService.getOpenplatformDevice(id))
            .build();
    }

    /**
     * The empty path value maps this handler to "/admin/device" itself, and consumes restricts it
     * to multipart/form-data. A request without the "image" part fails during binding, before the
     * service is called.
     */
    @PostMapping(value = "", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createOpenPlatformDevice(@RequestPart("deviceRequest") OpenPlatformDeviceRequest.Register request,
        @RequestPart("image") MultipartFile multipartFile) {
        openPlatformDeviceService.createOpenplatformDevice(request, multipartFile);

        return Response.<Void>builder()
            .code(HttpStatus.CREATED.value())
            .message(HttpStatus.CREATED.getReasonPhrase())
            .build();
    }

    /**
     * Update reuses the Register type. When "image" is omitted, the service receives null for the
     * file and is still called.
     */
    @PostMapping(value = "/update/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateOpenPlatformDevice(@PathVariable Long id,
        @RequestPart("deviceRequest") OpenPlatformDeviceRequest.Register request,
        @RequestPart(value = "image", required = false) MultipartFile multipartFile) {

        openPlatformDeviceService.updateOpenplatformDevice(id, request, multipartFile);
        return Response.<Void>builder()
            .build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteOpenPlatformDevice(@PathVariable Long id) {
        openPlatformDeviceService.deleteOpenPlatformDevice(id);

        return Response.<Void>builder()
            .build();
    }
}
