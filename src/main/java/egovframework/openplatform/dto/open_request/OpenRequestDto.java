/*
 * Wraps one page of open-request rows together with a separate total count. totalSize is set
 * independently of openRequestList, so nothing ties it to the list's size, and the builder on the
 * two-argument constructor takes both values.
 */
package egovframework.openplatform.dto.open_request;

import java.util.List;

import lombok.Builder;

public class OpenRequestDto {
    int totalSize;
    List<OpenRequestItemDto> openRequestList;

    public OpenRequestDto() {
    }

    @Builder

    public OpenRequestDto(int totalSize, List<OpenRequestItemDto> openRequestList) {
        this.totalSize = totalSize;
        this.openRequestList = openRequestList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<OpenRequestItemDto> getOpenRequestList() {
        return openRequestList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setOpenRequestList(List<OpenRequestItemDto> openRequestList) {
        this.openRequestList = openRequestList;
    }
}
