/*
 * Groups plain data carriers for category records as static nested classes, each with
 * Lombok-generated getters, setters, a builder and an all-arguments constructor; the outer class
 * only serves as a namespace.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class CategoryVO {
	
	/**
	 * The constructor always throws, so even a reflective attempt to create the outer holder
	 * fails; only the nested classes are instantiated.
	 */
	private CategoryVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
	
	/**
	 * No no-argument constructor is generated here or in the other nested classes, so instances
	 * come from the builder or from passing every field in declaration order.
	 */
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class Info {
		BigDecimal number;
		String name;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class All {
		BigDecimal type;
		String name;
		BigDecimal number;
		String imageUrl;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class Life {
		BigDecimal id;
		String name;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class LifeResponse {
		BigDecimal id;
		BigDecimal categoryId;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class LifeRegister {
		BigDecimal lifeId;
		String name;
		BigDecimal categoryId;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class Insert {
		BigDecimal id;
		String categoryName;
		BigDecimal type;
		String imageUrl;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class NotImage {
		BigDecimal id;
		String categoryName;
		BigDecimal type;
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	public static class ValidCategory {
		BigDecimal id;
		BigDecimal number;
	}
	
}
