package egovframework.openplatform.dto.user;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Sign-up body; memberType is a comma-separated list of type numbers, e.g. "1,2".
 */
@Getter
@Setter
@NoArgsConstructor
public class MemberSignUpRequest {
    private String id;
    private String snsGubun;
    private String nickname;
    private String memberType;
}
