package egovframework.openplatform.repository.admin;

import egovframework.openplatform.vo.admin.BusinessHistoryVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for business history, its detail rows, the partner and track images, department contacts
 * and assigned tasks.
 */
@Mapper("businessHistoryRepository")
public interface BusinessHistoryRepository {
    /**
     * 연혁 정보와 사업 트랙 정보 조회
     * */
    List<BusinessHistoryVO.HistoryOne> getBusinessHistory();

    /**
     * 연혁 등록
     * param info
     * */
    void insertBusinessHistory(BusinessHistoryVO.Info info);

    /**
     * 연혁 - Index 번호 조회
     * */
    BigDecimal getBusinessHistoryLastIndex();

    /**
     * 연혁 상세 - Index 번호 조회
     * */
    BigDecimal getBusinessHistoryDetailLastIndex();

    /**
     * 연혁 상세 등록
     * */
    void insertBusinessHistoryDetail(BusinessHistoryVO.Detail info);

    /**
     * 연혁 - 목록 조회
     * param page, size
     * */
    List<BusinessHistoryVO.History> getBusinessHistoryList(@Param("page") int page, @Param("size") int size);

    /**
     * 연혁 - 한개 조회
     * param id
     * */
    BusinessHistoryVO.HistoryOne getBusinessHistoryOne(@Param("id") BigDecimal id);

    /**
     * 연혁 - 목록 카운트
     * */
    int getBusinessHistoryListCount();

    /**
     * 연혁 - 연혁별 상세 내용 조회
     * param id
     * */
    List<BusinessHistoryVO.Content> getBusinessHistoryContentList(@Param("id") BigDecimal id);

    /**
     * 연혁 - 수정
     * param memberId, id
     * */
    void updateBusinessHistory(@Param("memberId") String memberId, @Param("id") BigDecimal id);

    /**
     * 연혁 상세 - 수정
     * param month, content, id
     * */
    void updateBusinessHistoryDetail(@Param("month") BigDecimal month, @Param("content") String content, @Param("id") BigDecimal id);

    /**
     * 현재 이미지 정보와 설명 정보 가져오기
     * */
    String getBusinessPartnerImageInfo();

    /**
     * 사업트랙 사업구분 이미지 업로드
     * param filePath
     * */
    void updatePartnerImage(String filePath);

    /**
     * 사업트렉 사업구분 이미지와 설명을 가져오기
     * */
    List<BusinessHistoryVO.PreTrackInfo> getPreTrackInfo();

    /**
     * 사업트렉 사업구분 이미지 업로드
     * param category, imageUrl
     * */
    void updateCategoryImage(@Param("category") String category, @Param("imageUrl") String imageUrl);

    /**
     * 연혁 삭제
     * */
    void deleteBusinessHistory(@Param("id") BigDecimal id);

    /**
     * 상세 연혁 모두 삭제
     * */
    void deleteBusinessHistoryDetailAll(@Param("id") BigDecimal id);

    /**
     * 연혁 상세 삭제
     * */
    void deleteBusinessHistoryDetail(@Param("id") BigDecimal id);

    /**
     * 연락처 테이블 index값 조회
     * */
    BigDecimal getDepartmentContactLastIndex();

    /**
     * 부서 연락처 생성
     * */
    void insertDepartmentContact(BusinessHistoryVO.DepartmentContact contact);

    /**
     * 담당부서 조회
     * */
    List<BusinessHistoryVO.DepartmentList> getDepartmentContactList(@Param("page") int page, @Param("size") int size);

    /**
     * 담당부서 리스트 개수 조회
     * */
    int getDepartmentContactListCount();

    /**
     * 부서 연락처 한개 조회
     * param id
     * */
    BusinessHistoryVO.DepartmentInfo getDepartmentContactOne(@Param("id") BigDecimal id);

    /**
     * 부서 연락처 수정
     * param departmentUpdate
     * */
    void updateDepartmentContact(BusinessHistoryVO.DepartmentUpdate departmentUpdate);

    /**
     * 부서 연락처 삭제
     * param id
     * */
    void deleteDepartmentContact(@Param("id") BigDecimal id);

    /**
     * 맡은 업무 instance index 값 조회
     * */
    BigDecimal getDetailTaskLastIndex();

    /**
     * 맡은 업무 생성
     * param detailTask
     * */
    void insertDetailTask(BusinessHistoryVO.DetailTask detailTask);

    /**
     * 맡은업무 목록 가져오기
     * */
    List<BusinessHistoryVO.DetailTaskInfo> getDetailTaskList(@Param("page") int page, @Param("size") int size);

    /**
     * 맡은업무 목록 카운트
     * */
    int getDetailTaskListCount();

    /**
     * 맡은업무 정보 조회
     * param id
     * */
    BusinessHistoryVO.DetailTaskDetail getDetailTaskInfo(@Param("id") BigDecimal id);

    /**
     * 맡은업무 수정
     * param detailTaskUpdate
     * */
    void updateDetailTask(BusinessHistoryVO.DetailTaskUpdate detailTaskUpdate);

    /**
     * 맡은업무 삭제
     * param id
     * */
    void deleteDetailTask(@Param("id") BigDecimal id);

}
