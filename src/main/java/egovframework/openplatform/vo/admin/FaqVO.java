/*
 * Holds FAQ data carriers as nested classes; unlike the category ones they also get a no-argument
 * constructor, so they can be created empty and filled through setters.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class FaqVO {
	
	/**
	 * Always throws, keeping the outer holder uninstantiable.
	 */
	private FaqVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Info {
		BigDecimal id;
		String isShow;
		String title;
		/**
		 * As a java.sql.Timestamp this keeps nanosecond precision beyond java.util.Date.
		 */
		Timestamp registerDate;
		String nickname;
	}
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Detail {
		BigDecimal id;
		String title;
		String content;
		String isShow;
	}
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Register {
		BigDecimal id;
		String title;
		String content;
		String memberId;
		String isShow;
	}
}
