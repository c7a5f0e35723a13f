package egovframework.openplatform.dto.user;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MemberResponseDto {
    /**
     * Accessor names are built from the upper-case field names as written, such as getMEMBER_ID,
     * so renaming a field changes them.
     */
    String MEMBER_ID; // 계정 ID
    String NICKNAME; // 닉네임
    String ETC01; // 프로젝트 설명
    String HASHTAG; // 프로젝트 기능
    String OPEN_PROFILE; // 공개 여부
    String MEMBER_ROLE; // 권한
    String IMAGE_URL; // 원본 이미지
}
