/*
 * Holds the value types of the admin IP allow list, one for each use. They cover a write that
 * carries the acting memberId, a list row with the registrant's nickname and date, a single entry,
 * and a bare address. Fields are package-private and reached through Lombok accessors.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class AllowIpVO {

	private AllowIpVO() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Register {
		BigDecimal id;
		String ip;
		String useIt;
		String memberId;
	}

	@Getter
	@Setter
	@NoArgsConstructor
	public static class Category {
		BigDecimal id;
		String ip;
		String useIt;
		String nickname;
		Date registerDate;
	}

	@Getter
	@Setter
	@NoArgsConstructor
	public static class Detail {
		BigDecimal id;
		String ip;
		String useIt;
	}

	@Getter
	@Setter
	@NoArgsConstructor
	public static class Ip {
		String ip;
	}
}
