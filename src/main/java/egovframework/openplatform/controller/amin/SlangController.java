/*
 * Reads and replaces the admin slang keyword list under /admin/slang. It works with
 * SlangRepository directly rather than through a service, and uses LoginService to find who is
 * making an edit.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.SlangRequest;
import egovframework.openplatform.repository.admin.SlangRepository;
import egovframework.openplatform.service.user.LoginService;

import java.util.Arrays;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/slang")
@RequiredArgsConstructor
public class SlangController {

    private final LoginService loginService;
    private final SlangRepository slangRepository;

    /**
     * The repository returns one comma-separated string, which is split here into a fixed-size
     * list: "a,b,c" becomes ["a", "b", "c"], and any spaces around commas stay part of each entry.
     */
    @GetMapping()
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<String>> getSlangList() {
        return Response.<List<String>>builder()
            .data(Arrays.asList(slangRepository.getSlang().split(",")))
            .build();
    }

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateSlang(@RequestBody SlangRequest.Register request) {
        // The logged-in member id is looked up first so that the repository stores the new keyword
        // together with that member's id.
        String memberId = loginService.getLoginMemberId();

        slangRepository.updateSlang(request.getKeyword(), memberId);

        return Response.<Void>builder()
            .build();
    }
}
