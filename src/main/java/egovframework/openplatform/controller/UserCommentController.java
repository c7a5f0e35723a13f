/*
 * Lets a signed-in user edit or delete a comment by passing the JSON request to CommentService
 * with the role "User"; both endpoints return an empty envelope with no code or data.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.service.admin.CommentService;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserCommentController {

    private final CommentService commentService;
    /**
     * Requires a logged-in user; the Edit body is passed unchanged to the service.
     */
    @PostMapping("/comment/update")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> updateCommentUser(@RequestBody CommentRequest.Edit request) {

        commentService.updateCommnet(request, "User");
        return Response.<Void>builder()
            .build();
    }
    /**
     * Deletion takes a JSON Delete body under POST rather than an HTTP DELETE.
     */
    @PostMapping("/comment/delete")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> deleteCommentUser(@RequestBody CommentRequest.Delete request) {

        commentService.deleteComment(request, "User");
        return Response.<Void>builder()
            .build();
    }

    /**
     * The service is injected through this only constructor.
     */
    public UserCommentController(CommentService commentService) {
        this.commentService = commentService;
    }
}
