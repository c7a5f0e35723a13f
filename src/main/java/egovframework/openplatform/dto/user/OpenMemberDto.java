package egovframework.openplatform.dto.user;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OpenMemberDto {

    String MEMBER_ID; // 사용자 ID
    String NICKNAME;      // 닉네임
    String THUMUUID;       // 프로필 사진 UUID
    String REG_DT;        // 가입 날자
    String HASHTAG;       // 분양
    String ETC01; // 간단 소개
    /**
     * Both counts are ints, so they read as 0 when never set, not null.
     */
    int REQUESTCOUNT;     // 참여요청 횟수
    int OPENPLATFORMCOUNT; // 프로젝트 수
    String imageUrl;      // UUID 돌아온 url
    String role; // 권한

}
