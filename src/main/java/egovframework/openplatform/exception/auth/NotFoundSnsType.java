/*
 * Reports an unrecognized snsType value using error 2002 and HTTP 404 through the auth base.
 */
package egovframework.openplatform.exception.auth;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundSnsType extends AuthException{

    public NotFoundSnsType(){
        super(Error.NOT_FOUND_SNS_TYPE, HttpStatus.NOT_FOUND);
    }

}
