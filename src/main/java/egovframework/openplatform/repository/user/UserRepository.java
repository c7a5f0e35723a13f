/*
 * Declares the MyBatis mapper for member data: member sign-up and profile updates, duplicate
 * checks, login tokens and times, open member search, and admin-side member and administrator
 * management. Spring registers it as the bean named userRepository, and each method is bound by
 * name to a mapped statement. Single-argument methods pass their value or object straight through,
 * while multi-argument methods use @Param keys that the statements refer to. Paged lists come in
 * pairs: a list method and a count method that take the same filters, so callers can report a
 * total alongside one page.
 */
package egovframework.openplatform.repository.user;

import egovframework.openplatform.dto.user.MemberProfileImgVO;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.dto.user.MemberVO;
import egovframework.openplatform.dto.user.OpenMemberDto;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The bean name given here is what other components inject; changing it breaks lookups by that
 * name.
 */
@Mapper("userRepository")
public interface UserRepository {
    int existUserMemberJoin(@Param(value = "member_id") String member_id, @Param(value = "SNS_GBN") String SNS_GBN);

    /**
     * Single unannotated parameters like this one are passed to the statement as the bare value.
     */
    int checkNicknameDuplicate(String nickname);
    /**
     * For insert and update statements, MyBatis returns the affected row count as the int result.
     */
    int signUpMember(MemberVO memberVO);
    int checkIdDuplicate(String member_id);
    int updateMember(MemberVO memberVO);
    MemberResponseDto getMemberProfile(String memberId);
    int updateMemberProfileImg(MemberProfileImgVO memberProfileImgVO);
    /**
     * Pairs with getTotalOpenMemberCnt, which takes the same query and hashTag filters without
     * paging; keep the two in step so the total matches the listed rows.
     */
    List<OpenMemberDto> getOpenMemberList(@Param("query") String query,
                                          @Param("currentPage") int currentPage,
                                          @Param("orderType")String orderType,
                                          @Param("hashTag")String hashTag);
    int getTotalOpenMemberCnt(@Param("query") String query,
                              @Param("hashTag")String hashTag);
    /**
     * Looks up a profile by login token; updateMemberToken writes that token against a member id.
     */
    MemberResponseDto getMemberProfileByToken(String token);
    int updateMemberToken(@Param(value = "token") String token, @Param(value = "member_id") String memberId);
    String getMemberRole(@Param("memberId") String memberId);

    List<MemberResponseDto> getMemberProfileByKeywordList(String keyword);
    /**
     * Fully qualified because the simple name MemberVO already refers to the imported dto.user
     * class; the nested types of the vo.user MemberVO are used this way throughout.
     */
    egovframework.openplatform.vo.user.MemberVO.Profile getMemberByMemberId(@Param("memberId") String memberId);
    void insertAdmin(egovframework.openplatform.vo.user.MemberVO.AdminRegister adminRegister);
    void updateLoginTime(@Param("memberId") String memberId);
    void updateMemberImage(@Param("imageUrl") String imageUrl, @Param("memberId") String memberId);
    void logoutMember(@Param("memberId") String memberId);
    /**
     * Filtered admin page by deleteYn, memberId and nickname, with page and size passed through to
     * the statement; getAdminListCount counts the same filters.
     */
    List<egovframework.openplatform.vo.user.MemberVO.AdminInfo> getAdminList(@Param("deleteYn") String deleteYn,
                                          @Param("memberId") String memberId,
                                          @Param("nickname") String nickname,
                                          @Param("page") int page,
                                          @Param("size") int size);
    int getAdminListCount(@Param("deleteYn") String deleteYn,
                          @Param("memberId") String memberId,
                          @Param("nickname") String nickname);
    egovframework.openplatform.vo.user.MemberVO.AdminDetail getAdminDetailByMemberId(@Param("memberId") String memberId);
    void updateAdminPassword(@Param("password") String password, @Param("memberId") String memberId);
    void updateAdminInfo(egovframework.openplatform.vo.user.MemberVO.AdminUpdate adminUpdate);
    void deleteMember(@Param("memberId") String memberId);

    /**
     * Admin member page filtered by snsGubun, role, nickname and isShow; getMemberListByAdminCount
     * below must receive the same four filters.
     */
    List<egovframework.openplatform.vo.user.MemberVO.MemberList> getMemberListByAdmin(@Param("snsGubun") String snsGubun,
                                                   @Param("role") String role,
                                                   @Param("nickname") String nickname,
                                                   @Param("isShow") String isShow,
                                                   @Param("page") int page,
                                                   @Param("size") int size);
    int getMemberListByAdminCount(@Param("snsGubun") String snsGubun,
                                  @Param("role") String role,
                                  @Param("nickname") String nickname,
                                  @Param("isShow") String isShow);
    egovframework.openplatform.vo.user.MemberVO.MemberDetail getMemberInfoByAdmin(@Param("memberId") String memberId);
    void updateMemberInfo(egovframework.openplatform.vo.user.MemberVO.MemberUpdate memberUpdate);
    /**
     * Updates only role and the isShow flag for one member, unlike updateMemberInfo, which takes a
     * whole MemberUpdate object.
     */
    void updateOpenMemberInfo(@Param("role") String role, @Param("isShow") String isShow, @Param("memberId") String memberId);
    egovframework.openplatform.vo.user.MemberVO.Time getLastIpByMemberId(@Param("memberId") String memberId);
    egovframework.openplatform.vo.user.MemberVO.Token getExistLoginMember(@Param("memberId") String memberId);
    egovframework.openplatform.vo.user.MemberVO.MemberNew getMemberProfileNew(@Param("memberId") String memberId);

    String getMemberNm(@Param("memberId") String memberId);
}
