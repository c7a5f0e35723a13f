package egovframework.openplatform.dto.user;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, so renaming a field renames
 * its accessors.
 */
@Data
@NoArgsConstructor
public class MemberProfileImgVO {

    String memberId;

    // 둥근 썸 네일 이미지
    String thumImgName;

    // 네모 원본 이미지
    String originImgName;

}
