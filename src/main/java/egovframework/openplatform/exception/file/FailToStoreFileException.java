/*
 * Reports a failure to store a file as a FileException, using FAIL_TO_STORE_FILE and a 500 status.
 */
package egovframework.openplatform.exception.file;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class FailToStoreFileException extends FileException {
    public FailToStoreFileException() {
        super(Error.FAIL_TO_STORE_FILE, HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
