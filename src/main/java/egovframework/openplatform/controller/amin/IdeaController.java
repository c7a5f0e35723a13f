/*
 * Provides admin endpoints under /admin/idea to list, view, edit and delete ideas and to show or
 * hide them, each requiring the ADMIN role and forwarding to IdeaService. Reading and editing a
 * single idea share the path "/{id}" and are told apart by HTTP method: GET returns the details,
 * and a multipart POST applies changes with optional attached files. Results are wrapped in
 * Response.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.idea.IdeaRequestAdmin;
import egovframework.openplatform.dto.admin.idea.IdeaResponseAdmin;
import egovframework.openplatform.dto.assist_device.AssistDeviceRequest;
import egovframework.openplatform.service.admin.IdeaService;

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
@RequestMapping("/admin/idea")
@RequiredArgsConstructor
public class IdeaController {

    private final IdeaService ideaService;

    /**
     * Listing binds query parameters into IdeaRequestAdmin.Info and returns an Inventory; a
     * ParseException from the service propagates.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IdeaResponseAdmin.Inventory> getAllIdeaList(@ModelAttribute IdeaRequestAdmin.Info request) throws ParseException {
        return Response.<IdeaResponseAdmin.Inventory>builder()
            .data(ideaService.getAllIdeaList(request))
            .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<IdeaResponseAdmin.Info> getIdea(@PathVariable Long id) {
        return Response.<IdeaResponseAdmin.Info>builder()
            .data(ideaService.getIdea(id))
            .build();
    }

    /**
     * The edit arrives as the "ideaRequest" JSON part. When "fileList" is omitted, null is passed
     * to the service for the files.
     */
    @PostMapping(value = "/{id}", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateIdea(@PathVariable Long id,
        @RequestPart(value = "ideaRequest") IdeaRequestAdmin.Edit request,
        @RequestPart(value = "fileList", required = false) List<MultipartFile> fileList) {

        ideaService.updateIdea(id, request, fileList);

        return Response.<Void>builder()
            .build();
    }

    /**
     * Every call from this route passes the fixed string "Admin" to the service as its second
     * argument.
     */
    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteIdea(@PathVariable Long id) {

        ideaService.deleteIdea(id, "Admin");

        return Response.<Void>builder()
            .build();
    }

    /**
     * Visibility is toggled in bulk using the AssistDeviceRequest.Show body. Its id list and
     * isShow flag go straight to the service, so a body with idList [3, 7] applies the one flag to
     * both ideas.
     */
    @PostMapping("/show")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateIdeaShow(@RequestBody AssistDeviceRequest.Show request) {
        ideaService.updateIsShow(request.getIdList(), request.getIsShow());

        return Response.<Void>builder()
            .build();
    }

}
