/*
 * Holds two Lombok getter/setter request bodies for messaging: Send carries a target member id and
 * message text, and Leave carries only the target id.
 */
package egovframework.openplatform.dto.message;

import lombok.Getter;
import lombok.Setter;

public final class MessageRequest {
	private MessageRequest() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
	
	@Getter
	@Setter
	public static class Send {
		private String targetMemberId;
		private String sendMessage;
	}

	@Getter
	@Setter
	public static class Leave {
		private String targetMemberId;
	}
}
