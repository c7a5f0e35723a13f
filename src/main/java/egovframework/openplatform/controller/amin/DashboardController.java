/*
 * Read-only admin dashboard endpoints under /admin/dashboard return member counts, assist device
 * and open request statistics, recent files, category breakdowns and yearly export rows. Each
 * handler is a GET annotated to require the ADMIN role. It binds only query parameters, passes
 * them straight to DashboardService and wraps the result as the data of a Response. Every
 * year-based endpoint takes year as a required parameter. The optional type parameters arrive as
 * null when they are omitted.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.dashboard.DashboardResponse;
import egovframework.openplatform.service.admin.DashboardService;
import egovframework.openplatform.vo.admin.DashboardVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/dashboard")
public class DashboardController {

    private final DashboardService dashboardService;

     @GetMapping("/all-member")
     @PreAuthorize("hasRole('ADMIN')")
    public Response<DashboardVO.RegisterMember> getAllMember(HttpServletRequest httpServletRequest) {
        // No filters are passed, so the service alone decides the scope of the returned
        // RegisterMember value.
        return Response.<DashboardVO.RegisterMember>builder()
                .data(dashboardService.getAllRegisterMember())
                .build();
    }

    @GetMapping("/assistdevice/download")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<DashboardResponse.File> getDeviceDownload(@RequestParam(required = false) String type, @RequestParam int year, HttpServletRequest httpServletRequest) {
        // The type parameter is optional and reaches the service as null when absent. The year is
        // a primitive int, so a missing or non-numeric value is rejected during binding.
        return Response.<DashboardResponse.File>builder()
                .data(dashboardService.getDeviceDownloadCount(type, year))
                .build();
    }

    @GetMapping("/openrequest")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.MonthCount>> getOpenPageRequest(@RequestParam int year, HttpServletRequest httpServletRequest) {
        // The counts for the given year come back as a list of MonthCount values, in the order the
        // service returns them.
        return Response.<List<DashboardVO.MonthCount>>builder()
                .data(dashboardService.getOpenPageCount(year))
                .build();
    }

    @GetMapping("/assistdevice")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.MonthCount>> getAssistDevice(@RequestParam int year, HttpServletRequest httpServletRequest) {
        // Mirrors the open request count above, but for assist devices, with the same required
        // year.
        return Response.<List<DashboardVO.MonthCount>>builder()
                .data(dashboardService.getAssistDeviceCount(year))
                .build();
    }

    @GetMapping("/openrequest/liked")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.LastLike>> getLastLike(HttpServletRequest httpServletRequest) {
        // No year or filter is passed here, unlike the monthly counts above.
        return Response.<List<DashboardVO.LastLike>>builder()
                .data(dashboardService.getOpenRequestLikeCount())
                .build();
    }

    @GetMapping("/openrequest/liked/board")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardResponse.LikedBoard>> getOpenRequestLikedBoard(HttpServletRequest httpServletRequest) {
        return Response.<List<DashboardResponse.LikedBoard>>builder()
                .data(dashboardService.getOpenRequestLikeBoard())
                .build();
    }

    @GetMapping("/member/quarter")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.QuarterMember>> getQuarterMember(@RequestParam int year, HttpServletRequest httpServletRequest) {
        // Returns the member figures for one year as a list of QuarterMember entries.
        return Response.<List<DashboardVO.QuarterMember>>builder()
                .data(dashboardService.getQuarterMember(year))
                .build();
    }

    @GetMapping("/member/active")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.ActiveMember>> getActiveMember(@RequestParam(required = false) String type, HttpServletRequest httpServletRequest) {
        // The type parameter is optional and is passed as null when omitted.
        return Response.<List<DashboardVO.ActiveMember>>builder()
                .data(dashboardService.getActiveMember(type))
                .build();
    }

    @GetMapping("/file")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardResponse.LastFile>> getLastFile(HttpServletRequest httpServletRequest) {
        return Response.<List<DashboardResponse.LastFile>>builder()
                .data(dashboardService.getLastFile())
                .build();
    }

    @GetMapping("/category")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardResponse.Category>> getCategory(@RequestParam String type, @RequestParam Long id, HttpServletRequest httpServletRequest) {
        // Both type and id are required here, unlike the optional type taken elsewhere in this
        // controller.
        return Response.<List<DashboardResponse.Category>>builder()
                .data(dashboardService.getOpenRequestCategory(type, id))
                .build();
    }

    @GetMapping("/openrequest/export")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.IdeaExport>> getIdeaYearData(@RequestParam Integer year, HttpServletRequest httpServletRequest) {
        // The year is a boxed Integer but is still required by the @RequestParam default, so it is
        // never null when the service is called.
        return Response.<List<DashboardVO.IdeaExport>>builder()
                .data(dashboardService.getOpenPageRequestYear(year))
                .build();
    }

    @GetMapping("/assistdevice/export")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.DeviceExport>> getAssistDeviceYearData(@RequestParam Integer year, HttpServletRequest httpServletRequest) {
        return Response.<List<DashboardVO.DeviceExport>>builder()
                .data(dashboardService.getAssistDeviceYear(year))
                .build();
    }

    @GetMapping("/assistdevice/download/export")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardVO.DeviceFileExport>> getAssistDeviceYearFileData(@RequestParam(required = false) String type, @RequestParam int year, HttpServletRequest httpServletRequest) {
        // The service takes year first and type second, the reverse of the getDeviceDownloadCount
        // call above, so keep that order when editing either call; type is null when omitted.
        return Response.<List<DashboardVO.DeviceFileExport>>builder()
                .data(dashboardService.getAssistDeviceFileYear(year, type))
                .build();
    }

    @GetMapping("/kakao")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<List<DashboardResponse.Kakao>> getKakaoCountList(@RequestParam int year) {
        // The year is required, and the service's list is returned as is.
        return Response.<List<DashboardResponse.Kakao>>builder()
                 .data(dashboardService.getKakaoCountList(year))
                .build();
    }

    /**
     * Takes the service through the constructor so the field stays final.
     */
    public DashboardController(DashboardService dashboardService) {
        this.dashboardService = dashboardService;
    }
}
