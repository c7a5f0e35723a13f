/*
 * Serves FAQ entries to the user page and the admin page through FaqRepository, and uses
 * LoginService to get the member id for admin writes. The admin list turns yyyy-MM-dd filter
 * strings into dates and runs a paged query and a count with the same filters. It then maps the
 * rows to response entries, writing the dates back as yyyy-MM-dd. Creating an entry is refused
 * once ten entries match show flag "Y", and each new id is the last index plus one.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.faq.FaqRequest;
import egovframework.openplatform.dto.admin.faq.FaqResponse;
import egovframework.openplatform.dto.openplatform.FaqResponseDto;
import egovframework.openplatform.exception.open_request.OverTenFaqException;
import egovframework.openplatform.repository.openplatform.FaqRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.FaqVO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@RequiredArgsConstructor
public class FaqService {
    private final FaqRepository faqRepository;
    private final LoginService loginService;


    /**
     * 자주묻는질문/답변 조회 목록
     * @return faqList(자주묻는 질문/답변 목록)
     */
    public List<FaqResponseDto> getFaqListUser() {
        log.debug("자주묻는질문/답변 조회 목록 기능 확인\n");
        List<FaqResponseDto> response = faqRepository.getFaqList();
        log.debug("자주묻는질문 데이터값={}", response);
        return response;
    }

    /**
     * 관리자페이지 자주 묻는 질문 조회
     * @return Info(총 갯수, 보이는 질문 갯수, 자주 묻는 질문 리스트)
     */
    public FaqResponse.Info getFaqList(FaqRequest.Search request) throws ParseException {
        log.debug("관리자페이지 자주 묻는 질문 조회 기능 확인");
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // requests. A malformed date string makes parse throw a ParseException, which this method
        // passes on to its caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A missing start or end date is passed as null, and a null keyword becomes an empty
        // string, so the repository never gets a null keyword.
        List<FaqVO.Info> faqList = faqRepository.getFaqListAdmin(request.getIsShow(),
                request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
                request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
                request.getKeyword() == null ? "" : request.getKeyword(), request.getPage(), request.getSize());

        // The same filters are used here without page and size, so totalSize counts every match
        // and not just the current page.
        int totalSize = faqRepository.getFaqListAdminCount(request.getIsShow(),
                request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
                request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
                request.getKeyword() == null ? "" : request.getKeyword());

        List<FaqResponse.Category> responseList = new ArrayList<>();
        for (FaqVO.Info faq : faqList)
            responseList.add(
                    FaqResponse.Category.builder().id(faq.getId().intValue()).isShow(faq.getIsShow()).title(faq.getTitle())
                            .registerDate(format.format(faq.getRegisterDate()))
                            .nickname(faq.getNickname()).build()
            );
        // This count takes no request filters, so its value is the same whatever the search.
        int totalShowCount = faqRepository.getShowCount();
        log.debug("관리자페이지 자주 묻는 질문 총 갯수={}", totalShowCount);
        return FaqResponse.Info.builder().totalSize(totalSize).totalShowCount(totalShowCount).faqList(responseList).build();
    }

    /**
     * 관리자페이지 자주 묻는 질문 상세 조회
     * @param id(자주 묻는 질문 id)
     * @return Detail(상세 조회)
     */
    public FaqResponse.Detail getFaq(Long id) {
        log.debug("관리자페이지 자주 묻는 질문 상세 조회 기능 확인");
        // The Long id is turned into a BigDecimal to match the repository key type. A null id
        // fails on unboxing before the query runs.
        FaqVO.Detail detail = faqRepository.getFaqById(new BigDecimal(id));
        log.debug("관리자페이지 자주 묻는 질문 상세 조회 제목={}", detail.getTitle());
        return FaqResponse.Detail.builder().id(detail.getId().intValue()).isShow(detail.getIsShow()).title(detail.getTitle())
                .content(detail.getContent()).build();
    }

    /**
     * 관리자페이지 자주 묻는 질문 등록
     * @param request(등록 관련 데이터)
     */
    @Transactional
    public void createFaq(FaqRequest.Register request) {
        log.debug("관리자페이지 자주 묻는 질문 등록 기능 확인");
        String memberId = loginService.getLoginMemberId();

        // The count uses show flag "Y" and no other filter. With ten matching entries the count is
        // 10, which is over 9, so the eleventh is rejected.
        int totalSize = faqRepository.getFaqListAdminCount("Y", null, null, "");
        if (totalSize > 9)
            throw new OverTenFaqException();

        // With no rows the last index is null and the id starts at 1. Otherwise, a last index of 7
        // gives 8. The count, the lookup and the insert share one transaction.
        BigDecimal id = faqRepository.getFaqLastIndex();
        if (id == null)
            id = BigDecimal.ONE;
        else
            id = id.add(BigDecimal.ONE);

        faqRepository.insertFaq(FaqVO.Register.builder().id(id).title(request.getTitle())
                .content(request.getContent()).memberId(memberId).isShow(request.getIsShow()).build());
        log.debug("관리자페이지 자주 묻는 질문 생성한 이름={}", request.getTitle());
    }

    /**
     * 관리자페이지 자주 묻는 질문 수정
     * @param id(자주 묻는 질문 id)
     * @param request(수정 데이터)
     */
    @Transactional
    public void updateFaq(Long id, FaqRequest.Register request) {
        String memberId = loginService.getLoginMemberId();
        // The whole Register is rebuilt, and the current login member id is stored with the
        // changes.
        faqRepository.updateFaq(FaqVO.Register.builder().id(new BigDecimal(id)).title(request.getTitle())
                .content(request.getContent()).memberId(memberId).isShow(request.getIsShow()).build());
    }

    /**
     * 관리자페이지 자주 묻는 질문 삭제
     * @param id(자주 묻는 질문 id)
     */
    @Transactional
    public void deleteFaq(Long id) {
        faqRepository.deleteFaq(new BigDecimal(id));
    }

}
