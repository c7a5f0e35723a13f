/*
 * Holds data types for alarm messages. The chat and board request types carry a receiver id, while
 * their response types drop it and add a registration timestamp.
 */
package egovframework.openplatform.vo.alarm;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class AlarmVO {

	/**
	 * Throwing here stops even reflective construction, so only the nested types are ever
	 * instantiated.
	 */
	private AlarmVO() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	
	/**
	 * No no-argument constructor is generated, so instances come from the builder or from the
	 * all-arguments constructor, which takes the fields in declaration order.
	 */
	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
    public static class Chat {
		String receiveMemberId;
		String sendMemberId;
		String sendMemberName;
		String content;
    }
	
	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
    public static class ChatResponse {
		Timestamp registerDate;
		String sendMemberId;
		String sendMemberName;
		String content;
    }
	
	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class Board {
		String receiveMemberId;
		String sendMemberId;
		String sendMemberName;
		String title;
		String tableName;
		BigDecimal tableSeq;
		String content;
	}
	
	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class BoardResponse {
		Timestamp registerDate;
		String sendMemberId;
		String sendMemberName;
		String title;
		String tableName;
		BigDecimal tableSeq;
		String content;
	}
}
