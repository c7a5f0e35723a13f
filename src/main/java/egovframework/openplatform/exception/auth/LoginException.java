/*
 * Unchecked login failure carrying an Error constant and the login ID; unlike AuthException it
 * holds no HTTP status, so none travels with it.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;

public class LoginException extends RuntimeException{

    Error error;
    String id;
    public LoginException(Error error, String id) {
        this.error = error;
        this.id = id;
    }

    public Error getError() {
        return error;
    }

    public String getId() {
        return id;
    }
}
