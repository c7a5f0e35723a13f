/*
 * Reports a failed file deletion as a FileException with FAIL_TO_DELETE_FILE and a 500 status.
 */
package egovframework.openplatform.exception.file;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class CannotDeleteFileException extends FileException {
    public CannotDeleteFileException() {
        super(Error.FAIL_TO_DELETE_FILE, HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
