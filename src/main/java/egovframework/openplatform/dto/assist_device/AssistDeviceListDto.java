/*
 * Wraps a list of AssistDeviceItemDto entries together with a separate total count. When the
 * builder's list was never set, the builder supplies a fresh empty ArrayList. The no-argument
 * constructor leaves the list null.
 */
package egovframework.openplatform.dto.assist_device;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class AssistDeviceListDto {
    /**
     * totalSize is stored as given and is never derived from the list. For example,
     * builder().totalSize(5).build() yields totalSize 5 with an empty list.
     */
    int totalSize;
    List<AssistDeviceItemDto> assistDeviceList;

    // Default list used by the builder when none was set
    private static List<AssistDeviceItemDto> defaultAssistDeviceList() {
        return new ArrayList<>();
    }

    public static AssistDeviceListDtoBuilder builder() {
        return new AssistDeviceListDtoBuilder();
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public List<AssistDeviceItemDto> getAssistDeviceList() {
        return this.assistDeviceList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setAssistDeviceList(List<AssistDeviceItemDto> assistDeviceList) {
        this.assistDeviceList = assistDeviceList;
    }

    public static class AssistDeviceListDtoBuilder {
        private int totalSize;
        /**
         * Records whether assistDeviceList() was called at all. An explicit null therefore stays
         * null in build, while a list that was never set gets the default.
         */
        private boolean assistDeviceListSet;
        private List<AssistDeviceItemDto> assistDeviceList;

        AssistDeviceListDtoBuilder() {
        }

        public AssistDeviceListDtoBuilder totalSize(int totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public AssistDeviceListDtoBuilder assistDeviceList(List<AssistDeviceItemDto> assistDeviceList) {
            this.assistDeviceList = assistDeviceList;
            this.assistDeviceListSet = true;
            return this;
        }

        public AssistDeviceListDto build() {
            List<AssistDeviceItemDto> assistDeviceList = this.assistDeviceList;
            // Each build without a list gets a new ArrayList, so two results built this way never
            // share one list.
            if (!this.assistDeviceListSet) {
                assistDeviceList = AssistDeviceListDto.defaultAssistDeviceList();
            }

            return new AssistDeviceListDto(this.totalSize, assistDeviceList);
        }

        @Override
        public String toString() {
            // Shows the list as null when it was never set, because the default is applied only
            // inside build.
            return "AssistDeviceListDto.AssistDeviceListDtoBuilder(totalSize=" + this.totalSize + ", assistDeviceList=" + this.assistDeviceList + ")";
        }
    }
}
