/*
 * Describes the alarm response shapes: Info collects one chat list and three board lists, while
 * Chat and Board carry each entry with its count. The outer class only nests them, and its
 * constructor throws.
 */
package egovframework.openplatform.dto.alarm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class AlarmResponse {

    private AlarmResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Info {
        private List<Chat> chatList;
        /**
         * ideaList, articleList and deviceList all reuse Board, so an entry looks the same
         * whichever list holds it.
         */
        private List<Board> ideaList;
        private List<Board> articleList;
        private List<Board> deviceList;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Chat {
        private String sendMemberId;
        private String sendMemberName;
        private String content;
        private String registerDate;
        private int count;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Board {
        private String title;
        private String content;
        private String registerDate;
        private int tableSeq;
        private int count;
    }
}
