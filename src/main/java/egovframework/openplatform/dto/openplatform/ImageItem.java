/*
 * Pairs an image's display order with its identifier, with Lombok-generated accessors.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ImageItem {
    int orderSeq;
    String UUID;
}
