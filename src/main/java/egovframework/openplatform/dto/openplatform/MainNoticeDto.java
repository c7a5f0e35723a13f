package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * One notice of the main page list (ArticleRepository.getMainNoticeList), named like ArticleDto.
 */
@Data
public class MainNoticeDto {
    /**
     * The underscore stays in the getter name, so the JSON key is article_id as well.
     */
    private String article_id;
    private String title;
    private String articleType;
    private String registerDate;
}
