package egovframework.openplatform.repository.admin;

import egovframework.openplatform.vo.admin.MenuVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for admin menus and their visibility.
 */
@Mapper("menuRepository")
public interface MenuRepository {
    /**
     * 메뉴 리스트 불러오기
     */
    List<MenuVO.Info> getMenuList();

    /**
     * menu id로 메뉴 하나 가져오기
     * param : id
     */
    MenuVO.Info getMenuOne(@Param("id") BigDecimal id);

    /**
     * 메뉴 수정
     */
    void updateMenu(@Param("isShow")String isShow,@Param("memberId") String adminId,  @Param("id")BigDecimal id);
}
