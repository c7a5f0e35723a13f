/*
 * Wraps main-listing device items with a total count; getters and the builder are generated, while
 * the two setters are written by hand.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.util.List;

@Builder
@Getter
@AllArgsConstructor
public class MainAssistDeviceDto {
    /**
     * Kept apart from the list and never checked against its size.
     */
    int totalSize;
    List<AssistDeviceMainItem> assistDeviceList;

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setAssistDeviceList(List<AssistDeviceMainItem> assistDeviceList) {
        this.assistDeviceList = assistDeviceList;
    }
}
