/*
 * Holds a member's account and profile fields; Lombok supplies getters, setters, a builder, and
 * no-argument and all-argument constructors.
 */
package egovframework.openplatform.dto.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MemberVO {

    String id;
    String password;
    String snsGubun;
    String nickname;
    String memberType;
    String hashTag;
    String openProfile;

}
