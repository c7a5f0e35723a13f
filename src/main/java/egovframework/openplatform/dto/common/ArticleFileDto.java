package egovframework.openplatform.dto.common;

import java.math.BigDecimal;

import lombok.Data;

/**
 * One attachment row. uuid holds the stored file's path and filename the original name; year and
 * month are the stored strings, month possibly space-padded.
 */
@Data
public class ArticleFileDto {
    private BigDecimal id;
    private String uuid;
    private String filename;
    private String tableName;
    private BigDecimal tableSeq;
    private String year;
    /**
     * Trim month before comparing or parsing, since it may carry padding spaces.
     */
    private String month;
}
