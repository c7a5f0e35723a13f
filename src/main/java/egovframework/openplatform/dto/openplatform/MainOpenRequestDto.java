package egovframework.openplatform.dto.openplatform;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 메인 화면 개방요청목록 container 클래스
 */

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class MainOpenRequestDto {

    /**
     * The no-argument constructor is private, so outside code builds this through the builder or
     * the all-arguments constructor.
     */
    int totalOpenRequestCount; // 개방요청목록 총 개수
    List<MainOpenPageRequestDto> openRequestList; // 개방요청목록 초기 데이터 리스트
}
