/*
 * Holds one FAQ entry as shown to visitors: its id, title and content text.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * One shown FAQ (FaqRepository.getFaqList).
 */
@Data
public class FaqResponseDto {
    private int id;
    private String title;
    private String content;
}
