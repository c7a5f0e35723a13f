/*
 * Carries one assistive-device entry for a main listing, combining author details, flags,
 * counters, a rating, images and attached files. Lombok generates accessors, a builder and both
 * constructors.
 */
package egovframework.openplatform.dto.openplatform;

import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AssistDeviceMainItem {
    int openplatformSeq;
    String title;
    String registerDate;
    String nickname;
    String memberType;
    String role;
    String isNRC;
    String isUseTest;
    String isIDEA;
    /**
     * Only the rating is numeric; the counters and flags below are held as strings.
     */
    double totalRating;
    String countLike;
    String countStorage;
    String fileDownCount;
    String isClickLike;
    String isClickStore;
    List<ImageItem> imageList;
    String badge;
    String isNew;
    List<AssistDeviceResponse.File> fileList;
}
