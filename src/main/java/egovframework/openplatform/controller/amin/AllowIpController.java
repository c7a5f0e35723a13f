/*
 * Manages allowed IP entries under /admin/ip, delegating each action to AllowIpService. ADMIN-only
 * handlers cover create, search list, detail, update and delete. Create and update share the
 * Register request type. The /simple route takes its own Simple type and carries no role check.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.allow_ip.AllowIpRequest;
import egovframework.openplatform.dto.admin.allow_ip.AllowIpResponse;
import egovframework.openplatform.service.admin.AllowIpService;

import java.text.ParseException;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/ip")
@RequiredArgsConstructor
public class AllowIpController {

    private final AllowIpService allowIpService;

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> createAllowIp(@RequestBody AllowIpRequest.Register request) {
        // Creation reports 201 through the body's code and message fields.
        allowIpService.createIp(request);
        return Response.<Void>builder()
                .code(HttpStatus.CREATED.value())
                .message(HttpStatus.CREATED.getReasonPhrase())
                .build();
    }

    @GetMapping
    @PreAuthorize("hasRole('ADMIN')")
    public Response<AllowIpResponse.Info> getAllowIpList(@ModelAttribute AllowIpRequest.Search request) throws ParseException {
        return Response.<AllowIpResponse.Info>builder()
                .data(allowIpService.getAllowIpList(request))
                .build();
    }

    @GetMapping("/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<AllowIpResponse.Detail> getAllowIp(@PathVariable Long id) {
        return Response.<AllowIpResponse.Detail>builder()
                .data(allowIpService.getAllowIp(id))
                .build();
    }

    @PostMapping("/update/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateAllowIp(@PathVariable Long id, @RequestBody AllowIpRequest.Register request) {
        allowIpService.updateAllowIp(id, request);
        return Response.<Void>builder().build();
    }

    @PostMapping("/delete/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> deleteAllowIp(@PathVariable Long id) {
        allowIpService.deleteAllowIp(id);
        return Response.<Void>builder().build();
    }

    @PostMapping("/simple")
    public Response<Void> createSimpleAllowIp(@RequestBody AllowIpRequest.Simple request){
        allowIpService.createSimpleAllowIp(request);
        return Response.<Void>builder().build();
    }
}
