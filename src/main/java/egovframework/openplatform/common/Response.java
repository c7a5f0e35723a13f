package egovframework.openplatform.common;

import lombok.Builder;
import lombok.Getter;

/**
 * Body of every controller answer: a code and message beside the data. A handler that sets
 * neither answers 200 "OK"; errors carry the project's own error code and message.
 */
@Getter
@Builder
public class Response<T> {
    @Builder.Default
    private int code = 200;
    @Builder.Default
    private String message = "OK";
    private T data;
}
