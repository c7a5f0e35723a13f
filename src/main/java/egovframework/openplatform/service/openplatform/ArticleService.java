/*
 * Serves the article boards: paged notice and library lists, a detail view with previous and next
 * links, the free board where members post, edit and delete their own articles and comments, and
 * matching admin screens. Free-board and comment creation compute the next id as the table's
 * current maximum plus one. They then write uploads to disk under random UUID names and record
 * each file in the shared attach table and the article-file table under the table name
 * "MC_ARTICLE". Deletion runs the other way: disk files go first, their rows follow, then comments
 * with their images, and the article row and its comments last. Admin-created posts pull inline
 * images out of a temporary directory, which the scheduled deleteTmpImage empties at the start of
 * every minute.
 */
package egovframework.openplatform.service.openplatform;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.common.XssFilterUtil;
import egovframework.openplatform.dto.admin.article.FreeArticleResponse;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.dto.comment.CommentResponse;
import egovframework.openplatform.dto.common.ArticleFileDto;
import egovframework.openplatform.dto.free_article.FreeArticleRequest;
import egovframework.openplatform.dto.openplatform.ArticleDto;
import egovframework.openplatform.dto.openplatform.ArticleResponseDto;
import egovframework.openplatform.dto.openplatform.BeforeAfterArticleDto;
import egovframework.openplatform.dto.openplatform.MainNoticeDto;
import egovframework.openplatform.dto.openplatform.NoticeDto;
import egovframework.openplatform.dto.openplatform.ReadArticleDto;
import egovframework.openplatform.dto.openplatform.article.ArticleRequest;
import egovframework.openplatform.dto.openplatform.article.ArticleResponse;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.member.NotFoundMemberException;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.openplatform.AlarmRepository;
import egovframework.openplatform.repository.openplatform.ArticleRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.admin.CommentService;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.alarm.AlarmVO;
import egovframework.openplatform.vo.article.ArticleVO;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.fdl.cmmn.EgovAbstractServiceImpl;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
@EnableScheduling
@RequiredArgsConstructor
public class ArticleService extends EgovAbstractServiceImpl{
	
	private static final Logger log = LoggerFactory.getLogger(ArticleService.class);
	/**
	 * Used in this class only to turn a total row count into a page count. The list queries
	 * receive the page number but not this size, so the page count matches the rows served only if
	 * the repository pages by the same number.
	 */
	public static final int ARTICLE_PAGE_SIZE = 10; // 한 페이지별 게시글 수
	/**
	 * Source directory for images that admin-created posts reference by their img src.
	 * createArticle moves files out of it, and deleteTmpImage deletes whatever is still there
	 * every minute.
	 */
	private static final String TMP_IMAGE_DIRECTORY = "/data1/data_upload/nrc/atrd/upload/images/tmp";
	private final ArticleRepository articleRepository; // 게시글 관련 데이터를 조회하기 위한 객체 의존성
	private final LoginService loginService; // 로그인 기능을 수행하기 위한 객체 의존성
	private final CommentService commentService; // 댓글 기능을 수행하기 위한 객체 의존성
	private final UserRepository userRepository; // 회원 데이터를 조회하기 위한 객체 의존성
	private final CommentRepository commentRepository; // 댓글 기능을 수행하기 위한 객체 의존성
	/**
	 * Owns the shared attachment table: it hands out attachment ids and stores and removes the
	 * attach rows that article files point to.
	 */
	private final OpenPageRequestRepository openPageRequestRepository; 
	/**
	 * Stores and lists image rows for articles and is called with the article id and the table
	 * name "MC_ARTICLE".
	 */
	private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;
	/**
	 * Receives one board alarm for each new top-level comment, addressed to the article's author.
	 */
	private final AlarmRepository alarmRepository;
	
	// 공지사항 리스트 조회
	 public NoticeDto getNoticeArticleList(int boardSeq, int currentPage, String orderType, String filterType,
				String query) {
			// Worked example for the page count below: 25 matching notices give 25 / 10 = 2 with
			// remainder 5, so 3 pages; 20 give exactly 2; an empty result gives 0 pages.
			log.debug("공지사항 목록 조회 기능 확인");
			// 공지사항 게시글 리스트 데이터를 받아옴
			List<ArticleDto> list = articleRepository.getNoticeArticleList(boardSeq,currentPage,orderType, filterType,query);
			// 공지사항 게시글 총 개수 데이터를 받아옴
			int totalSize = articleRepository.getNoticeArticleListSize(boardSeq,currentPage,orderType, filterType, query);
			// 게시판의 총 페이지 수를 계산함 (전체 게시글 개수 / 한 페이지별 게시글 개수)
			int dividePage = totalSize / ARTICLE_PAGE_SIZE;
			// 총 페이지 수가 한 페이지별 게시글과 나누어 떨어지면 나눈 결과를 그대로 대입하고 아니면 1을 더해줌
			int totalPage = (totalSize %ARTICLE_PAGE_SIZE == 0) ? dividePage : dividePage + 1;
			// 현재 페이지, 총 게시글 개수, 총 페이지 수, 게시글 데이터리스트를 dto 형식으로 반환해줌
			NoticeDto noticeDto = NoticeDto.builder()
					.currentPage(currentPage)
					.totalArticleCnt(totalSize)
					.totalPageCnt(totalPage)
					.articleDto(list)
					.build();
			log.debug("공지사항 목록 조회 기능 값={}", list);
			return noticeDto;
		}
		/**
		 * Counts the notices that match the same filters the list uses, without fetching rows;
		 * every argument is forwarded unchanged.
		 */
		public int getNoticeArticleListSize( int boardSeq, int currentPage, String orderType, String filterType,
				String query) {
			return articleRepository.getNoticeArticleListSize(boardSeq,currentPage,orderType, filterType, query);
		}	
		
		// 게시글 상세조회의 다음,이전 버튼을 위한 service method
		public BeforeAfterArticleDto getBeforeAfterArticle(int boardSeq, int articleSeq, String orderType,
				String filterType, String query) {
			// The neighbours are chosen by the repository from the same board, order, filter and
			// query as the list, so the previous and next buttons step through the listing the
			// user came from.
			log.debug("BeforeAfter 메서드 기능 확인");
			BeforeAfterArticleDto response = articleRepository.getBeforeAfterArticle(boardSeq, articleSeq, orderType,
																						filterType, query);
			log.debug("BeforeAfter 데이터값={}", response);
			return response;
		}
		
		// 게시글 상세조회에 대한 service method
		public ReadArticleDto readArticle(int articleSeq) {
			// The article is read before its view count is incremented, so any count carried in
			// the returned DTO does not include this view. updateViewCount takes a BigDecimal,
			// hence the conversion of articleSeq.
			log.debug("공지사항 읽기 메서드 기능 확인");
			ReadArticleDto readArticleDto = articleRepository.readOneArticle(articleSeq);
			articleRepository.updateViewCount(new BigDecimal(articleSeq));
			log.debug("공지사항 읽기 데이터={}", readArticleDto);
			return readArticleDto;
		}
		
		public List<ArticleFileDto> getArticleFileList(int articleSeq){
			// Pure delegation to readArticleFileList; the result is logged and returned unchanged.
			log.debug("공지사항 파일리스트 가져오는 메서드 기능 확인");
			List<ArticleFileDto> list = articleRepository.readArticleFileList(articleSeq);
			log.debug("공지사항 파일리스트 데이터={}", list);
			return list;
		}
		 
