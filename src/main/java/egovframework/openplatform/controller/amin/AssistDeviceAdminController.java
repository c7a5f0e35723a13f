/*
 * Admin endpoints under /admin/assistdevice for listing, reading, editing, deleting and toggling
 * visibility of assist devices. Every handler requires ADMIN. Listing, detail, edit and delete go
 * to AssistDeviceService. Manual edits, sub-manual edits, the link update and visibility changes
 * go to OpenPlatformAssistDeviceService. Calls that take an extra string argument receive the
 * literal "Admin".
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.device.AssistDeviceAdminResponse;
import egovframework.openplatform.dto.admin.idea.IdeaRequestAdmin;
import egovframework.openplatform.dto.assist_device.AssistDeviceRequest;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.service.admin.AssistDeviceService;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;

import java.text.ParseException;
import java.util.List;

import lombok.RequiredArgsConstructor;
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
@RequestMapping("/admin/assistdevice")
@RequiredArgsConstructor
public class AssistDeviceAdminController {

    /**
     * Both services are final fields, injected through the Lombok-generated constructor.
     */
    private final AssistDeviceService assistDeviceService;
    private final OpenPlatformAssistDeviceService openPlatformAssistDeviceService;



    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<AssistDeviceAdminResponse.Info> getAsssitDevice(@ModelAttribute IdeaRequestAdmin.Info request) throws ParseException {
        return Response.<AssistDeviceAdminResponse.Info>builder()
                .data(assistDeviceService.getAssistDeviceList(request))
                .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<AssistDeviceResponse.InfoAdmin> getAsssitDevice(@PathVariable Long id) {
        return Response.<AssistDeviceResponse.InfoAdmin>builder().data(assistDeviceService.getAssistDevice(id)).build();
    }

    @PostMapping( value= "/update/{id}", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> udpateAsssitDevice(@PathVariable Long id, @RequestPart("deviceRequest") AssistDeviceRequest.Edit request, @RequestPart("fileList") List<MultipartFile> fileList){
        assistDeviceService.updateAssistDevice(id, request, fileList);
        return Response.<Void>builder().build();
    }

    @PostMapping( value= "/update/manual/{id}", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> udpateAsssitDeviceManual(@PathVariable Long id, @RequestPart("deviceRequest") AssistDeviceRequest.ManualUpdate request, @RequestPart("fileList") List<MultipartFile> fileList){
        openPlatformAssistDeviceService.updateAssistDeviceManual(id, request,fileList,"Admin");
        return Response.<Void>builder().build();
    }

    @PostMapping("/update/manual/sub/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateAssistDeviceSubManual(@PathVariable Long id, @RequestBody AssistDeviceRequest.SubManualUpdate request) {
        openPlatformAssistDeviceService.updateAssistDeviceSubManual(id, request,"Admin");
        return Response.<Void>builder().build();
    }

    @PostMapping("/update/manual/sub/end/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateAssistDeviceSubManual(@PathVariable Long id, @RequestBody AssistDeviceRequest.KakaoRequest request) {
        openPlatformAssistDeviceService.updateAssistDeviceKakaoLink(id, request.getKakaoLink(),"Admin");
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteAsssitDevice(@PathVariable Long id) {
        // The path id and the literal "Admin" are the only inputs to the delete.
        assistDeviceService.deleteAssistDevice(id, "Admin");
        return Response.<Void>builder().build();
    }

    @PostMapping("/show")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateDeviceShow(@RequestBody AssistDeviceRequest.Show request) {
        // Passes the whole id list and a single isShow value in one service call, so one request
        // covers many devices at once.
        openPlatformAssistDeviceService.updateIsShow(request.getIdList(),request.getIsShow());
        return Response.<Void>builder().build();
    }
}
