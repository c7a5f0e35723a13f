/*
 * Returns menu entries and lets an administrator change whether an entry is shown, through
 * MenuService. The class has no base path, so each mapping spells out its full route. Only the
 * update sits under "/admin/menu" with an ADMIN role check.
 */
package egovframework.openplatform.controller.amin;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.menu.MenuRequest;
import egovframework.openplatform.dto.admin.menu.MenuResponse;
import egovframework.openplatform.service.admin.MenuService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class MenuController {
    private final MenuService menuService;
    @GetMapping("/menu")
    public Response<List<MenuResponse.Info>> getUserMenu() {
        return Response.<List<MenuResponse.Info>>builder()
            .data(menuService.getAllMenuList())
            .build();
    }

    /**
     * This route sits outside "/admin" and has no role check.
     */
    @GetMapping("/menu/{id}")
    public Response<MenuResponse.Info> getMenu(@PathVariable Long id) {
        return Response.<MenuResponse.Info>builder()
            .data(menuService.getMenu(id))
            .build();
    }

    /**
     * Of the Update body, only its isShow value reaches the service, paired with the id taken from
     * the path.
     */
    @PostMapping("/admin/menu/update/{id}")
    @PreAuthorize("hasRole('ADMIN')")
    public Response<Void> updateMenu(@PathVariable Long id, @RequestBody MenuRequest.Update request) {

        menuService.updateMenu(id, request.getIsShow());

        return Response.<Void>builder()
            .build();
    }
}
