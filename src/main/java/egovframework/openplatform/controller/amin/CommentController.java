/*
 * Provides admin endpoints under /admin/comment that edit or delete comments through
 * CommentService; both are annotated to require the ADMIN role and return an empty Response.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.service.admin.CommentService;

import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/comment")
public class CommentController {

    private final CommentService commentService;

    @PostMapping(value = "/edit", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateComment(@RequestPart("commentRequest") CommentRequest.Edit request) {
        // Edit reads the commentRequest part of a multipart form. It passes the fixed string
        // "Admin" as the second argument, the same value the delete handler sends.
        commentService.updateCommnet(request, "Admin");
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteComment(@RequestBody CommentRequest.Delete request) {
        // Delete reads a JSON body instead of a multipart part and passes the same fixed "Admin"
        // argument.
        commentService.deleteComment(request, "Admin");
        return Response.<Void>builder().build();
    }

    /**
     * Takes the service through the constructor so the field stays final.
     */
    public CommentController(CommentService commentService) {
        this.commentService = commentService;
    }
}
