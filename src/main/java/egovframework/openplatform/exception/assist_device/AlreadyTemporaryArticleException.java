/*
 * Signals that a temporary article already exists, fixing error 6003 and HTTP 400 through the
 * assist-device base exception.
 */
package egovframework.openplatform.exception.assist_device;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class AlreadyTemporaryArticleException extends AssistDeviceException {

    public AlreadyTemporaryArticleException(){
        super(Error.ALREADY_TEMPORARY_ARTICLE, HttpStatus.BAD_REQUEST);
    }
}
