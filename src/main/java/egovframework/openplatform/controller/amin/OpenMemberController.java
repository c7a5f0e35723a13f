/*
 * Lets administrators search, view and update open-platform members under /admin/open, passing
 * each request to UserService and wrapping results in Response. Unlike the id-based controllers,
 * these routes address a member by a string member id passed as a query parameter. The update
 * route takes no path id at all, only a JSON body.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.user.UserRequest;
import egovframework.openplatform.dto.user.UserResponse;
import egovframework.openplatform.service.user.UserService;

import lombok.RequiredArgsConstructor;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/open")
@RequiredArgsConstructor
public class OpenMemberController {

    private final UserService userService;


    /**
     * Search criteria bind from query parameters into OpenMemberSearch and go to the service's
     * admin list method.
     */
    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<UserResponse.OpenMemberInfo> getOpenMemberList(@ModelAttribute UserRequest.OpenMemberSearch request) {
        return Response.<UserResponse.OpenMemberInfo>builder()
            .data(userService.getOpenMemberListAdmin(request))
            .build();
    }

    /**
     * memberId is a required query parameter, so "/detail?memberId=abc" reaches the service, while
     * a request without it fails binding before any service call.
     */
    @GetMapping("/detail")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<UserResponse.OpenMemberDetail> getOpenMember(@RequestParam String memberId) {
        return Response.<UserResponse.OpenMemberDetail>builder()
            .data(userService.getOpenMeberInfo(memberId))
            .build();
    }

    /**
     * The whole body goes to the service in one call, and no id is read from the path.
     */
    @PostMapping("/update")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateOpenMember(@RequestBody UserRequest.OpenMemberUpdate request) {
        userService.updateOpenMemberInfo(request);
        return Response.<Void>builder()
            .build();
    }

}
