/*
 * Pairs each member type with a string code and a Korean display label, both fixed at construction
 * and read through getters.
 */
package egovframework.openplatform.vo.user;

/**
 * 회원 유형 CODE
 *
 *  1	아이디어 제안자
 *  2	개발자
 *  3	제작자
 *  4	전문가
 *  5	운영자
 *  6	협력기관
 *
 */
public enum MemberType {

    IDEA_PROPOSER("1", "아이디어 제안자"),
    DEVELOPER("2", "개발자"),
    MAKER("3", "제작자"),
    EXPERT("4", "전문가"),
    OPERATOR("5", "운영자"),
    PARTNER_ORGANIZATION("6", "협력기관");

    /**
     * Package-private and final, so same-package code can read it without the getter.
     */
    final String code;
    final String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    MemberType(String code, String description) {
        this.code = code;
        this.description = description;
    }
}
