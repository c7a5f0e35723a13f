/*
 * Serves the FAQ, notice-board and data-board reading endpoints under /alarmnotice. List endpoints
 * normalize paging, order and filter parameters to whitelisted values before passing them to
 * ArticleService. Detail endpoints merge three service calls into one FinalArticleDto: the
 * previous and next articles for the same order, filter and query, the article itself, and its
 * attached files. Notice boards accept the filters ALL, NOTICE, CONTEST, EDU and CONSULT, while
 * data boards accept only ALL and FILE. The FAQ list goes straight to FaqService.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.dto.openplatform.ArticleResponseDto;
import egovframework.openplatform.dto.openplatform.BeforeAfterArticleDto;
import egovframework.openplatform.dto.openplatform.FaqResponseDto;
import egovframework.openplatform.dto.openplatform.FinalArticleDto;
import egovframework.openplatform.dto.openplatform.NoticeDto;
import egovframework.openplatform.dto.openplatform.ReadArticleDto;
import egovframework.openplatform.exception.CustomBadRequestException;
import egovframework.openplatform.service.admin.FaqService;
import egovframework.openplatform.service.openplatform.ArticleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/alarmnotice")
@RequiredArgsConstructor
public class AlarmNoticeController {
	private final FaqService faqService;
	
	/**
	 * Injected by bean name "articleService" into the field, unlike faqService, which arrives
	 * through the Lombok-generated constructor.
	 */
	@Resource(name = "articleService")
	ArticleService articleService;
	
	@RequestMapping(value = "/getFaqList" ,method = RequestMethod.GET)
	public ResponseEntity<List<FaqResponseDto>> getFaqList() {
		// The user FAQ list is returned as the service gives it, with no paging or filtering here.
		List<FaqResponseDto> response = faqService.getFaqListUser();
		return ResponseEntity.ok().body(response);
	}
	
	//이전글 다음글 가져오는 api
	@RequestMapping(value = "/readNotice/{articleSeq}" ,method = RequestMethod.GET)
	public ResponseEntity<FinalArticleDto> getReadNotice(@PathVariable(value = "articleSeq", required = true) Integer articleSeq,
			@RequestParam(value = "boardSeq" , required = true) Integer boardSeq,
			@RequestParam(value = "orderType" ,required = false) String orderType,
			@RequestParam(value = "filterType", required = false) String filterType,
			@RequestParam(value = "query", required = false) String query) {
		// The allowed values are rebuilt on each request, and the check is case-sensitive, so
		// "recent" in lower case is not matched and falls back to the default instead of raising
		// an error.
		List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
		List<String> filterList = new ArrayList<>(Arrays.asList("ALL","NOTICE", "CONTEST", "EDU", "CONSULT"));
		
		// A missing or unknown order falls back to RECENT, e.g. orderType=OLDEST becomes RECENT.
		if (orderType == null || !orderList.contains(orderType)) { 
			orderType = "RECENT"; // 없다면 최신순
		}
		if (filterType == null || !filterList.contains(filterType)) { 
			filterType = "ALL"; // 기본값은 ALL
		}
		
		// The neighbour lookup gets the same order, filter and query values that the notice list
		// accepts; a missing query is passed as an empty string, never null.
		BeforeAfterArticleDto response = articleService.getBeforeAfterArticle(boardSeq, articleSeq, orderType, filterType, query == null ? "":query);
		// The article body and the file list are separate calls keyed only by articleSeq; boardSeq
		// is used only for the neighbour lookup.
		ReadArticleDto readArticleDto = articleService.readArticle(articleSeq);
		List<ArticleFileDto> fileList = articleService.getArticleFileList(articleSeq);
		
		FinalArticleDto finalArticleDto = FinalArticleDto.builder()
				.beforeAfterArticleDto(response)
				.readArticleDto(readArticleDto)
				.articleFileDto(fileList)
				.build();
		
		return ResponseEntity.ok().body(finalArticleDto);
	}
	
	@RequestMapping(value = "/getNotice" ,method = RequestMethod.GET)
	public ResponseEntity<NoticeDto> getNoticeArticleList(@RequestParam(value = "boardSeq" , required = true) Integer boardSeq,
			@RequestParam(value = "currentPage", required = false) Integer currentPage,
			@RequestParam(value = "orderType" ,required = false) String orderType,
			@RequestParam(value = "filterType", required = false) String filterType,
			@RequestParam(value = "query", required = false) String query) {
		List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
		List<String> filterList = new ArrayList<>(Arrays.asList("ALL","NOTICE","CONTEST","EDU","CONSULT"));
		
		// This is a second guard after Spring's own required check: a null boardSeq that still
		// reaches the method yields error 3002 instead of a service call.
		if (boardSeq == null) {
			throw new CustomBadRequestException(3002, "게시판 타입을 잘못 요청하셨습니다.");
		}
		
		// Pages are 1-based: null, 0 and negative values all become page 1, e.g. currentPage=-3
		// requests page 1.
		if (currentPage == null || currentPage <= 0) {
			currentPage = 1;
		}
		if (orderType == null || !orderList.contains(orderType)) { 
			orderType = "RECENT"; // 없다면 최신순
		}
		if (filterType == null || !filterList.contains(filterType)) { 
			filterType = "ALL"; // 기본값은 ALL
		}
		
		// The notice list comes back as a NoticeDto, while the data-board list uses
		// ArticleResponseDto.
		NoticeDto list = articleService.getNoticeArticleList(boardSeq, currentPage,orderType, filterType, query == null ? "":query);
		return ResponseEntity.ok().body(list);
	}
	
	@RequestMapping(value = "/getDataboard" ,method = RequestMethod.GET)
	public ResponseEntity<ArticleResponseDto> getDataBoardList(@RequestParam(value = "boardSeq" , required = true) Integer boardSeq,
			@RequestParam(value = "currentPage", required = false) Integer currentPage,
			@RequestParam(value = "orderType" ,required = false) String orderType,
			@RequestParam(value = "filterType", required = false) String filterType,
			@RequestParam(value = "query", required = false) String query) {
		List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
		// Data boards allow only ALL or FILE filters, so a notice filter such as NOTICE sent here
		// falls back to ALL.
		List<String> filterList = new ArrayList<>(Arrays.asList("ALL", "FILE"));
		
		if (boardSeq == null) {
			throw new CustomBadRequestException(3002, "게시판 타입을 잘못 요청하셨습니다.");
		}
		
		if (currentPage == null || currentPage <= 0) {
			currentPage = 1;
		}
		if (orderType == null || !orderList.contains(orderType)) { 
			orderType = "RECENT"; // 없다면 최신순
		}
		if (filterType == null || !filterList.contains(filterType)) { 
			filterType = "ALL"; // 기본값은 ALL
		}
		
		// Uses the same normalization as the notice list but is routed to getArticleList.
		ArticleResponseDto list = articleService.getArticleList(boardSeq, currentPage,orderType, filterType, query == null ? "":query);
		return ResponseEntity.ok().body(list);
	}
	
	//데이터게시판 디테일페이지-상세
	@RequestMapping(value = "/readDataBoard/{dataBoardArticleSeq}" ,method = RequestMethod.GET)
	public ResponseEntity<FinalArticleDto> readDataBoard(@PathVariable(value = "dataBoardArticleSeq", required = true) Integer dataBoardArticleSeq,
			@RequestParam(value = "boardSeq" , required = true) Integer boardSeq,
			@RequestParam(value = "orderType" ,required = false) String orderType,
			@RequestParam(value = "filterType", required = false) String filterType,
			@RequestParam(value = "query", required = false) String query) {
		// Assembles the detail view the same way as getReadNotice, but with the data-board filter
		// whitelist, so filterType=EDU here is treated as ALL when finding neighbours.
		List<String> orderList = new ArrayList<>(Arrays.asList("VIEWCNT", "RECENT"));
		List<String> filterList = new ArrayList<>(Arrays.asList("ALL", "FILE"));
		
		if (orderType == null || !orderList.contains(orderType)) { 
			orderType = "RECENT"; // 없다면 최신순
		}
		if (filterType == null || !filterList.contains(filterType)) { 
			filterType = "ALL"; // 기본값은 ALL
		}
		
		// The path variable dataBoardArticleSeq takes the role of articleSeq in all three service
		// calls.
		BeforeAfterArticleDto response = articleService.getBeforeAfterArticle(boardSeq, dataBoardArticleSeq, orderType, filterType, query == null ? "":query);
		ReadArticleDto readArticleDto = articleService.readArticle(dataBoardArticleSeq);
		List<ArticleFileDto> fileList = articleService.getArticleFileList(dataBoardArticleSeq);
		
		FinalArticleDto finalArticleDto = FinalArticleDto.builder()
				.beforeAfterArticleDto(response)
				.readArticleDto(readArticleDto)
				.articleFileDto(fileList)
				.build();
		
		return ResponseEntity.ok().body(finalArticleDto);
	}
}
