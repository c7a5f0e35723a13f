package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * One article of the old board API (ArticleRepository.readOneArticle), named like ArticleDto.
 */
@Data
public class ReadArticleDto {
    /**
     * The underscore stays in the getter name, so the JSON key is article_id, as the board tests
     * read it.
     */
    private String article_id;
    private String title;
    private String content;
    private String articleType;
    private String nickname;
    private String registerDate;
    /**
     * This is a String here, unlike the int viewCount of ArticleResponse.Category.
     */
    private String articleViewCount;
}
