/*
 * Turns the project's exceptions into JSON error responses that carry a code and message but no
 * data. AuthException, MemberException, FileException, OpenRequestException, AssistDeviceException
 * and CarouselException each supply their own HTTP status and Error. CustomBadRequestException and
 * InvalidFileExtensionException always get 400, with the code and message taken from the
 * exception. All eight handlers end in the same private builder.
 */
package egovframework.openplatform.exception;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.exception.assist_device.AssistDeviceException;
import egovframework.openplatform.exception.auth.AuthException;
import egovframework.openplatform.exception.carousel.CarouselException;
import egovframework.openplatform.exception.file.FileException;
import egovframework.openplatform.exception.file.InvalidFileExtensionException;
import egovframework.openplatform.exception.member.MemberException;
import egovframework.openplatform.exception.open_request.OpenRequestException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 프로젝트의 예외를 그 예외의 HTTP 상태와 code, message로 응답한다.
 * Spring Security의 예외는 다루지 않으므로 401/403 처리로 그대로 넘어간다.
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(AuthException.class)
    public ResponseEntity<Response<Void>> handle(AuthException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(MemberException.class)
    public ResponseEntity<Response<Void>> handle(MemberException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(FileException.class)
    public ResponseEntity<Response<Void>> handle(FileException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(OpenRequestException.class)
    public ResponseEntity<Response<Void>> handle(OpenRequestException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(AssistDeviceException.class)
    public ResponseEntity<Response<Void>> handle(AssistDeviceException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(CarouselException.class)
    public ResponseEntity<Response<Void>> handle(CarouselException e) {
        return answer(e.getHttpStatus(), e.getError());
    }

    @ExceptionHandler(CustomBadRequestException.class)
    public ResponseEntity<Response<Void>> handle(CustomBadRequestException e) {
        // Only the status is fixed here; the numeric code is whatever the thrower passed, such as
        // a project code in the 4000s rather than 400.
        return answer(HttpStatus.BAD_REQUEST, e.getCode(), e.getMessage());
    }

    /**
     * Spring picks the handler whose declared type is closest to the thrown exception, so this
     * handler applies to this type even if it shares a supertype with another handler.
     */
    @ExceptionHandler(InvalidFileExtensionException.class)
    public ResponseEntity<Response<Void>> handle(InvalidFileExtensionException e) {
        return answer(HttpStatus.BAD_REQUEST, e.getErrorCode(), e.getMessage());
    }

    /**
     * This Error is the type declared in this package, which shadows java.lang.Error; it provides
     * the code and message.
     */
    private ResponseEntity<Response<Void>> answer(HttpStatus status, Error error) {
        return answer(status, error.getCode(), error.getMessage());
    }

    private ResponseEntity<Response<Void>> answer(HttpStatus status, int code, String message) {
        // Only code and message are set, so data keeps the builder's default and the client reads
        // the result from the body's code.
        return ResponseEntity.status(status).body(Response.<Void>builder().code(code).message(message).build());
    }
}
