/*
 * Holds the sequence number and title of both the previous and the next article, with
 * Lombok-generated accessors.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BeforeAfterArticleDto {
    int PREV_SEQ;
    String PREV_TITLE;
    int NEXT_SEQ;
    String NEXT_TITLE;
}
