package egovframework.openplatform.dto.admin;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One department contact on the business introduction page.
 */
@Getter
@Setter
@NoArgsConstructor
public class DeptContactDto {
    /**
     * BigDecimal.equals also compares scale (1 and 1.0 differ), so compare ids with compareTo.
     */
    private BigDecimal id;
    private String position;
    private String name;
    private String department;
    private String tel;
}
