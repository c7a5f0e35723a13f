/*
 * Reports a missing required image with error 4004 and HTTP 400, although it sits under the auth
 * base.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class ImageNotFoundException extends AuthException{

    public ImageNotFoundException (){
        super(Error.NOT_FOUND_IMAGE, HttpStatus.BAD_REQUEST);
    }
}
