package egovframework.openplatform.dto.openplatform;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 공지사항 게시판 컨테이너 클래스
 */

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class NoticeDto {

    // 총 공지사항 개수, 총 공지사항페이지 개수, 현재 페이지, 공지사항 데이터 저장
    int totalArticleCnt;
    /**
     * These counts are stored as given and are not derived from articleDto. Build instances
     * through the builder or the all-arguments constructor.
     */
    int totalPageCnt;
    int currentPage;
    List<ArticleDto> articleDto;

}
