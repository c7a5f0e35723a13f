/*
 * Unchecked exception exposing a stored error field through its single getter.
 */
package egovframework.openplatform.exception.auth;

public class UnauthorizedException extends RuntimeException{

    private Error error;

    public Error getError() {
        return error;
    }
}
