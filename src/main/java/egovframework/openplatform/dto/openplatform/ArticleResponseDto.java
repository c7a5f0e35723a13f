package egovframework.openplatform.dto.openplatform;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The private no-arg constructor keeps instances to the builder or the all-args constructor.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ArticleResponseDto {
    int totalArticleCnt; // 전체 글 수
    int totalPageCnt; // 전체 페이지 수
    int currentPage; // 현재 페이지
    /**
     * May be null when built without a list.
     */
    List<ArticleDto> articleDto; // 응답을 위해 가공한 게시글 데이터
}
