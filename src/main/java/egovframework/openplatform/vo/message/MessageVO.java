/*
 * Groups message data holders as static nested classes under an outer class that cannot be
 * instantiated. Lombok annotations generate each nested class's getters, setters, builder and
 * constructors.
 */
package egovframework.openplatform.vo.message;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class MessageVO {

	private MessageVO() {
		// Throwing here makes even a reflective call to the private constructor fail, so the outer
		// class only serves as a namespace.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	/**
	 * Send has no no-argument constructor, so it is built only through the builder or by passing
	 * all five fields in declaration order.
	 */
	@AllArgsConstructor
	@Builder
	@Getter @Setter
	public static class Send {
		BigDecimal id;
		String content;
		String targetMemberId;
		String memberId;
		String imageUrl;
	}

	@AllArgsConstructor
	@Builder
	@Getter @Setter
	public static class Leave {
		BigDecimal id;
		String content;
		String targetMemberId;
		String memberId;
	}

	/**
	 * Unlike Send and Leave, this class also gets a no-argument constructor, so it can be created
	 * empty and filled through setters.
	 */
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@Getter @Setter
	public static class ChattingRoom {
		BigDecimal id;
		String content;
		Timestamp registerDate;
		String isNew;
		String targetMemberId;
		String targetNickname;
		String senderMemberId;
		String senderNickname;
		String role;
		String memberImageUrl;
	}

	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@Getter @Setter
	public static class Chatting {
		BigDecimal id;
		String content;
		String memberId;
		Timestamp registerDate;
		String isNew;
		String targetMemberId;
		String nickname;
		String role;
		String memberImageUrl;
		String imageUrl;
	}
}
