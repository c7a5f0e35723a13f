/*
 * Groups Lombok-built response shapes for comments: an Info carries a total size and a list of
 * Comments, and each Comment nests its ReComments.
 */
package egovframework.openplatform.dto.comment;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class CommentResponse {
	/**
	 * Throws on every call, so the class serves only as a namespace for its nested types.
	 */
	private CommentResponse() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class Info {
		Integer totalSize;
		List<Comment> commentList;
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class Comment {
		Long id;
		String nickname;
		String role;
		String memberId;

		List<String> imageList;
		String content;
		String registerDate;
		String isLiked;
		int likeCount;
		/**
		 * ReComment repeats Comment's fields except this list, so replies nest only one level
		 * deep.
		 */
		List<ReComment> reCommentList;
	}

	@Getter
	@Setter
	@AllArgsConstructor
	@Builder
	public static class ReComment {
		Long id;
		String nickname;
		String role;
		String memberId;

		List<String> imageList;
		String content;
		String registerDate;
		String isLiked;
		int likeCount;
	}
}
