package egovframework.openplatform.repository.admin;

import egovframework.openplatform.dto.admin.dashboard.DashboardResponse;
import egovframework.openplatform.vo.admin.DashboardVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper registered without an explicit bean name, unlike the other repositories.
 */
@Mapper
public interface DashboardRepository {
    /* 회원가입자수, 로그인기록이 없는 사용자 파악*/
    DashboardVO.RegisterMember getRegisterMemberCount();

    /* 디바이스 조회수 및 다운로드 수, 자격검증 결과 */
    List<DashboardVO.MonthCountDevice> getDeviceDownloadCount(@Param("year") int year, @Param("type") String type, @Param("existType") String existType);

    /* 공개요청 조회수 */
    List<DashboardVO.MonthCount> getOpenPageRequestCount(@Param("year") int year);

    /* 지원디바이스 조회수 */
    List<DashboardVO.MonthCount> getAssistDeviceCount(@Param("year") int year);

    /* 공개요청 좋아요 개수 */
    List<DashboardVO.LastLike> getOpenPageRequestLikeCount();
    
    /* 공개요청 좋아요 top 5 */
    List<DashboardVO.OpenRequestLike> getOpenPageRequestLikeLastFive();

    /* 회원 가입자 분기별 수(실제 사용자!)*/
    List<DashboardVO.QuarterMember> getRegisterQuarter(@Param("year") int year);

    /* 회원 접속 랭킹 */
    List<DashboardVO.ActiveMember> getMemberLogCountTopFive(@Param("type") String type);

    /* 디바이스 다운로드 건수 좋아요 기준 */
    List<DashboardVO.LastFile> getAttachLastTopFive();

    /* 공개요청 타입별 리스트 */
    List<DashboardVO.Category> getTypeListByOpenPageReuqest();

    /* 디바이스 타입별 리스트 */
    List<DashboardVO.Category> getTypeListByAssistDevice();

    /* 공개요청별 상세 정보 다 가져오기(엑셀내보내기) */
    List<DashboardVO.IdeaExport> getOpenPageRequestExport(@Param("year") String year);

    /* 지원디바이스별 상세 정보 다 가져오기(엑셀내보내기) */
    List<DashboardVO.DeviceExport> getAssistDeviceExport(@Param("year") String year);

    /**
     * Export of device files; year is a String here, unlike the int used by the count queries.
     */
    List<DashboardVO.DeviceFileExport> getAssistDeviceFileExport(@Param("year") String year, @Param("type") String type, @Param("existType") String existType);

    /*챗봇 갯수*/
    List<DashboardResponse.Kakao> getKakaoListCount(@Param("year") String year);
}
