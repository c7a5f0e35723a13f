/*
 * Member and admin data holders, grouped as static nested classes inside a container that cannot
 * be instantiated. Lombok generates getters, setters, builders and all-args constructors for each
 * class, and no-args constructors only where that annotation is listed. The fields are
 * package-private, so code outside this package reaches them only through the generated accessors.
 */
package egovframework.openplatform.vo.user;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class MemberVO {
	/**
	 * Throwing here blocks even reflective construction, so only the nested classes are ever
	 * created.
	 */
	private MemberVO() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	/**
	 * With no no-args constructor, a Profile can be built only through its builder or its full
	 * constructor.
	 */
	@Getter @Setter @Builder @AllArgsConstructor
	public static class Profile {
		String memberId;
		String password;
	}

	@Getter @Setter @Builder @AllArgsConstructor
	public static class AdminRegister {
		String memberId;
		String name;
		String position;
		String password;
		String callNumber;
		String phoneNumber;
		String email;
		String assignedTask;
		String imageUrl;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class AdminInfo {
		String memberId;
		String nickname;
		String phoneNumber;
		String deleteYn;
		String lastLogin;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class AdminDetail {
		String memberId;
		String nickname;
		String position;
		String deleteYn;
		String phoneNumber;
		String callNumber;
		String email;
		String assignedTask;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class AdminUpdate {
		String nickname;
		String position;
		String deleteYn;
		String tel;
		String cell;
		String email;
		String assignedTask;
		String editMemberId;
		String memberId;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class MemberList {
		String memberId;
		String nickname;
		String snsGubun;
		String role;
		String isShow;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class MemberDetail {
		String snsGubun;
		String imageUrl;
		String role;
		String nickname;
		String hashTag;
		/**
		 * The counts are BigDecimal, not int, and registerDate is a Timestamp, whereas AdminInfo
		 * keeps lastLogin as a String.
		 */
		BigDecimal devCount;
		BigDecimal requestCount;
		Timestamp registerDate;
		String isShow;
	}

	@Getter @Setter @Builder @NoArgsConstructor @AllArgsConstructor
	public static class MemberUpdate {
		String role;
		String nickname;
		String hashTag;
		String memberId;
	}

	@Getter @Setter @Builder @AllArgsConstructor
	public static class Time {
		/**
		 * The field holds a Timestamp value, not text.
		 */
		Timestamp lastIp;
	}

	@Getter @Setter @Builder @AllArgsConstructor
	public static class Token {
		String token;
	}

	@Getter @Setter @Builder @AllArgsConstructor
	public static class MemberNew {
		Timestamp registerDate;
	}

}
