/*
 * Catalogue of application errors, each constant pairing a numeric code with a Korean message
 * shown to users. Exception classes in the assist_device and auth packages pass one of these
 * constants, together with an HTTP status, to their base class, and a handler reads both values
 * back through the getters. Codes are grouped by leading digit per feature area, and each listed
 * code is distinct.
 */
package egovframework.openplatform.exception;

public enum Error {
    //2 회원 오류
    NOT_FOUND_MEMBER(2001, "존재하지 않는 회원입니다."),
    NOT_FOUND_SNS_TYPE(2002, "존재하지 않는 snsType입니다."),
    NOT_FOUND_COMMENT(2003, "존재하지 않는 댓글입니다."),
    EXIST_MEMBER_ID(2004, "이미 존재하는 아이디 입니다."),
    EXIST_LOGIN_MEMBER(2005, "현재 로그인 되어있는 계정입니다."),

    //3 캐러셀 관련 오류
    NOT_FOUND_ASSIST_DEVICE_CAROUSEL(3001, "존재하지 않는 커러셀 입니다."),
    NOT_FOUND_BANNER_CAROUSEL(3002, "존재하지 않는 하단 롤링 글 입니다."),
    //4 열린상담실
    NOT_FOUND_OPEN_REQUEST(4001, "존재하지 않는 아이디어 글 입니다."),
    NOT_FOUND_OPEN_REQUEST_COMMENT(4002, "존재하지 않는 아이디어 댓글 입니다."),
    NOT_FOUND_TYPE(4003, "지정되지 않은 타입 입니다."),
    NOT_FOUND_IMAGE(4004,"이미지가 필요합니다."),


    //5 보조기기 카테고리
    NOT_FOUND_CATEGORY(5001, "카테고리는 반드시 입력해야합니다."),


    //6 보조기기 전용 동의 오류
    NOT_FOUND_REVIEW_TYPE(6000, "존재하지 않는 리뷰 타입입니다."),
    NOT_FOUND_ASSIST_DEVICE(6001, "존재하지 않는 보조기기 글 입니다."),
    NOT_FOUND_ASSIST_DEVICE_COMMENT(6002, "존재하지 않는 보조기기 후기 글입니다."),
    ALREADY_TEMPORARY_ARTICLE(6003, "이미 임시저장 되어 있는 글이 존재합니다."),

    //7 만족도 보기
    ALREADY_EXISTS_YEAR(7001, "이미 존재하는 연도입니다."),
    ALREADY_EXSIT_FAQ(7002, "자주 묻는 질문은 10개 이상 등록이 불가능합니다."),

    //8 File 관련 오류
    FAIL_TO_STORE_FILE(8000, "파일 저장에 실패했습니다."),
    NOT_FOUND_FILE(8001, "존재하지 않는 파일입니다."),
    FAIL_TO_DELETE_FILE(8002, "파일 삭제에 실패했습니다"),


    //9 보안 관련
    EXPIRED_TOKEN(9000, "토큰이 만료되었습니다."),
    INVALID_TOKEN(9001, "접근 권한이 없습니다."),
    UNAUTHORIZED(9002, "로그인이 필요합니다."),
    NOT_ALLOW_IP_ADDRESS(9003, "허옹되지 않은 IP입니다."),
    WRONG_PASSWORD(9004, "비밀번호가 틀립니다."),
    NOT_ALLOW_EDIT_OR_DELTE(9005,"수정,삭제 권한이 없습니다."),
    EXPIRED_LOGIN(9006, "다른 기기에 로그인 되었습니다."),
    EXISTING_PASSWORD(9008,"기존에 사용하던 비밀번호 입니다."),


    // Unknown Error
    INTERNAL_SERVER_ERROR(5000, "서버 내부 에러입니다.");

    /**
     * Both fields are final and package-visible; each is set once by the constructor and never
     * changes afterwards.
     */
    final Integer code;
    final String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
    /**
     * Enum constructors are implicitly private, so these code and message pairs come only from the
     * constant declarations above.
     */
    Error(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
