/*
 * Defines Lombok-built response shapes for direct messaging: ChattingRoom summarizes a
 * conversation with another member, and Message groups Chatting entries under one registerDate.
 */
package egovframework.openplatform.dto.message;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class MessageResponse {
	private MessageResponse() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class ChattingRoom {
		String memberImageUrl;
		String targetMemberId;
		String targetNickname;
		String senderMemberId;
		String senderNickname;
		String role;

		String content;
		String lastTime;
		/**
		 * Held as a String rather than a boolean, like isLiked in CommentResponse.
		 */
		String isNew;
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class Message {
		String registerDate;
		/**
		 * Each entry also keeps its own registerTime within this date.
		 */
		List<Chatting> chattingList;
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class Chatting {
		Long id;
		String type;
		String memberImageUrl;
		String nickname;
		String content;
		String registerTime;
		String imageUrl;
	}

}
