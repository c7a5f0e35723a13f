/*
 * Exposes member endpoints under /user, each passing request data straight to UserService and
 * wrapping what it returns. Nickname check, update and read answer through ResponseEntity with a
 * CommonResponse or DTO body. The other handlers use the project's Response builder. Update, read,
 * image change and withdraw need an authenticated caller through @PreAuthorize. getMember,
 * changeMemberImage and withdrawMember receive no member id from the request, so which member they
 * act on is decided inside UserService.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.CommonResponse;
import egovframework.openplatform.dto.auth.TokenResponseDto;
import egovframework.openplatform.dto.user.MemberModifyDto;
import egovframework.openplatform.dto.user.MemberSignUpRequest;
import egovframework.openplatform.dto.user.UserResponse;
import egovframework.openplatform.service.user.UserService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/user")
@RequiredArgsConstructor
public class UserController {

    private final UserService userService;

    @RequestMapping(value = "/checkNickname", method = RequestMethod.GET)
    public ResponseEntity<CommonResponse> doCheckNicknameDuplicate(@RequestParam String nickname) {
        CommonResponse response = userService.checkNicknameDuplicate(nickname);
        return ResponseEntity.ok().body(response);
    }

    @RequestMapping(value = "/signUp", method = RequestMethod.POST)
    public Response<TokenResponseDto> doSignUp(@RequestBody MemberSignUpRequest memberSignUpRequest){
        // The service result becomes the data field. Code and message are left to whatever the
        // builder sets by default.
        return Response.<TokenResponseDto>builder().data(userService.signUpMember(memberSignUpRequest)).build();
    }

    @PostMapping("/update")
    @PreAuthorize("isAuthenticated()")
    public ResponseEntity<CommonResponse> doModify(@RequestBody MemberModifyDto memberModifyDto) {
        CommonResponse response = userService.updateMember(memberModifyDto);
        return ResponseEntity.ok().body(response);
    }

    @RequestMapping(value="/read",method=RequestMethod.GET)
    @PreAuthorize("isAuthenticated()")
    public ResponseEntity<UserResponse.Member> getMemberInfo() {
        UserResponse.Member responseDto = userService.getMember();
        return ResponseEntity.ok().body(responseDto);
    }

    @PostMapping( value= "/update/image", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    @PreAuthorize("isAuthenticated()")
    public Response<Void> udpateMemberImage(@RequestPart("image")MultipartFile multipartFile){
        userService.changeMemberImage(multipartFile);
        return Response.<Void>builder().build();
    }

    @PostMapping("/withdraw")
    @PreAuthorize("isAuthenticated()")
    public Response<Void> withdrawMember(){
        // Passes only the fixed string "User". Nothing from the request identifies the member
        // here.
        userService.withdrawMember("User");
        return Response.<Void>builder().build();
    }

    @RequestMapping(value="/name",method=RequestMethod.GET)
    public Response<List<UserResponse.Info>> getMemberProfileNameList(@RequestParam String keyword) {
        return Response.<List<UserResponse.Info>>builder()
                .data(userService.getMemberKeyword(keyword))
                .build();
    }

    @RequestMapping(value="/name/keyword",method=RequestMethod.GET)
    public Response<List<String>> getMemberProfileStringNameList(@RequestParam(required = false) String keyword) {
        return Response.<List<String>>builder()
                .data(userService.getMemberStringKeyword(keyword))
                .build();
    }

}
