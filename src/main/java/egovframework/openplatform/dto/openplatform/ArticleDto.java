/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for these ten package-private
 * fields.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.Data;

@Data
public class ArticleDto {
    String article_id;
    String title;
    String articleType;
    String nickname;
    String registerDate;
    String articleViewCount;
    int year;
    int month;
    String filename;
    String attachViewcount;
}