		// 공지사항 및 자료실 데이터리스트 service method
		public ArticleResponseDto getArticleList(int boardSeq, int currentPage, String orderType, String filterType,
				String query) {
			// Same paging arithmetic as the notice list: 31 rows give 31 / 10 = 3 with remainder
			// 1, so 4 pages.
			log.debug("자료실 목록 조회 기능 확인");
			List<ArticleDto> dtos = articleRepository.getArticleList(boardSeq, currentPage, orderType, filterType, query);
			int totalSize = articleRepository.getArticleListSize(boardSeq, currentPage, orderType, filterType, query);
			int dividePage = totalSize / ARTICLE_PAGE_SIZE;
			int totalPage = (totalSize % ARTICLE_PAGE_SIZE == 0) ? dividePage : dividePage + 1;
			ArticleResponseDto responseDto = ArticleResponseDto.builder()
														.totalArticleCnt(totalSize)
														.totalPageCnt(totalPage)
														.currentPage(currentPage)
														.articleDto(dtos)
														.build();
			log.debug("자료실 목록 조회 기능 데이터값={}", dtos);
			return responseDto;
		}
		
		 public List<MainNoticeDto> getMainNoticeList() {
			    log.info("메인페이지 1. getNoticeList 메서드 기능 동작");
			    // Takes no paging or filter arguments; which notices reach the main page, and how
			    // many, is decided entirely by the repository query.
			    List<MainNoticeDto> list = articleRepository.getMainNoticeList();
			    log.info("공지사항에 대한 내용={}", list); // 해당 기능 잘 되는지 확인하기 위한 내용 출력
			    return list;
			    
			}
		 
		 // 게시판 타입 자유게시판에서 자신이 쓴 글만 뽑아오기 위한 service method
		    public ArticleResponseDto getArticleListByMySelf(int boardSeq, int currentPage, String filterType, String orderType) {
		        log.debug("내가 쓴 자유게시판 글 전체 목록 조회 기능 확인");
		        // The same member id filters the rows and fetches the profile below. A null
		        // orderType is replaced with "" before the list query.
		        String memberId = loginService.getLoginMemberId();
		        MemberResponseDto memberResponseDto = userRepository.getMemberProfile(memberId);
		        List<ArticleDto> dtos = articleRepository.getArticleListByMySelf(boardSeq, currentPage, filterType, orderType == null ? "" : orderType, memberId);
		        // Every row belongs to the caller, so each row's nickname is overwritten with the
		        // profile's current nickname rather than any value stored with the post.
		        for (ArticleDto article : dtos) {
	                article.setNickname(memberResponseDto.getNICKNAME());
	            }
		        // The count query takes no orderType because ordering does not change how many
		        // rows match; 10 own posts give exactly 1 page and 11 give 2.
		        int totalSize = articleRepository.getArticleListSizeByMySelf(boardSeq, currentPage, filterType, memberId);
		        int dividePage = totalSize / ARTICLE_PAGE_SIZE;
		        int totalPage = (totalSize % ARTICLE_PAGE_SIZE == 0) ? dividePage : dividePage + 1;

		        ArticleResponseDto responseDto = ArticleResponseDto.builder()
		                .totalArticleCnt(totalSize)
		                .totalPageCnt(totalPage)
		                .currentPage(currentPage)
		                .articleDto(dtos)
		                .build();

		        log.debug("내가 쓴 자유게시판 글 전체 목록 조회 데이터 출력={}", responseDto);
		        return responseDto;
		    }
		    
