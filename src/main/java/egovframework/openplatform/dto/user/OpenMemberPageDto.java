/*
 * Bundles one page of open member entries with the total member count, total page count and
 * current page number.
 */
package egovframework.openplatform.dto.user;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The no-argument constructor is private, so other classes create instances through the builder or
 * the all-argument constructor.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class OpenMemberPageDto {
    int totalMemberCnt;
    int totalPageCnt;
    int currentPage;
    List<OpenMemberDto> openMemberDto;
}
