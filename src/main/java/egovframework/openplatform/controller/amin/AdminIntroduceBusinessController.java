/*
 * Admin-only CRUD for introduction content in three groups under /admin/introduce: business
 * introductions at the root, contact info under /tel and detail tasks under /task. It also handles
 * image uploads for the partner image and for each category. Every handler requires
 * hasRole('ADMIN') and delegates to IntroduceService. Most wrap the result in the Response
 * builder. getPreTrack instead returns a ResponseEntity, so it can answer 204 with no body.
 * Creates put 201 into the body's code and message. Updates and deletes are POST routes with the
 * id in the path and return an empty Response. List routes pass page and size from the query to
 * the service unchanged.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.introduce.IntroduceRequest;
import egovframework.openplatform.dto.admin.introduce.IntroduceResponse;
import egovframework.openplatform.service.admin.IntroduceService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/introduce")
@RequiredArgsConstructor
public class AdminIntroduceBusinessController {

    /**
     * Final, so it is injected once through the Lombok-generated constructor and shared by every
     * handler.
     */
    private final IntroduceService introduceService;

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createIntroduce(@RequestBody IntroduceRequest.Introduce request) {
        // The 201 value and its reason phrase, "Created", go into the Response's code and message
        // fields. The HTTP status line is not set here.
        introduceService.createIntroduceBusiness(request);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.Info> getIntroduceList(@RequestParam int page, @RequestParam int size) {
        return Response.<IntroduceResponse.Info>builder()
                .data(introduceService.getIntroduceBusinessList(page, size))
                .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.Category> getIntroduce(@PathVariable Long id) {
        return Response.<IntroduceResponse.Category>builder()
                .data(introduceService.getIntroduce(id))
                .build();
    }

    @PostMapping("/update/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateIntroduce(@PathVariable Long id, @RequestBody List<IntroduceRequest.IntroduceUpdate> requestList) {
        introduceService.updateIntroduce(id, requestList);
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteIntroduce(@PathVariable Long id) {
        introduceService.deleteIntroduce(id);
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/detail/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteIntroduceDetail(@PathVariable Long id) {
        // Deletes by a detail id. /delete/detail/{id} has one more path segment than /delete/{id},
        // so the two routes match different URLs.
        introduceService.deleteIntroduceDetail(id);
        return Response.<Void>builder().build();
    }

    @PostMapping("/tel")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createContactInfo(@RequestBody IntroduceRequest.ContactInfo request) {
        // Contact creation reports 201 the same way introduction creation does, through code and
        // message in the body.
        introduceService.createContactInfo(request);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping("/tel")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.DepartmentInfo> getContactInfoList(@RequestParam int page, @RequestParam int size) {
        // Same paging contract as the introduction list: both ints are required and passed through
        // as given.
        return Response.<IntroduceResponse.DepartmentInfo>builder()
                .data(introduceService.getContactInfoList(page,size))
                .build();
    }

    @GetMapping("/tel/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.DepartmentCategory> getContactInfo(@PathVariable Long id) {
        return Response.<IntroduceResponse.DepartmentCategory>builder()
                .data(introduceService.getContactInfo(id))
                .build();
    }

    @PostMapping("/tel/update/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateContactInfo(@PathVariable Long id, @RequestBody IntroduceRequest.ContactInfo request) {
        // Update reuses the ContactInfo type used for creation, with the target id taken from the
        // path.
        introduceService.updateContactInfo(id, request);
        return Response.<Void>builder().build();
    }

    @PostMapping("/tel/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteContactInfo(@PathVariable Long id) {
        introduceService.deleteContactInfo(id);
        return Response.<Void>builder().build();
    }

    @PostMapping(value = "/task", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createDetailTask(@RequestPart("detailRequest") IntroduceRequest.DetailTask request,
                                           @RequestPart("image") MultipartFile multipartFile) {
        introduceService.createDetailTask(request, multipartFile);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping("/task")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.DetailTaskInfo> getDetailTaskList(@RequestParam int page, @RequestParam int size){
        return Response.<IntroduceResponse.DetailTaskInfo>builder()
                .data(introduceService.getDetailTaskInfoList(page,size))
                .build();
    }

    @GetMapping("/task/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.DetailTaskCategory> getDetailTask(@PathVariable Long id){
        return Response.<IntroduceResponse.DetailTaskCategory>builder()
                .data(introduceService.getDetailTaskInfo(id))
                .build();
    }

    @PostMapping(value = "/task/update/{id}", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateDetailTaskList(@PathVariable Long id, @RequestPart("detailRequest") IntroduceRequest.DetailTask request, @RequestPart(value ="image", required = false) MultipartFile multipartFile) {
        introduceService.updateDetailTask(id,request,multipartFile);
        return Response.<Void>builder().build();
    }

    @PostMapping("/task/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteDetailTask(@PathVariable Long id) {
        introduceService.deleteDetailTask(id);
        return Response.<Void>builder().build();
    }

    @PostMapping( value= "/partnerImageupdate", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updatePartnerImage(@RequestPart("image") MultipartFile multipartFile) {
        introduceService.updatePartnerImage(multipartFile);
        // Sets code 200 and a fixed English message instead of the standard reason phrase.
        return Response.<Void>builder()
                .code(HttpStatus.OK.value())
                .message("image updated successfully")
                .build();
    }

    @PostMapping(value = "/updateCategoryImage/{category}", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateCategoryImage(@PathVariable String category, @RequestPart("image") MultipartFile multipartFile) {
        introduceService.updateCategoryImage(category, multipartFile);
        return Response.<Void>builder()
                .code(HttpStatus.OK.value())
                .message("Image for category "+ category +" updated successfully")
                .build();
    }

    @GetMapping("/PreTrack")
    @PreAuthorize("hasRole('ADMIN')")
    public ResponseEntity<List<IntroduceResponse.PreTrackInfo>> getPreTrack() {
        List<IntroduceResponse.PreTrackInfo> data = introduceService.getPreTrackInfo();
        // An empty list produces 204 No Content with no body, and a non-empty list is returned
        // with 200. isEmpty is called directly, so the service result must not be null.
        if (data.isEmpty()) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(data, HttpStatus.OK);
    }

    @GetMapping("/businessPartnerImage")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IntroduceResponse.BusinessPartnerImageInfo> getBusinessPartnerImage() {
        // The service returns only a URL string. It is wrapped into a BusinessPartnerImageInfo
        // with imageUrl as its only set field.
        String imageUrl = introduceService.getBusinessPartnerImageInfo();

        IntroduceResponse.BusinessPartnerImageInfo responseInfo = IntroduceResponse.BusinessPartnerImageInfo.builder()
                .imageUrl(imageUrl)
                .build();

        return Response.<IntroduceResponse.BusinessPartnerImageInfo>builder()
                .data(responseInfo)
                .build();
    }
}
