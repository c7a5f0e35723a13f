/*
 * Four Lombok data holders for carousel entries, grouped in one uninstantiable class: a short
 * listing row, a full detail record, a record that also carries display order and member id, and
 * an id-to-order pair.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class CarouselVO {

	/**
	 * Throwing here means even reflective construction fails, so only the nested static classes
	 * are ever instantiated.
	 */
	private CarouselVO() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	/**
	 * Without a no-argument constructor, instances come only from the builder or the all-fields
	 * constructor.
	 */
	@Getter @Setter
	@AllArgsConstructor
	@Builder public static class Category {

		String imageUrl;
		String title;
		Timestamp startAt;
		Timestamp endAt;
		String isUse;
		BigDecimal arrangement;
		BigDecimal id;
		String imageExplanation;
	}

	@Getter @Setter
	@NoArgsConstructor @AllArgsConstructor
	@Builder public static class Detail {

		String imageUrl;
		String title;
		Timestamp startAt;
		Timestamp endAt;
		String isUse;
		String content;
		BigDecimal id;
		String linkUrl;
		String isBlanck;
		String isLink;
		String imageExplanation;
	}

	@Getter @Setter
	@Builder public static class Info {

		String title;
		String content;
		String isBlanck;
		String isLink;
		String linkUrl;
		String imageExplanation;
		/**
		 * These dates are java.util.Date, unlike the Timestamp fields in the other classes.
		 */
		Date startAt;
		Date endAt;
		String isUse;
		String imageUrl;
		BigDecimal id;
		BigDecimal orderSeq;
		String memberId;
	}

	@Getter @Setter
	@AllArgsConstructor
	@Builder public static class Order {

		BigDecimal orderSeq;
		BigDecimal id;
	}
	
	
}
