/*
 * Wraps carousel entries with a total count, built by the builder or all-args constructor and
 * changeable later through the setters.
 */
package egovframework.openplatform.dto.openplatform;

import egovframework.openplatform.dto.admin.AssistDeviceCarouselDto;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Builder
@Setter
@Getter
@AllArgsConstructor
public class MainAssistCarouselDto {
    int totalSize;
    List<AssistDeviceCarouselDto> assistCarouselList;
}
