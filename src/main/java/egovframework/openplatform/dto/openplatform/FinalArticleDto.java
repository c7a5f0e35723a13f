/*
 * Bundles an article's content, its previous and next neighbours and its attached files into one
 * object.
 */
package egovframework.openplatform.dto.openplatform;

import egovframework.openplatform.dto.common.ArticleFileDto;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
@Setter
@Data
@Builder
public class FinalArticleDto {
    ReadArticleDto readArticleDto;
    BeforeAfterArticleDto beforeAfterArticleDto;
    List<ArticleFileDto> articleFileDto;
}
