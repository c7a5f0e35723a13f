/*
 * Exposes the admin REST endpoints under /admin for admin login, admin account creation and
 * management, and lookup and editing of ordinary members. Each handler hands its bound request to
 * AuthService or UserService. It wraps any returned value as the data of a Response built with the
 * builder. Admin account work goes to AuthService and member work goes to UserService. Ten of the
 * fourteen handlers are annotated with @PreAuthorize requiring the ADMIN role.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.AuthRequest;
import egovframework.openplatform.dto.user.AdminResponse;
import egovframework.openplatform.dto.user.UserRequest;
import egovframework.openplatform.dto.user.UserResponse;
import egovframework.openplatform.service.admin.AuthService;
import egovframework.openplatform.service.user.UserService;
import egovframework.openplatform.vo.user.MemberVO;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin")
public class AuthController {

    /**
     * Handles the admin account operations used here: login, creation, listing, detail, password
     * change and reset, and update.
     */
    private final AuthService authService;
    /**
     * Handles the member operations used here: withdrawal, member list and detail, member update
     * and the two memberId checks.
     */
    private final UserService userService;

    /**
     * Does no work of its own and returns an empty Response, so a successful reply only shows that
     * the request reached this handler.
     */
    @GetMapping("/valid")
    public Response<Void> validAdmin(HttpServletRequest request) {
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/login")
    public Response<UserResponse.Time> login(@Valid @RequestBody AuthRequest.Login request, HttpServletRequest requestIp) throws Exception {

        // The login result from AuthService becomes the data field; any exception it throws leaves
        // the handler, since the method declares throws Exception.
        return Response.<UserResponse.Time>builder()
                .data(authService.loginAdmin(request))
                .build();
    }

    @PostMapping
    public Response<Void> createAdmin(@Valid @RequestBody UserRequest.AdminRegister request, HttpServletRequest requestIp) {

            // Creation runs before the response is built, so an exception from the service means
            // no 201 reply is produced.
            authService.createAdmin(request);
        // Sets code 201 and its reason phrase explicitly; the handlers without a create step leave
        // code and message to the builder's defaults.
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<AdminResponse.Info> getAdminList(@ModelAttribute UserRequest.AdminSearch request, HttpServletRequest requestIp) {
        // The search fields bind from query parameters through @ModelAttribute, not from a JSON
        // body.
        return Response.<AdminResponse.Info>builder()
                .data(authService.getAdminMemberList(request))
                .build();
    }

    @GetMapping("/detail")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<MemberVO.AdminDetail> getAdminInfo(@RequestParam String memberId, HttpServletRequest requestIp) {
        return Response.<MemberVO.AdminDetail>builder()
                .data(authService.getAdminDetail(memberId))
                .build();
    }

    @PostMapping("/password")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateMemberPassword(@Valid @RequestBody UserRequest.Password request, HttpServletRequest requestIp) {
        // Only memberId and password are taken from the validated body, and the service gets them
        // as two separate arguments.
        authService.changePassword(request.getMemberId(), request.getPassword());
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/password/reset")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<String> resetMemberPassword(@Valid @RequestBody UserRequest.MemberId request, HttpServletRequest requestIp) {
        // The string returned by resetPassword is sent back unchanged as the data of the reply.
        return Response.<String>builder()
                .data(authService.resetPassword(request.getMemberId()))
                .build();
    }

    @PostMapping("/update")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateAdminInfo(@Valid @RequestBody UserRequest.AdminUpdate request, HttpServletRequest requestIp) {
        authService.updateAdminInfo(request);
        return Response.<Void>builder()
                .build();
    }

    @PostMapping("/withdraw")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteAdminInfo(@Valid @RequestBody UserRequest.MemberId request, HttpServletRequest requestIp) {
        // Withdrawal goes through UserService rather than AuthService, the same service that
        // handles the member endpoints below.
        userService.withdrawMember(request.getMemberId());
        return Response.<Void>builder()
                .build();
    }

    @GetMapping("/user")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<UserResponse.Result> getMemberList(@ModelAttribute UserRequest.MemberSearch request, HttpServletRequest requestIp) {
        return Response.<UserResponse.Result>builder()
                .data(userService.getMemberList(request))
                .build();
    }

    @GetMapping("/user/detail")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<UserResponse.Detail> getMemberInfo(@RequestParam String memberId, HttpServletRequest requestIp) {
        return Response.<UserResponse.Detail>builder()
                .data(userService.getMemberInfo(memberId))
                .build();
    }

    /**
     * The member fields arrive as the memberRequest part of a multipart form, beside an optional
     * image part.
     */
    @PostMapping(value = "/user/update", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @PreAuthorize("hasRole('ADMIN')")
    public Response<UserResponse.Detail> updateMemberInfo(@RequestPart("memberRequest") UserRequest.MemberUpdate request, @RequestPart(value = "image", required = false) MultipartFile multipartFile, HttpServletRequest requestIp) {
        // When the image part is absent, multipartFile is null and is passed to the service as is.
        userService.updateMemberInfo(request, multipartFile);
        return Response.<UserResponse.Detail>builder()
                .build();
    }

    @GetMapping("/member-id")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> vaildMemberId(@RequestParam String memberId) {
        // Any value the check returns is discarded, so the caller learns its outcome only from an
        // exception or from a normal empty reply.
        userService.vaildMemberId(memberId);
        return Response.<Void>builder()
                .build();
    }

    @GetMapping("/valid/exist")
    public Response<Void> vaildLoginExist(@RequestParam String memberId) {
        // As with the memberId check above, only an exception from the service changes the reply;
        // otherwise an empty Response comes back.
        userService.validLoginMember(memberId);
        return Response.<Void>builder()
                .build();
    }

    /**
     * Both services come in through the constructor, so the fields stay final and are set once.
     */
    public AuthController(AuthService authService, UserService userService) {
        this.authService = authService;
        this.userService = userService;
    }
}
