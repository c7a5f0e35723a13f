/*
 * Carries a member's profile edit. Because hashTag starts as an empty list, a body that leaves the
 * key out binds to an empty list rather than null.
 */
package egovframework.openplatform.dto.user;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class MemberModifyDto {
    private String nickname;
    private String memberType;
    private List<String> hashTag = new ArrayList<>();
    private String openProfile;
}
