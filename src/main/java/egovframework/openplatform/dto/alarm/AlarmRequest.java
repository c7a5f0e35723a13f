/*
 * Holds request bodies for alarm calls as nested classes with only getters and setters, built
 * through their default constructors.
 */
package egovframework.openplatform.dto.alarm;

import lombok.Getter;
import lombok.Setter;

public final class AlarmRequest {

    private AlarmRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    public static class Chat {
        private String sendMemberId;
    }

    @Getter
    @Setter
    public static class Board {
        private Long tableSeq;
    }
}
