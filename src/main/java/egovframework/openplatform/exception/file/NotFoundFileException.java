/*
 * Reports that a requested file is missing, carrying NOT_FOUND_FILE and a 404 status.
 */
package egovframework.openplatform.exception.file;

import egovframework.openplatform.exception.Error;
import org.springframework.http.HttpStatus;

public class NotFoundFileException extends FileException {
    public NotFoundFileException() {
        super(Error.NOT_FOUND_FILE, HttpStatus.NOT_FOUND);
    }
}
