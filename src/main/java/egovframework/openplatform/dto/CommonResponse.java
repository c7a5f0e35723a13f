/*
 * A mutable code-and-message pair that can be built, or bound through its no-argument constructor
 * and setters.
 */
package egovframework.openplatform.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CommonResponse {
    private int code;
    private String message;
}
