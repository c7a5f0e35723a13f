/*
 * Defines one menu data carrier, built through its builder or all-arguments constructor, since no
 * no-argument constructor is generated.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class MenuVO {
	
	private MenuVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class Info {
		BigDecimal id;
		String menuName;
		String isShow;
	}

}
