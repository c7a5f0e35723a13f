/*
 * Reads menu rows from MenuRepository and copies them into MenuResponse.Info objects. It also
 * updates a menu's show flag, recording the id of the member who is logged in.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.menu.MenuResponse;
import egovframework.openplatform.repository.admin.MenuRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.MenuVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuService {
    private final MenuRepository menuRepository;
    private final LoginService loginService;

    /**
     * 모든 메뉴 리스트
     * @return
     */
    public List<MenuResponse.Info> getAllMenuList(){
        List<MenuVO.Info> menuList = this.menuRepository.getMenuList();
        List<MenuResponse.Info> responseList = new ArrayList<>();
        // One response is built per row, in the order the repository returns them. The BigDecimal
        // id is narrowed with longValue, which drops any fraction.
        for (MenuVO.Info info : menuList){
            responseList.add(
                    MenuResponse.Info.builder()
                    .id(info.getId().longValue())
                    .menuName(info.getMenuName())
                    .isShow(info.getIsShow()).
                    build());
        }
        return responseList;
    }

    public MenuResponse.Info getMenu(Long id) {
        // The Long id is turned into a BigDecimal for the lookup.
        MenuVO.Info menu = this.menuRepository.getMenuOne(BigDecimal.valueOf(id));
        return MenuResponse.Info.builder()
                .id(menu.getId().longValue())
                .isShow(menu.getIsShow())
                .menuName(menu.getMenuName())
                .build();
    }

    @Transactional
    public void updateMenu(Long id, String isShow){
        // The member id comes from the login service, not the caller. It is saved with the isShow
        // value, which is passed through unchecked.
        String memberId = this.loginService.getLoginMemberId();

        this.menuRepository.updateMenu(isShow, memberId, BigDecimal.valueOf(id));
    }

    public MenuService(MenuRepository menuRepository, LoginService loginService) {
        this.menuRepository = menuRepository;
        this.loginService = loginService;
    }
}
