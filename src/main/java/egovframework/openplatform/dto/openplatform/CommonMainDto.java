/*
 * Pairs a total count with a list of any element type; there are no setters, so both are fixed
 * once built.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.util.List;

@Builder
@Getter
@AllArgsConstructor
public class CommonMainDto {
    int totalSize;
    List<?> responseList;
}
