package egovframework.openplatform.dto.admin;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One year of the business history.
 */
@Getter
@Setter
@NoArgsConstructor
public class BusinessHistoryDto {
    /**
     * Long, so a missing year stays null rather than 0.
     */
    private Long year;
    private String content;
}