		    // 자유게시판 등록 서비스 메서드
		    @Transactional
		    public void createFreeArticle(FreeArticleRequest.Register request, List<MultipartFile> imageList, List<MultipartFile> fileList, String ip) {
		        log.debug("자유게시판 등록 기능 확인");
		        // The new id is the current maximum plus one, or 1 when the table is empty; with a
		        // last index of 41 the new article gets 42. The read and the insert are separate
		        // steps, so two registrations running at the same moment can compute the same id.
		        // A failed file check or write later on rolls the article row back.
		        BigDecimal id = articleRepository.getArticleLastIndex();
		        if (id == null) {
		            id = BigDecimal.ONE;
		        } else {
		            id = id.add(BigDecimal.ONE);
		        }
		        // The member id stored on the row is what updateArticle and deleteArticle later
		        // compare against the caller to decide ownership.
		        String memberId = loginService.getLoginMemberId();
		        String memberNm = userRepository.getMemberNm(memberId);
		        // The board is fixed to 3 and the post is visible ("Y") from the start, whatever
		        // the request holds. Title and content pass through XssFilterUtil before storage;
		        // the type is copied as given.
		        articleRepository.insertFreeArticle1(
		            ArticleVO.Register1.builder()
		            .id(id)
		            .title(XssFilterUtil.cleanTitle(request.getTitle()))
		            .content(XssFilterUtil.cleanContent(request.getContent()))
		            .ip(ip)
		            .memberId(memberId)
		            .memberNm(memberNm)
		            .isShow("Y")
		            .boardSeq(new BigDecimal(3))
		            .type(request.getType())
		            .build());
		        // A missing imageList or fileList skips that part. Each
		        // file is validated before anything is written to disk, and a validation failure
		        // throws out of the loop; the rows are rolled back, but earlier files stay on disk.
		        if(imageList != null && !imageList.isEmpty()){
		            for(MultipartFile multipartFile : imageList){
		                // Validation runs per file, immediately before that file is written. The
		                // image rules live in FileValidationUtil.
		                FileValidationUtil.validateImageFile(multipartFile);
		                // The extension comes from the client's original name, but the stored name
		                // is a fresh UUID, so two uploads with the same name never collide on
		                // disk. The client's name is not used for images at all.
		                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
		                String imageName = UUID.randomUUID().toString();
		                Path serverPath = Paths.get(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + File.separator +
		                        StringUtils.cleanPath(imageName + "." + extension));
		                try {
	                        // Files.copy streams the upload into the new file. An IOException is
	                        // logged with the original name and turned into
	                        // FailToStoreFileException, which ends the registration.
	                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
		                } catch (IOException e) {
		                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
		                	throw new FailToStoreFileException();
	                    }
		                // The image row keeps the public form of the path (getPath), not the disk
		                // location (getUpload). deleteArticle later finds the disk file by taking
		                // the last segment of this value and joining it to the upload directory.
		                openPlatformAssistDeviceRepository.insertAssistDeviceImage(id, PathUrl.ARTICLE_IMAGE_PATH.getPath()
		                        + imageName + "." + extension, "MC_ARTICLE");
		            }
		        }
		        if(fileList != null && !fileList.isEmpty()) {
	                // Year and month are read once for the whole batch. Calendar.MONTH is
	                // zero-based, so a March upload stores "3", not "2".
	                Calendar calendar = Calendar.getInstance();
	                int year = calendar.get(Calendar.YEAR);
	                int month = calendar.get(Calendar.MONTH) + 1;
		            for(MultipartFile multipartFile : fileList){
		                // Attachments are checked as DOCUMENT files, a separate rule set from the
		                // image check above.
		                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);
		                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
		                String fileName = UUID.randomUUID().toString();
		                Path serverPath = Paths.get(PathUrl.ARTICLE_FILE_PATH.getUpload() + File.separator +
		                        StringUtils.cleanPath(fileName + "." + extension));
		                try {
	                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
		                } catch (IOException e) {
		                    e.printStackTrace();
		                    log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
		                    throw new FailToStoreFileException();
	                    }
		                // The profile is fetched again for each file only to put the nickname on
		                // the attach row; it is the same member on every pass.
		                MemberResponseDto member = userRepository.getMemberProfile(memberId);
		                // Attachment ids come from the attach table's own counter. If the last
		                // attach id is 7, the first file gets 8; that row is inserted before the
		                // next pass reads again, so the second file gets 9.
		                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
		                if (fileId == null) {
		                	fileId = BigDecimal.ONE;
		                } else {
		                	fileId = fileId.add(BigDecimal.ONE);
		                }
		                // Each file is recorded twice: in the shared attach table, tagged
		                // "MC_ARTICLE" with this article id and orderSeq 1, and in the
		                // article-file table linking the article to the attach id. Both rows store
		                // the upload disk path, which the update and delete methods later open as
		                // a File.
		                openPageRequestRepository.insertOpenPageRequestFileToAttach(
	                		OpenPageRequestVO.FileRequest.builder()
	                		.id(fileId)
	                		.uuid(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
	                		.fileName(multipartFile.getOriginalFilename())
	                		.year(Integer.toString(year))
	                		.month(Integer.toString(month))
	                		.orderSeq(new BigDecimal(1))
	                		.tableName("MC_ARTICLE")
	                		.tableSeq(id)
	                		.memberId(memberId)
	                		.nickname(member.getNICKNAME())
	                		.build());
		                // fileSize is the byte count reported by MultipartFile; getArticleNew
		                // later narrows it to int for the response.
		                articleRepository.insertArticleFile(
		                		OpenPageRequestVO.OpenRequestFile.builder()
		                		.id(id)
		                		.attachId(fileId)
			                	.fileUrl(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
			                	.fileName(multipartFile.getOriginalFilename())
			                	.fileSize(new BigDecimal(multipartFile.getSize()))
			                	.build());
		            }
		        }
		        log.debug("자유게시판 등록 제목={}", request.getTitle());
		    }
		    
		    // 자유게시판 게시글 수정 서비스 메서드
		    @Transactional
		    public void updateArticle(Long id, FreeArticleRequest.Update request, List<MultipartFile> fileList) {
		        log.debug("자유게시판 게시글 수정 기능 확인");
		        // Only the author may edit. The stored member id must equal the caller's,
		        // otherwise NotHavePermissonException is thrown before anything is written; no
		        // role is consulted here.
		        String memberId = loginService.getLoginMemberId();
		        BigDecimal articleId = new BigDecimal(id);
		        ArticleVO.SelectOne article = articleRepository.getArticleOneNew(articleId);
		        if (!article.getMemberId().equals(memberId)) {
		        	throw new NotHavePermissonException();
		        }
		        // The update always sends isShow "Y", because the member request carries no
		        // visibility choice. Title and content are filtered the same way as on creation.
		        articleRepository.updateArticleById(
		        	ArticleVO.Update.builder()
		        	.title(XssFilterUtil.cleanTitle(request.getTitle()))
		        	.content(XssFilterUtil.cleanContent(request.getContent()))
		        	.isShow("Y")
		        	.memberId(memberId)
		        	.id(articleId)
		        	.type(request.getType())
		        	.build());
		        // Every existing attachment is removed on each edit, whether or not new files are
		        // sent. After a fully successful edit, the article therefore holds only the files
		        // in fileList.
		        List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
				for (OpenPlatformAssistDeviceVO.FileResponse articleFile : articleFileList) {
	            	// The stored fileUrl is the disk path.
	            	File file = new File(articleFile.getFileUrl());
	            	// The rows go only together with a successful disk delete. deleteArticleFile
	            	// is called with the article id, not the file's own id, while the attach row
	            	// is removed by its attach id. A file already missing from disk just logs and
	            	// keeps both rows.
	            	if(file.exists()){
	                    if(file.delete()){
	                    	articleRepository.deleteArticleFile(articleId);
	                    	openPageRequestRepository.deleteAttachByOpenPageRequestId(articleFile.getAttachId());
	                        log.debug("파일 삭제 성공" + articleFile.getName());
	                    }else{
	                    	// A file that exists but cannot be deleted aborts the whole edit here.
	                    	throw new CannotDeleteFileException();
	                    }
	                }else{
	                	log.debug("존재하지 않는 파일입니다.");
	                }
				}
			    // New uploads follow the same steps as in createFreeArticle: validate, write under
			    // a UUID name, take the next attach id, then insert the attach row and the
			    // article-file row for this article. This method takes no image list.
			    if(fileList != null && !fileList.isEmpty()) {
		                Calendar calendar = Calendar.getInstance();
		                int year = calendar.get(Calendar.YEAR);
		                int month = calendar.get(Calendar.MONTH) + 1;
			            for(MultipartFile multipartFile : fileList){
			                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);
			                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
			                String fileName = UUID.randomUUID().toString();
			                Path serverPath = Paths.get(PathUrl.ARTICLE_FILE_PATH.getUpload() + File.separator +
			                        StringUtils.cleanPath(fileName + "." + extension));
			                try {
		                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
			                } catch (IOException e) {
			                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
			                    throw new FailToStoreFileException();
		                    }
			                MemberResponseDto member = userRepository.getMemberProfile(memberId);
			                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
			                // Same counter rule in one expression: an empty table (null) gives 1,
			                // otherwise the last id plus one.
			                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
			                openPageRequestRepository.insertOpenPageRequestFileToAttach(
		                		OpenPageRequestVO.FileRequest.builder()
		                		.id(fileId)
		                		.uuid(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
		                		.fileName(multipartFile.getOriginalFilename())
		                		.year(Integer.toString(year))
		                		.month(Integer.toString(month))
		                		.orderSeq(new BigDecimal(1))
		                		.tableName("MC_ARTICLE")
		                		.tableSeq(articleId)
		                		.memberId(memberId)
		                		.nickname(member.getNICKNAME())
		                		.build());
			                articleRepository.insertArticleFile(
			                		OpenPageRequestVO.OpenRequestFile.builder()
			                		.id(articleId)
			                		.attachId(fileId)
				                	.fileUrl(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
				                	.fileName(multipartFile.getOriginalFilename())
				                	.fileSize(new BigDecimal(multipartFile.getSize()))
				                	.build());
			            }
			        }
			    log.debug("자유게시판 게시글 수정 제목={}", request.getTitle());
		    }
		    
		    // 자유게시판 게시글 삭제 서비스 메서드
		    @Transactional
		    public void deleteArticle(Long id) {
		    	log.debug("자유게시판 삭제 기능 확인");
	            // The role is read first so that the check below can let a non-author through when
	            // that caller is not a plain user.
	            String memberId = loginService.getLoginMemberId();
	            String role = userRepository.getMemberRole(memberId);
		        BigDecimal articleId = new BigDecimal(id);
		        ArticleVO.SelectOne article = articleRepository.getArticleOneNew(articleId);
		        // The author may always delete. Anyone else may delete only when their role is not
		        // "ROLE_USER": a caller with any other role passes even on someone else's post,
		        // while a ROLE_USER caller on a foreign post gets NotHavePermissonException.
		        if (!article.getMemberId().equals(memberId) && role.equals("ROLE_USER")) {
		        	throw new NotHavePermissonException();
		        }
		        // Article images are removed first, before attachments, comments and the article
		        // row.
		        List<OpenPlatformAssistDeviceVO.DeviceImage> articleImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageListByArticle(articleId);
		        for (OpenPlatformAssistDeviceVO.DeviceImage articleImage : articleImageList) {
	            	try {
	            		// getFile returns the URL's path plus any query, and the code keeps only
	            		// the text after the last slash. A path ending in /images/abc.png yields
	            		// abc.png, which is then looked up in the upload directory.
	            		String imageName = new URL(articleImage.getImageUrl()).getFile();
	            		imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
	            			File image = new File(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);
	            			if(image.exists()){
	                            if(image.delete()){
	                            	// The row delete is called with the article id and table name
	                            	// rather than this image, and it runs again on each pass that
	                            	// finds a file.
	                            	openPlatformAssistDeviceRepository.deleteAssistDeviceImage(articleId, "MC_ARTICLE");
	                                log.debug("파일 삭제 성공" + imageName);
	                            }else{
	                            	// An image that exists but cannot be deleted throws out of the
	                            	// method, so attachments, comments and the article are not
	                            	// reached.
	                            	throw new CannotDeleteFileException();
	                            }
	                        }else{
	                        	// When the file is already gone from disk, the row is still
	                        	// removed so the post leaves nothing behind in the database.
	                        	openPlatformAssistDeviceRepository.deleteAssistDeviceImage(articleId, "MC_ARTICLE");
	                        	log.debug("존재하지 않는 파일입니다.");
	                        }
	            		} catch(MalformedURLException e) {
	                			log.error(e.getMessage());
	                    	}
		            }
		            // Attachment cleanup mirrors updateArticle, except that a file missing from
		            // disk still has its article-file and attach rows deleted here, because the
		            // article itself is going away.
		            List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
		            for (OpenPlatformAssistDeviceVO.FileResponse articleFile : articleFileList) {
		            	File file = new File(articleFile.getFileUrl());
		            	if(file.exists()){
		                    if(file.delete()){
		                    	articleRepository.deleteArticleFile(articleId);
		                    	openPageRequestRepository.deleteAttachByOpenPageRequestId(articleFile.getAttachId());
		                        log.debug("파일 삭제 성공" + articleFile.getName());
		                    }else{
		                    	throw new CannotDeleteFileException();
		                    }
		                }else{
		                	articleRepository.deleteArticleFile(articleId);
	                    	openPageRequestRepository.deleteAttachByOpenPageRequestId(articleFile.getAttachId());
	                    	log.debug("존재하지 않는 파일입니다.");
		                }
		            }
		            // Comments are taken from the ids that getCommentImageListindex returns for
		            // this article and table. For each one, its images are deleted from disk and
		            // from the rows, then the comment row itself.
		            List<CommentVO.OpenRequestCommentImageindex> commentindexList = commentRepository.getCommentImageListindex(articleId, "MC_ARTICLE");
		            for (CommentVO.OpenRequestCommentImageindex commentindex : commentindexList) {
		            	try{
		            		List<CommentVO.OpenRequestCommentImage> commentImageList = commentRepository.getCommentImageList(commentindex.getCommentSeq());
		            		for (CommentVO.OpenRequestCommentImage commentImage : commentImageList) {
				            	try {
				            		// Same name recovery as for article images: the last path
				            		// segment of the stored URL, looked up in the article image
				            		// upload directory.
				            		String imageName = new URL(commentImage.getImageUrl()).getFile();
				            		imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
				            			File image = new File(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);
				            			if(image.exists()){
				                            if(image.delete()){
				                            	// deleteCommentImage is keyed by comment id, so it
				                            	// is called once per image of the same comment.
				                            	commentRepository.deleteCommentImage(commentindex.getCommentSeq());
				                                log.debug("파일 삭제 성공" + imageName);
				                            }else{
				                            	throw new CannotDeleteFileException();
				                            }
				                        }else{
				                        	commentRepository.deleteCommentImage(commentindex.getCommentSeq());
				                        	log.debug("존재하지 않는 파일입니다.");
				                        }
				            		} catch(MalformedURLException e) {
				                			log.error(e.getMessage());
				                    }
				            	}
		            		// The comment row is deleted only after all of its images were handled
		            		// without an uncaught exception.
		            		commentRepository.deleteComment(commentindex.getCommentSeq());
		            		}catch(Exception e) {
	            			log.error(e.getMessage());
		            		}
		            }
		        // The article row is removed first, then every comment under this article id for
		        // "MC_ARTICLE". This runs whether or not the loop above removed anything.
		        articleRepository.deleteArticleById(articleId);
		        articleRepository.deleteCommentById(articleId, "MC_ARTICLE");
		    }
		    
		 // 자유게시판 게시글에 대한 댓글 등록 서비스 메서드
		    @Transactional 
		    public void createComment(CommentRequest.Register request, List<MultipartFile> imageList) {
		    	log.debug("댓글 생성 기능 확인");
		    	String memberId = loginService.getLoginMemberId();
		    	// Comment ids use the same maximum-plus-one rule as articles, read from the
		    	// comment table's own last index.
		    	BigDecimal id = commentRepository.getCommentLastIndex();
		        if(id == null){
		        	id = BigDecimal.ONE;
		        }else{
		        	id = id.add(BigDecimal.ONE);
		        }
		    	// Top-level shape: parent 0, depth 1, depthOrder 1. getAllCommentList lists depth
		    	// 1 as comments and depth 2 as replies grouped by parentCommentId. tableId is the
		    	// article id, the same value used below to look up the author.
		    	commentRepository.insertCommentToOpenRequest(
					CommentVO.OpenRequest.builder()
					.id(id)
					.parentCommentId(new BigDecimal(0))
					.depth(new BigDecimal(1))
					.depthOrder(new BigDecimal(1))
					.tableName("MC_ARTICLE")
			    	.tableId(new BigDecimal(request.getId()))
			    	.content(XssFilterUtil.cleanComment(request.getContent()))
			    	.memberId(memberId)
			    	.build());
		    	// Comment images get the same validation and UUID naming as article images and are
		    	// written into the article image directory.
		    	if(imageList != null && !imageList.isEmpty()){
			            for(MultipartFile multipartFile : imageList){
			                FileValidationUtil.validateImageFile(multipartFile);
			                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
			                String imageName = UUID.randomUUID().toString();
			                Path serverPath = Paths.get(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + File.separator +
			                        StringUtils.cleanPath(imageName + "." + extension));
			                try {
		                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
			                } catch (IOException e) {
			                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
			                	throw new FailToStoreFileException();
		                    }
			                // Each image row links the public path to the new comment's id.
			                commentRepository.insertCommentImage(
			                	PathUrl.ARTICLE_IMAGE_PATH.getPath()+imageName+"."+extension,
								id
			                );
			            }
			        }
		    	// The alarm goes to the article author and names the commenter. A comment on a
		    	// missing article fails here with a NullPointerException, after the comment and its
		    	// images have been stored, and the transaction rolls them back.
		    	ArticleVO.SelectOne info = articleRepository.getArticleOneNew(new BigDecimal(request.getId()));
		    	// The commenter's profile supplies the sender name on the alarm. The article's
		    	// stored author and title set the recipient and alarm title, and the comment text
		    	// is filtered again with cleanComment for the alarm body.
		    	MemberResponseDto member = userRepository.getMemberProfile(memberId);
		    	alarmRepository.insertBoardAlarm(
	    			AlarmVO.Board.builder()
	    			.receiveMemberId(info.getMemberId())
	    			.sendMemberId(memberId)
	    			.sendMemberName(member.getNICKNAME())
	    			.title(info.getTitle())
	    			.tableName("MC_ARTICLE")
	    			.tableSeq(new BigDecimal(request.getId()))
	    			.content(XssFilterUtil.cleanComment(request.getContent()))
	    			.build());
		    	log.debug("요청한 내용={}",request.getContent());
		    }
		 // 자유게시판 게시글에 대한 댓글 조회 서비스 메서드
		    @Transactional(readOnly = true)
		    public CommentResponse.Info getAllCommentList(Long id, int page, int size) {
		    	log.debug("아이디어 글 댓글 목록 조회 기능 확인");
		    	// memberId is null for a reader who is not logged in. In that case no like lookups
		    	// run and every isLiked stays "N".
		    	String memberId = loginService.getLoginMemberId();
		    	// Loads one page of top-level comments (depth 1) for this article; page and size
		    	// are passed through as given.
		    	List<CommentVO.OpenRequestComment> commentList = commentRepository.getAllCommentList(
		    		CommentVO.OpenRequestCommentRequest
		    		.builder()
		    		.id(new BigDecimal(id))
		    		.page(page)
		    		.size(size)
		    		.depth(new BigDecimal(1))
		    		.tableName("MC_ARTICLE")
		    		.build());
		    	List<CommentResponse.Comment> resultList = new ArrayList<>();
		    	// A fresh SimpleDateFormat per call, which never leaves this method; dates render
		    	// as year-month-day with dashes.
		    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    	for (CommentVO.OpenRequestComment comment : commentList) {
		    		String isLiked = "N";
		    		// Per top-level comment, this loop issues up to four queries: images, like
		    		// check, replies and like count. Each reply adds up to three more. A page of
		    		// 10 comments with 2 replies each, read by a logged-in member, costs 2 + 40 +
		    		// 60 = 102 queries including the list and the total.
		    		List<CommentVO.OpenRequestCommentImage> images = commentRepository.getCommentImageList(comment.getCommentId());
		    		List<String> imageResultList = new ArrayList<>();
		    		for(CommentVO.OpenRequestCommentImage commentImage: images) {
		    			imageResultList.add(commentImage.getImageUrl());
		    		}
		    		if(memberId!=null) {
		    			int likedCount = commentRepository.checkIsMemberAndComment(
		    					CommentVO.PushLike
		    					.builder()
		    					.tableName("COMMENTS")
		    					.id(comment.getCommentId())
		    					.memberId(memberId)
		    					.build());
			    		// "Y" only when the lookup counts exactly one like row for this member and
			    		// comment.
			    		if (likedCount == 1) {
			    			isLiked = "Y";
			    		}
		    		}
		    		// Every reply of the comment is fetched; the statement does not page replies.
		    		List<CommentVO.OpenRequestComment> reCommentList = commentRepository.getAllReCommentList(
		    			CommentVO.OpenRequestReCommentRequest
		    			.builder()
		    			.id(new BigDecimal(id))
		    			.page(page)
		    			.size(size)
		    			.depth(new BigDecimal(2))
		    			.tableName("MC_ARTICLE")
		    			.parentCommentId(comment.getCommentId())
		    			.build());
		    			// Replies are built like comments but without a nested list, so at most
		    			// two levels are returned.
		    			List<CommentResponse.ReComment> reCommentResponseList = new ArrayList<>();
		    			if(!reCommentList.isEmpty()) {
		    				for (CommentVO.OpenRequestComment reComment : reCommentList) {
		    					String reCommentIsLiked = "N";
		    					if(memberId!=null) {
		    						int likedCount = commentRepository.checkIsMemberAndComment(
		    								CommentVO.PushLike
		    								.builder()
		    								.tableName("COMMENTS")
		    								.id(reComment.getCommentId())
		    								.memberId(memberId)
		    								.build());
		    						if (likedCount == 1) {
		    							reCommentIsLiked = "Y";
		    						}
		    					}
		    					List<CommentVO.OpenRequestCommentImage> recommentImageList = commentRepository.getCommentImageList(reComment.getCommentId());
		    					List<String> imageReCommentResultList = new ArrayList<>();
		    					for(CommentVO.OpenRequestCommentImage commentImage: recommentImageList) {
		    						imageReCommentResultList.add(commentImage.getImageUrl());
		    					}
		    					// likeCount is the reply's total number of likes from all members,
		    					// independent of whether this reader liked it.
		    					int likeCount = commentRepository.countMemberAndComment(reComment.getCommentId());
		    					CommentResponse.ReComment reCommentResponse = CommentResponse.ReComment.builder()
									.id(reComment.getCommentId().longValue())
									.nickname(reComment.getNickname())
									.role(OpenPlatformAssistDeviceService.getMemberType(reComment.getRole()))
									.memberId(reComment.getMemberId())
									.imageList(imageReCommentResultList)
									.content(reComment.getContent())
									.registerDate(formatter.format(reComment.getRegisterDate()))
									.isLiked(reCommentIsLiked)
									.likeCount(likeCount)
									.build();
		    					reCommentResponseList.add(reCommentResponse);
		    				}
		    			}
		    			// The comment's own total likes, counted the same way as for replies.
		    			int likeCount = commentRepository.countMemberAndComment(comment.getCommentId());
		    			CommentResponse.Comment result = CommentResponse.Comment.builder()
		    				.id(comment.getCommentId().longValue())
		    				.nickname(comment.getNickname())
		    				.role(OpenPlatformAssistDeviceService.getMemberType(comment.getRole()))
		    				.memberId(comment.getMemberId())
		    				.imageList(imageResultList)
		    				.content(comment.getContent())
		    				.registerDate(formatter.format(comment.getRegisterDate()))
		    				.isLiked(isLiked)
		    				.likeCount(likeCount)
		    				.reCommentList(reCommentResponseList)
		    				.build();
		    			resultList.add(result);
		    	}
		    	// The total is counted separately from the page, so the client can derive page
		    	// numbers from totalSize and its own size.
		    	int commentTotalSize = commentRepository.getAllCommentListCount(new BigDecimal(id), "MC_ARTICLE");
		    	log.debug("총 댓글 목록 크기={}",commentTotalSize);
		    	return CommentResponse.Info.builder()
		    		.totalSize(commentTotalSize)
		    		.commentList(resultList)
		    		.build();
		    }
		    
	    // 자유게시판 게시글에 대한 대댓글 등록 서비스 메서드
		    @Transactional
		    public void createReComment(CommentRequest.ReComment request, List<MultipartFile> imageList) {
		    	log.debug("대댓글 작성 기능 확인");
		    	// This ensures the parent comment exists before a reply is created; when it does
		    	// not, NotFoundMemberException is thrown. A failure while storing images rolls the
		    	// reply row back.
		    	int check = commentRepository.checkIsComment(new BigDecimal(request.getCommentId()));
		        if (check == 0) {
		        	throw new NotFoundMemberException();
		        }
		    	String memberId = loginService.getLoginMemberId();
		    	// Replies draw from the same counter as top-level comments, so comments and
		    	// replies share one id sequence.
		    	BigDecimal id = commentRepository.getCommentLastIndex();
		        if(id == null){
		        	id = BigDecimal.ONE;
		        }else{
		        	id = id.add(BigDecimal.ONE);
		        }
		    	// depth 2 with the parent's id marks this row as a reply, which getAllCommentList
		    	// groups under parentCommentId. Unlike createComment, no alarm is sent for a
		    	// reply.
		    	commentRepository.insertCommentToOpenRequest(
    				CommentVO.OpenRequest.builder()
					.id(id)
					.parentCommentId(new BigDecimal(request.getCommentId()))
					.depth(new BigDecimal(2))
					.depthOrder(new BigDecimal(1))
					.tableName("MC_ARTICLE")
			    	.tableId(new BigDecimal(request.getId()))
			    	.content(XssFilterUtil.cleanComment(request.getContent()))
			    	.memberId(memberId)
			    	.build());
		    	if(imageList != null && !imageList.isEmpty()){
			            for(MultipartFile multipartFile : imageList){
			                FileValidationUtil.validateImageFile(multipartFile);
			                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
			                String imageName = UUID.randomUUID().toString();
			                Path serverPath = Paths.get(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + File.separator +
			                        StringUtils.cleanPath(imageName + "." + extension));
			                try {
		                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
			                } catch (IOException e) {
			                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
			                	throw new FailToStoreFileException();
		                    }
			                commentRepository.insertCommentImage(
			                	PathUrl.ARTICLE_IMAGE_PATH.getPath()+imageName+"."+extension,
								id
			                );
			            }
			        }
		    	log.debug("대댓글 작성 내용={}",request.getContent());
		    }
		    
		    // 게시판 타입 자유게시판에 대한 관리자 리스트 조회 dto
		    public FreeArticleResponse.Info getFreeArticleAdminList(FreeArticleRequest.Get request) throws ParseException{
		    	log.debug("관리자 게시글 목록 리스트 출력 기능 확인");
		    	// Start and end dates must be yyyy-MM-dd when present; a malformed value throws
		    	// ParseException to the caller. A null keyword or nickname becomes "", so the
		    	// repository always receives a string.
		    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		    	List<OpenPageRequestVO.Free> articleList = articleRepository.getArticleListToAdmin(
	    			request.getBoardSeq(),
	    			request.getIsShow(),
	    			request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
	    			request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
	    			request.getKeyword() == null ? "" : request.getKeyword(),
	    			request.getNickname() ==null ? "" : request.getNickname(),
	    			request.getPage(),
	    			request.getSize());
		    	// The same filters are rebuilt for the count, and each date is parsed a second
		    	// time, so both queries filter identically.
		    	int totalSize = articleRepository.getArticleListToAdminCount(
	    			request.getBoardSeq(),
	    			request.getIsShow(),
	    			request.getStartDate() != null ? format.parse(request.getStartDate()) : null,
	    			request.getEndDate() != null ? format.parse(request.getEndDate()) : null,
	    			request.getKeyword() == null ? "" : request.getKeyword(),
	    			request.getNickname() ==null ? "" : request.getNickname());
	    		List<FreeArticleResponse.Category> responseList = new ArrayList<>();
		    	for (OpenPageRequestVO.Free free : articleList) {
		    		// The file count is looked up per row, one extra query per article on the
		    		// page. A null from that query is shown as 0.
		    		Integer fileCount = articleRepository.getArticleFileCount(free.getId());
		    		// id and viewCount are narrowed to int, and registerDate is formatted
		    		// yyyy-MM-dd.
		    		responseList.add(FreeArticleResponse.Category.builder()
		    			.id(free.getId().intValue())
		    			.isShow(free.getIsShow())
		    			.title(free.getTitle())
		    			.registerDate(format.format(free.getRegisterDate()))
		    			.nickname(free.getNickname())
		    			.fileCount(fileCount == null ? 0 : fileCount)
		    			.viewCount(free.getViewCount().intValue())
		    			.build());
		    	}
		    	log.debug("총 게시글 목록 갯수={}",totalSize);
		    	return FreeArticleResponse.Info.builder()
	    			.totalSize(totalSize)
	    			.articleList(responseList)
	    			.build();
		    }
		    
		    // 게시판 타입 자유게시판에 대한 관리자 상세 조회 dto
		    public FreeArticleResponse.Detail getArticleOne(Long id) {
		    	log.debug("관리자 게시글 상세 기능 조회 확인");
		    	// Returns the stored article for the admin editor, including the visibility flag
		    	// and the attachment rows exactly as the repository returns them. Unlike
		    	// getArticleNew, it leaves the view count alone and looks up no neighbours.
		    	BigDecimal articleId = new BigDecimal(id);
		    	OpenPageRequestVO.SelectOne article =  articleRepository.getArticleById(articleId);
		    	// Only the image URLs are kept from the image rows.
		    	List<OpenPlatformAssistDeviceVO.DeviceImage> articleImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageListByArticle(articleId);
		    	List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
		    	List<String> imageList = new ArrayList<String>();
		    	for(OpenPlatformAssistDeviceVO.DeviceImage image : articleImageList) {
		    		imageList.add(image.getImageUrl());
		    	}
		    	log.debug("해당 게시글의 id값={}",articleId);
		    	return FreeArticleResponse.Detail.builder()
	    			.id(article.getId())
	    			.isShow(article.getIsShow())
	    			.nickname(article.getNickname())
	    			.title(article.getTitle())
	    			.content(article.getContent())
	    			.imageList(imageList)
	    			.fileList(articleFileList)
	    			.type(article.getType())
	    			.build(); 
		    }
		    
		    // 관리자 페이지에서 자유게시판 게시글 생성 서비스 메서드
		    @Transactional
		    public void createArticle(ArticleRequest.Register request, List<MultipartFile> imageList, List<MultipartFile> fileList, String ip) {
		    	log.debug("관리자페이지에서 자유게시판 게시글 생성 기능 확인");
		        // Admin creation reverses the free-board order: inline images and files are
		        // handled first, and the article row is inserted last with the rewritten content.
		        // The attach and article-file rows below therefore carry this id before the
		        // article row is written.
		        BigDecimal id = articleRepository.getArticleLastIndex();
		        if (id == null) {
		        	id = BigDecimal.ONE;
		        } else {
		            id = id.add(BigDecimal.ONE);
		        }
		        String memberId = loginService.getLoginMemberId();
		        String memberNm = userRepository.getMemberNm(memberId);
		        // The content is parsed as HTML so that inline images can be relocated. Each img
		        // src is treated as a local file path.
		        Document doc = Jsoup.parse(request.getContent());
		        Elements images = doc.select("img[src]");
		        for (Element img : images) {
		            String src = img.attr("src");
		            File oldFile = new File(src);
		            // Only sources that exist and resolve inside TMP_IMAGE_DIRECTORY are moved;
		            // any other src in the markup is left as written.
		            if (oldFile.exists() && isInsideDirectory(oldFile, TMP_IMAGE_DIRECTORY)) {
		                // The moved file keeps its name, so the new src is the upload directory
		                // followed by that name.
		                String newSrc = PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + oldFile.getName();
		                File newFile = new File(newSrc);
		                try {
		                    // A failed move is only logged. Images still in the temporary
		                    // directory at the next whole minute are deleted by deleteTmpImage, so
		                    // the move has to happen before then.
		                    Files.move(oldFile.toPath(), newFile.toPath(), REPLACE_EXISTING);
		                } catch (IOException e) {
		                    log.error("Error 발생 : 입출력 오류");
		                }
		                // The src is rewritten for every source that passed the check above,
		                // whether or not the move succeeded.
		                img.attr("src", newSrc);
		            }
		        }
		        // Attachments are stored exactly as in createFreeArticle, keyed to the id computed
		        // above.
		        if(fileList != null && !fileList.isEmpty()) {
	                Calendar calendar = Calendar.getInstance();
	                int year = calendar.get(Calendar.YEAR);
	                int month = calendar.get(Calendar.MONTH) + 1;
		            for(MultipartFile multipartFile : fileList){
		                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);
		                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
		                String fileName = UUID.randomUUID().toString();
		                Path serverPath = Paths.get(PathUrl.ARTICLE_FILE_PATH.getUpload() + File.separator +
		                        StringUtils.cleanPath(fileName + "." + extension));
		                try {
	                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
		                } catch (IOException e) {
		                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
		                    throw new FailToStoreFileException();
		                }
		                MemberResponseDto member = userRepository.getMemberProfile(memberId);
		                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
		                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
						openPageRequestRepository.insertOpenPageRequestFileToAttach(
	                		OpenPageRequestVO.FileRequest.builder()
	                		.id(fileId)
	                		.uuid(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
	                		.fileName(multipartFile.getOriginalFilename())
	                		.year(Integer.toString(year))
	                		.month(Integer.toString(month))
	                		.orderSeq(new BigDecimal(1))
	                		.tableName("MC_ARTICLE")
	                		.tableSeq(id)
	                		.memberId(memberId)
	                		.nickname(member.getNICKNAME())
	                		.build());
		                articleRepository.insertArticleFile(
		                		OpenPageRequestVO.OpenRequestFile.builder()
		                		.id(id)
		                		.attachId(fileId)
			                	.fileUrl(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
			                	.fileName(multipartFile.getOriginalFilename())
			                	.fileSize(new BigDecimal(multipartFile.getSize()))
			                	.build());
		            }
		        }
		        // The stored content is the rewritten document serialized by doc.html() and then
		        // filtered, so saved img sources point at the upload directory. Board and
		        // visibility come from the request instead of being fixed.
		        articleRepository.insertFreeArticle1(
			        ArticleVO.Register1.builder()
			        .id(id)
			        .title(XssFilterUtil.cleanTitle(request.getTitle()))
			        .content(XssFilterUtil.cleanContent(doc.html()))
			        .ip(ip)
			        .memberId(memberId)
			        .memberNm(memberNm)
			        .isShow(request.getIsShow())
			        .boardSeq(new BigDecimal(request.getBoardSeq()))
			        .type(request.getType())
			        .build()
		        );
		        log.debug("자유게시판 새로 생긴 article의 id값={}",id);
		    }
		    
		    // 게시판 타입 자유게시판에 대한 관리자 페이지 게시글 수정 서비스 메서드
		    @Transactional
		    public void updateArticleAdmin(Long id, FreeArticleRequest.Update request, List<MultipartFile> fileList) {
		        log.debug("관리자 게시글 수정 기능 확인");
		        // There is no ownership check here. The caller's id is sent with the update, and
		        // visibility comes from the request instead of being forced to "Y".
		        String memberId = loginService.getLoginMemberId();
		        BigDecimal articleId = new BigDecimal(id);
		        articleRepository.updateArticleById(
		        	ArticleVO.Update.builder()
		        	.title(XssFilterUtil.cleanTitle(request.getTitle()))
		        	.content(XssFilterUtil.cleanContent(request.getContent()))
		        	.isShow(request.getIsShow())
		        	.memberId(memberId)
		        	.id(articleId)
		        	.type(request.getType())
		        	.build());
		        // Existing attachments are cleared as in updateArticle. Rows go only with a
		        // successful disk delete, a missing file only logs, and a file that cannot be
		        // deleted aborts the edit.
		        List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
				for (OpenPlatformAssistDeviceVO.FileResponse articleFile : articleFileList) {
	            	File file = new File(articleFile.getFileUrl());
	            	if(file.exists()){
	                    if(file.delete()){
	                    	articleRepository.deleteArticleFile(articleId);
	                    	openPageRequestRepository.deleteAttachByOpenPageRequestId(articleFile.getAttachId());
	                        log.debug("파일 삭제 성공" + articleFile.getName());
	                    }else{
	                    	throw new CannotDeleteFileException();
	                    }
	                }else{
	                	log.debug("존재하지 않는 파일입니다.");
	                }
				}
			    // New uploads are stored with the same steps as in updateArticle.
			    if(fileList != null && !fileList.isEmpty()) {
		                Calendar calendar = Calendar.getInstance();
		                int year = calendar.get(Calendar.YEAR);
		                int month = calendar.get(Calendar.MONTH) + 1;
			            for(MultipartFile multipartFile : fileList){
			                FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.DOCUMENT);
			                String extension = FileValidationUtil.getExtension(multipartFile.getOriginalFilename());
			                String fileName = UUID.randomUUID().toString();
			                Path serverPath = Paths.get(PathUrl.ARTICLE_FILE_PATH.getUpload() + File.separator +
			                        StringUtils.cleanPath(fileName + "." + extension));
			                try {
		                        Files.copy(multipartFile.getInputStream(), serverPath, REPLACE_EXISTING);
			                } catch (IOException e) {
			                	log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
			                    throw new FailToStoreFileException();
		                    }
			                MemberResponseDto member = userRepository.getMemberProfile(memberId);
			                BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
			                fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
			                openPageRequestRepository.insertOpenPageRequestFileToAttach(
		                		OpenPageRequestVO.FileRequest.builder()
		                		.id(fileId)
		                		.uuid(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
		                		.fileName(multipartFile.getOriginalFilename())
		                		.year(Integer.toString(year))
		                		.month(Integer.toString(month))
		                		.orderSeq(new BigDecimal(1))
		                		.tableName("MC_ARTICLE")
		                		.tableSeq(articleId)
		                		.memberId(memberId)
		                		.nickname(member.getNICKNAME())
		                		.build());
			                articleRepository.insertArticleFile(
			                		OpenPageRequestVO.OpenRequestFile.builder()
			                		.id(articleId)
			                		.attachId(fileId)
				                	.fileUrl(PathUrl.ARTICLE_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
				                	.fileName(multipartFile.getOriginalFilename())
				                	.fileSize(new BigDecimal(multipartFile.getSize()))
				                	.build());
			            }
			        }
			    log.debug("관리자 게시글 수정할 아이디값={}",articleId);
		    }
		    
		    // 게시판 타입 자유게시판에 대한 관리자 페이지 게시글 삭제 서비스 메서드
		    @Transactional
		    public void deleteArticleAdmin(Long id) {
		    	log.debug("관리자 게시글 삭제 기능 확인");
	            // Unlike deleteArticle, there is no permission check. A missing article image or
	            // attachment file only logs, and its rows are removed only alongside a successful
	            // disk delete.
	            BigDecimal articleId = new BigDecimal(id);
		        List<OpenPlatformAssistDeviceVO.DeviceImage> articleImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageListByArticle(articleId);
		        for (OpenPlatformAssistDeviceVO.DeviceImage articleImage : articleImageList) {
	            	try {
	            		String imageName = new URL(articleImage.getImageUrl()).getFile();
	            		imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
	            			File image = new File(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);
	            			if(image.exists()){
	                            if(image.delete()){
	                            	// Called with the article id and table name, as in
	                            	// deleteArticle, once for every image whose file was deleted.
	                            	openPlatformAssistDeviceRepository.deleteAssistDeviceImage(articleId, "MC_ARTICLE");
	                                log.debug("파일 삭제 성공" + imageName);
	                            }else{
	                            	throw new CannotDeleteFileException();
	                            }
	                        }else{
	                        	log.debug("존재하지 않는 파일입니다.");
	                        }
	            		} catch(MalformedURLException e) {
	                			log.error(e.getMessage());
	                    	}
	            	}
	            List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
			    for (OpenPlatformAssistDeviceVO.FileResponse articleFile : articleFileList) {
			    	// The stored fileUrl is the disk path written at upload time, so it is opened
			    	// directly.
			    	File file = new File(articleFile.getFileUrl());
			        if(file.exists()){
		                if(file.delete()){
		                	articleRepository.deleteArticleFile(articleId);
		                    openPageRequestRepository.deleteAttachByOpenPageRequestId(articleFile.getAttachId());
		                    log.debug("파일 삭제 성공" + articleFile.getName());
		                }else{
		                	throw new CannotDeleteFileException();
		                 }
			        }else{
		            	log.debug("존재하지 않는 파일입니다.");
			        }
			    }
			    // Comment cleanup matches deleteArticle, including removing the row of a comment
			    // image whose file is missing. A failing comment is logged and the rest continue.
			    List<CommentVO.OpenRequestCommentImageindex> commentindexList = commentRepository.getCommentImageListindex(articleId, "MC_ARTICLE");
			     for (CommentVO.OpenRequestCommentImageindex commentindex : commentindexList) {
			        try{
			        	List<CommentVO.OpenRequestCommentImage> commentImageList = commentRepository.getCommentImageList(commentindex.getCommentSeq());
			        	for (CommentVO.OpenRequestCommentImage commentImage : commentImageList) {
			        		try {
			        			String imageName = new URL(commentImage.getImageUrl()).getFile();
			        			imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
			        			File image = new File(PathUrl.ARTICLE_IMAGE_PATH.getUpload() + "/" + imageName);
			        			if(image.exists()){
			        			    if(image.delete()){
			                            commentRepository.deleteCommentImage(commentindex.getCommentSeq());
			        			       log.debug("파일 삭제 성공" + imageName);
			        			   }else{
			        						throw new CannotDeleteFileException();
			        			   }
						} else{
							commentRepository.deleteCommentImage(commentindex.getCommentSeq());
							log.error("존재하지 않는 파일입니다.");
							}
					} catch (MalformedURLException e) {
						log.error(e.getMessage());
					}
			}
					// Reached only when every image of this comment was handled without an
					// uncaught exception.
					commentRepository.deleteComment(commentindex.getCommentSeq());
				} catch (Exception e) {
					log.error(e.getMessage());
				}
			}
			// The article and then its "MC_ARTICLE" comments are deleted after all file work. An
			// exception that escapes the image or attachment loops leaves them in place.
			articleRepository.deleteArticleById(articleId);
			articleRepository.deleteCommentById(articleId, "MC_ARTICLE");
			log.debug("관리자 게시글 삭제 아이디값={}",articleId);
			}
		    
		    /**
			 * -----------------------------------------------------------------------<br>
			 * <b>게시판에 대한 리스트 조회</b><br>
			 * <pre> 
			 *	공지사항 및 자료실 리스트 조회 기능
			 * </pre>
			 * @method : getArticleAllList<br>
			 * @param request
			 * @return ArticleResponse.Info<br>
			 * -----------------------------------------------------------------------
			 */
		    public ArticleResponse.Info getArticleAllList(ArticleRequest.Search request) {
		    	// A null keyword becomes "" for both queries. filterType is passed to both
		    	// unchanged, and orderType only to the list query.
		    	log.debug("공지사항 || 자료실 목록 조회 기능 확인");
		    	List<ArticleVO.Select> articleList = articleRepository.getArticleNew(
		    		request.getBoardSeq(),
		    		request.getFilterType(),
		    		request.getKeyword() == null ? "" : request.getKeyword(),
		    		request.getOrderType(),
		    		request.getPage(),
		    		request.getSize());
		    	int totalSize = articleRepository.getArticleNewCount(
		    		request.getBoardSeq(),
		    		request.getFilterType(),
		    		request.getKeyword() == null ? "" : request.getKeyword());
		    	// The list shows dates with dots (yyyy.MM.dd), unlike the dash formats of the
		    	// detail and admin views.
		    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		    	List<ArticleResponse.Category> responseList = new ArrayList<>();
		    		for (ArticleVO.Select response : articleList) {
		    			// id and viewCount are narrowed to int, and isAttach is passed through as
		    			// the repository supplies it.
		    			responseList.add(
		    				ArticleResponse.Category.builder()
				    			.id(response.getId().intValue())
				    			.type(response.getType())
				    			.title(response.getTitle())
				    			.nickname(response.getNickname())
				    			.registerDate(formatter.format(response.getRegisterDate()))
				    			.isAttach(response.getIsAttach())
				    			.viewCount(response.getViewCount().intValue())
				    			.build());
		    		}
		    		log.debug("공지사항 || 자료실의 총 갯수={}",totalSize);
		    		return ArticleResponse.Info
		    			.builder()
		    			.totalSize(totalSize)
		    			.articleList(responseList)
		    			.build();
		    	}
		    
		    /**
			 * -----------------------------------------------------------------------<br>
			 * <b>게시글 조회(기능)</b><br>
			 * <pre> 
			 *	공지사항 및 자료실 게시글의 디테일 뷰
			 * </pre>
			 * @method : getArticleNew<br>
			 * @param id
			 * @return ArticleResponse.Detail<br>
			 * -----------------------------------------------------------------------
			 */
		    public ArticleResponse.Detail getArticleNew(Long id){
		    	log.debug("공지사항 || 자료실 상세조회 기능 확인");
		    	BigDecimal articleId = new BigDecimal(id);
		    	// Builds the public detail view from the article, its image URLs, its file
		    	// metadata, its neighbours and a view-count increment.
		    	ArticleVO.SelectOne article = articleRepository.getArticleOneNew(articleId);
		    	List<OpenPlatformAssistDeviceVO.DeviceImage> articleImageList = openPlatformAssistDeviceRepository.getAssistDeviceImageListByArticle(articleId);
		    	List<OpenPlatformAssistDeviceVO.FileResponse> articleFileList = articleRepository.getArtcileFileById(articleId);
		    	List<String> imageList = new ArrayList<String>();
		    	for(OpenPlatformAssistDeviceVO.DeviceImage image : articleImageList) {
		    		imageList.add(image.getImageUrl());
		    	}
		    	// Each file contributes only its size, name and attach id to the response. The
		    	// disk location held in fileUrl is not copied out.
		    	List<ArticleResponse.File> fileList = new ArrayList<>();
			    for (OpenPlatformAssistDeviceVO.FileResponse file : articleFileList) {
			    	fileList.add(ArticleResponse.File.builder()
			    		.fileSize(file.getFileSzie().intValue())
				    	.name(file.getName())
				    	.attachId(file.getAttachId().intValue())
				    	.build());
			    }
			    // Previous and next articles are looked up within the article's own board. A null
			    // neighbour becomes an empty AfterBefore, so the response always carries both
			    // fields.
			    ArticleVO.AfterBefore before = articleRepository.beforeArticle(article.getBoardSeq().intValue(),articleId.intValue());
			    ArticleVO.AfterBefore after = articleRepository.afterArticle(article.getBoardSeq().intValue(), articleId.intValue());
			    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    // The view count is incremented after all reads.
			    articleRepository.updateViewCount(articleId);
		    	log.debug("해당 공지사항 || 자료실의 id값={}", articleId);
		    	// memberId is returned as is only when it is all digits, so "12345" passes
		    	// through; any other id is replaced by the absolute value of its String hashCode.
		    	// The shown date is the modification time when present, else the registration
		    	// time, as yyyy-MM-dd HH:mm; null content becomes "".
		    	return ArticleResponse.Detail.builder()
		    		.id(article.getId().intValue())
		    		.memberIamgeUrl(article.getMemberImageUrl())
		    		.title(article.getTitle())
		    		.nickname(article.getNickname())
		    		.role(OpenPlatformAssistDeviceService.getMemberType(article.getRole()))
		    		.devCount(article.getDevCount())
		    		.requestCount(article.getRequestCount())
		    		.memberId(article.getMemberId().matches("\\d+") ? article.getMemberId() : String.valueOf(Math.abs(article.getMemberId().hashCode())))
		    		.fileList(fileList)
		    		.imageList(imageList)
		    		.content(article.getContent() == null ? "" : article.getContent())
		    		.date(article.getModifiedDate() == null ? formatter.format(article.getRegisterDate()) : formatter.format(article.getModifiedDate()))
		    		.beforeArticle(before == null ? ArticleResponse.AfterBefore.builder().build() : ArticleResponse.AfterBefore.builder().id(before.getId().intValue()).title(before.getTitle()).build())
		    		.afterArticle(after == null ? ArticleResponse.AfterBefore.builder().build() : ArticleResponse.AfterBefore.builder().id(after.getId().intValue()).title(after.getTitle()).build())
		    		.type(article.getType())
		    		.build();
		    }
		    
		    /**
		     * Guards the temporary-image move. Both paths are made canonical, which resolves ".",
		     * ".." and symbolic links, before the prefix test, so a src of the temp directory
		     * followed by ../other/x.png resolves outside and is rejected.
		     */
		    private static boolean isInsideDirectory(File file, String directoryPath) {
		        try {
		            Path base = new File(directoryPath).getCanonicalFile().toPath();
		            Path target = file.getCanonicalFile().toPath();
		            // Path.startsWith compares whole name elements, so a sibling directory whose
		            // name only begins with the same text does not match. The directory itself
		            // does not count as inside it.
		            return target.startsWith(base) && !target.equals(base);
		        } catch (IOException e) {
		            // Any failure to resolve a path counts as outside, so that image is neither
		            // moved nor rewritten.
		            return false;
		        }
		    }
		    
		    /**
		     * Runs at second 0 of every minute (Spring's six-field cron). It deletes every entry
		     * directly under the temporary directory regardless of age, so an image uploaded
		     * seconds before the tick is removed too.
		     */
		    @Scheduled(cron = "0 * * * * ?")
		    public void deleteTmpImage() {
		        File directory = new File(TMP_IMAGE_DIRECTORY);
		        if (directory.exists() && directory.isDirectory()) {
		            File[] files = directory.listFiles();
		            // listFiles returns null when the directory cannot be read, which skips this
		            // pass.
		            if (files != null) {
		                for (File file : files) {
		                    // File.delete cannot remove a non-empty subdirectory, so such an entry
		                    // is only logged as a failure and tried again on the next tick.
		                    boolean deleted = file.delete();
		                    if (deleted) {
		                        log.debug(file.getName() +" -> 파일이 삭제 성공");
		                    } else {
		                        log.debug(file.getName() + " -> 파일 삭제 실패");
		                    }
		                }
		            }
		        } else {
		            log.debug("존재하지 않는 파일 또는 디렉터리");
		        }
		    }
}
