/*
 * Signals a disallowed file extension. Unlike the FileException types, it extends RuntimeException
 * directly, so it has no Error value; Spring answers 400 through @ResponseStatus, and getErrorCode
 * always returns 4001.
 */
package egovframework.openplatform.exception.file;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class InvalidFileExtensionException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private static final int ERROR_CODE = 4001;  // 파일 확장자 오류 코드
    private static final String DEFAULT_MESSAGE = "허용되지 않은 파일 형식입니다.";

    public InvalidFileExtensionException() {
        // With no argument, the fixed default message becomes the exception text.
        super(DEFAULT_MESSAGE);
    }

    public InvalidFileExtensionException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause so it shows in stack traces.
     */
    public InvalidFileExtensionException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return ERROR_CODE;
    }
}
