package egovframework.openplatform.exception;

import lombok.Getter;

/**
 * A bad request with the project's own code and message, answered with 400.
 */
@Getter
public class CustomBadRequestException extends RuntimeException {
    /**
     * Sent as the code in the response body; the HTTP status is always 400.
     */
    private final int code;

    public CustomBadRequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
