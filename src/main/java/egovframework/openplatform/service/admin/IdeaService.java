/*
 * Serves the admin screens for ideas: a filtered, paged list, a detail view, editing, deletion and
 * bulk visibility changes. The list and detail views both read the stored category columns as
 * comma-joined numbers and turn them into names by loading each category group from
 * CategoryRepository. Uploaded idea files live under the IDEA_FILE_PATH upload folder, and
 * resolveIdeaFile keeps stored paths inside that folder before anything is deleted. updateIdea and
 * deleteIdea take the current member from LoginService, and each public method runs in a Spring
 * transaction, read-only for the two queries.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.admin.idea.IdeaRequestAdmin;
import egovframework.openplatform.dto.admin.idea.IdeaResponseAdmin;
import egovframework.openplatform.dto.assist_device.AssistDeviceResponse;
import egovframework.openplatform.dto.open_request.IdeaResponse;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.open_request.NotFoundCategoryException;
import egovframework.openplatform.exception.open_request.NotFoundOpenRequestException;
import egovframework.openplatform.repository.admin.CategoryRepository;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.common.AttachRepository;
import egovframework.openplatform.repository.common.LikeRepository;
import egovframework.openplatform.repository.openplatform.ArticleRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.CategoryVO;
import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import egovframework.openplatform.vo.comment.CommentVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * All dependencies are final repositories and services injected through the constructor Lombok
 * generates, so the bean keeps no per-request state.
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class IdeaService {

	private final OpenPageRequestRepository openPageRequestRepository;
	private final CategoryRepository categoryRepository;
	private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;
	private final UserRepository userRepository;
	private final LikeRepository likeRepository;
	private final LoginService loginService;
	private final AttachRepository attachRepository;
	private final CommentRepository commentRepository;
	private final ArticleRepository articleRepository;

	/**
	 * 전체 아이디어 리스트 조회 기능
	 * @return IdeaResponseAdmin.Inventory 
	 */
	@Transactional(readOnly = true)
	public IdeaResponseAdmin.Inventory getAllIdeaList(IdeaRequestAdmin.Info request) throws ParseException {
		// A new formatter is made on each call because SimpleDateFormat is not safe to share
		// between threads; a start or end date that does not match yyyy-MM-dd makes parse throw
		// ParseException out of the method.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		List<String> newCategory1 = new ArrayList<>();
		List<String> newCategory2 = new ArrayList<>();
		List<String> newCategory3 = new ArrayList<>();
		// Each selected category number gets a "00" prefix before it is used as a filter, e.g. "3"
		// becomes "003", the same prefixed form that the stored values are stripped of further
		// down.
		if(request.getCategory1() != null) {
			for (int i = 0; i < request.getCategory1().size(); i++) {
				newCategory1.add("00" + request.getCategory1().get(i));
			}
		}if(request.getCategory2() != null) {
			for (int i = 0; i < request.getCategory2().size(); i++) {
				newCategory2.add("00" + request.getCategory2().get(i));
			}
		}if(request.getCategory3() != null) {
			for (int i = 0; i < request.getCategory3().size(); i++) {
				newCategory3.add("00" + request.getCategory3().get(i));
			}
		}
		
		// Null filter lists become empty lists and null strings become "", while null dates stay
		// null, so the repository receives no null collections or text.
		List<OpenPageRequestVO.AdminInfo> ideaList =
				openPageRequestRepository.getOpenRequestListToAdmin(
						request.getIsShow(),
						request.getCategory1() == null ? new ArrayList<>(): newCategory1,
						request.getCategory2() == null ? new ArrayList<>(): newCategory2,
						request.getCategory3() == null ? new ArrayList<>(): newCategory3,
						request.getSubCategory() == null ? new ArrayList<>() : request.getSubCategory(),
						request.getKeyword()==null?"":request.getKeyword(),
						request.getCode()==null?"":request.getCode(),
						request.getOrderType()==null?"":request.getOrderType(),
						request.getPage(),
						request.getSize(),
						request.getStartDate()==null?null:format.parse(request.getStartDate()),
						request.getEndDate()==null?null:format.parse(request.getEndDate())
				);
		// The count takes the same filters without order, page and size, so totalSize is the whole
		// filtered total used for paging; these arguments must stay in step with the list query
		// above.
		int totalSize = openPageRequestRepository.getOpenRequestListToAdminCount(
				request.getIsShow(),
				request.getCategory1() == null ? new ArrayList<>(): newCategory1,
				request.getCategory2() == null ? new ArrayList<>(): newCategory2,
				request.getCategory3() == null ? new ArrayList<>(): newCategory3,
				request.getSubCategory() == null ? new ArrayList<>() : request.getSubCategory(),
				request.getKeyword()==null?"":request.getKeyword(),
				request.getCode()==null?"":request.getCode(),
				request.getStartDate()==null?null:format.parse(request.getStartDate()),
				request.getEndDate()==null?null:format.parse(request.getEndDate())
		);

		List<IdeaResponseAdmin.Category> ideaResponseList = new ArrayList<>();

		for (OpenPageRequestVO.AdminInfo idea : ideaList) {
			List<String> category1 = new ArrayList<>();
			List<String> category2 = new ArrayList<>();
			List<String> category3 = new ArrayList<>();
			List<String> subCategory = new ArrayList<>();

			// The loop index is used both to pick the column, category1 to category3, and as the
			// category group id passed to getCategoryList.
			for (int i = 1; i <= 3; i++) {
				List<String> categoryList = new ArrayList<>();
				// Each column is split on commas and must not be null; a value like "001,003"
				// yields the tokens "001" and "003".
				if(i == 1) categoryList = Arrays.asList(idea.getCategory1().split(","));
				else if(i == 2) categoryList = Arrays.asList(idea.getCategory2().split(","));
				else if(i == 3) categoryList = Arrays.asList(idea.getCategory3().split(","));

				BigDecimal categoryId= new BigDecimal(i);

				List<String> categoryResponseList = new ArrayList<>();
				for (String category : categoryList) {
					// Only a token of two or more characters that starts with "00" loses those two
					// characters, so "0012" becomes "12" and "5" stays "5".
					if(category.length() >= 2) {
						if(category.substring(0, 2).equals("00")){
							category = category.substring(2);
						}
					}

					// The group's categories are loaded again for every token, and a token whose
					// number matches none of them adds no name; the match compares the number's
					// text, so BigDecimal 12 matches "12".
					List<CategoryVO.Info> categoryInfo =
							categoryRepository.getCategoryList(categoryId);

					for (CategoryVO.Info categoryVO : categoryInfo) {
						if(categoryVO.getNumber().toString().equals(category)) {
							categoryResponseList.add(categoryVO.getName());
							break;
						}
					}
				}
				if(i == 1) category1 = categoryResponseList;
				else if(i == 2) category2 = categoryResponseList;
				else if(i == 3) category3 = categoryResponseList;
			}

			// Each life row of the idea names a parent id and a chosen category id; the parent's
			// life categories are loaded and the first whose id equals the chosen id gives the
			// subcategory name.
			List<CategoryVO.LifeResponse> lifeList = categoryRepository.getAllLifeCategory(new BigDecimal(idea.getIdeaSeq()));
			for (CategoryVO.LifeResponse life : lifeList) {
				List<CategoryVO.Life> openPageRequestLifeCategory = categoryRepository.getLifeCategoryList(life.getId());
				for (CategoryVO.Life lifeCategory : openPageRequestLifeCategory) {
					if(lifeCategory.getId().equals(life.getCategoryId())){
						subCategory.add(lifeCategory.getName());
						break;
					}
				}
			}

			// registerDate keeps only the first ten characters of the stored date text, so a
			// shorter value throws StringIndexOutOfBoundsException.
			IdeaResponseAdmin.Category category = IdeaResponseAdmin.Category.builder()
					.id(idea.getIdeaSeq())
					.isShow(idea.getIsShow())
					.title(idea.getTitle())
					.category1(category1)
					.category2(category2)
					.category3(category3)
					.subCategory(subCategory)
					.nickname(idea.getNickname())
					.registerDate(idea.getRegisterDate().substring(0, 10))
					.likeCount(idea.getCountLike())
					.storageCount(idea.getCountStorage())
					.commentCount(idea.getCountComment())
					.downloadCount(idea.getCountFileDown())
					.build();

			ideaResponseList.add(category);
		}
		log.debug("아이디어 목록 조회 기능 확인\n");
		log.debug("아이디어 목록 총 갯수={}",totalSize);
		return IdeaResponseAdmin.Inventory.builder()
				.totalSize(totalSize)
				.ideaList(ideaResponseList)
				.build();
	}

	/**
	 * 아이디어 상세 조회 기능
	 * @param id
	 * @return IdeaResponseAdmin.Info
	 */
	@Transactional(readOnly = true)
	public IdeaResponseAdmin.Info getIdea(Long id) {
		// The idea is expected to exist; the category handling below reads detail fields without a
		// null check.
		BigDecimal ideaId = new BigDecimal(id);

		OpenPageRequestVO.AdminInfoDetail detail =  openPageRequestRepository.getOpenRequestToAdminById(ideaId);

		List<String> category1 = new ArrayList<>();
		List<String> category2 = new ArrayList<>();
		List<String> category3 = new ArrayList<>();
		List<String> subCategory = new ArrayList<>();
		List<IdeaResponseAdmin.SubCategory> newSubCategoryList = new ArrayList<>();

		// Category names are resolved the same way as in the list view, except that a matched
		// group-3 category also collects its subcategories.
		for (int i = 1; i <= 3; i++) {
			List<String> categoryList = new ArrayList<>();
			if(i == 1) categoryList = Arrays.asList(detail.getCategory1().split(","));
			else if(i == 2) categoryList = Arrays.asList(detail.getCategory2().split(","));
			else if(i == 3) categoryList = Arrays.asList(detail.getCategory3().split(","));

			BigDecimal categoryId= new BigDecimal(i);

			List<String> categoryResponseList = new ArrayList<>();
			for (String category : categoryList) {
				if(category.length() >= 2) {
					if(category.substring(0, 2).equals("00")){
						category = category.substring(2);
					}
				}
				List<CategoryVO.Info> categoryInfo =
						categoryRepository.getCategoryList(categoryId);

				for (CategoryVO.Info categoryVO : categoryInfo) {
					if(categoryVO.getNumber().toString().equals(category)){
						categoryResponseList.add(categoryVO.getName());
						// For a group-3 match, every life row of the idea whose parent id equals
						// the matched category number is resolved to its life category, added as a
						// plain name and as a SubCategory that carries the parent name and both
						// ids.
						if(i == 3) {
							List<CategoryVO.LifeResponse> lifeList = categoryRepository.getAllLifeCategory(new BigDecimal(detail.getIdeaSeq()));
							for (CategoryVO.LifeResponse life : lifeList) {
								if(life.getId().equals(categoryVO.getNumber())){
									CategoryVO.Life lifeCategory = categoryRepository.getLifeCategoryListAndLifeCategoryId(life.getId(), life.getCategoryId());
									subCategory.add(lifeCategory.getName());
									newSubCategoryList.add(
											IdeaResponseAdmin.SubCategory
													.builder()
													.parentCategory(categoryVO.getName())
													.parentCategoryId(categoryVO.getNumber().longValue())
													.subCategory(lifeCategory.getName())
													.categoryId(lifeCategory.getId().longValue())
													.build()
									);

								}
							}
						}
						// Only the first category with a matching number is used for each token.
						break;
					}
				}
			}
			if(i == 1) category1 = categoryResponseList;
			else if(i == 2) category2 = categoryResponseList;
			else if(i == 3) category3 = categoryResponseList;
		}

		List<String> imageUrlList = new ArrayList<>();
		List<IdeaResponse.File> fileUrlList = new ArrayList<>();

		// A non-null code makes the dedicated image and file tables the source; otherwise the
		// attachments are read from the shared attach table by the "OPEN_PAGE_REQUEST" table name
		// and the idea id.
		if(detail.getCode() != null){
			List<OpenPageRequestVO.Image> imageList = openPageRequestRepository.getOpenPageRequestImage(ideaId);
			if(!imageList.isEmpty()){
				for (OpenPageRequestVO.Image image : imageList) {
					imageUrlList.add(image.getImageUrl());
				}
			}

			List<OpenPageRequestVO.File> fileList = openPageRequestRepository.getOpenPageRequestFile(ideaId);
			if(!fileList.isEmpty()){
				for (OpenPageRequestVO.File file : fileList) {
					// Entries from the idea file table carry the attach id, name and size, which
					// the download side can use.
					IdeaResponse.File fileResponse = IdeaResponse.File.builder()
							.attachId(file.getAttachId().longValue())
							.name(file.getFileName())
							.fileSize(file.getFileSize().longValue())
							.build();
					fileUrlList.add(fileResponse);
				}
			}
		}else {
			List<OpenPageRequestVO.ExistFile> existFileList =
					attachRepository.getAttachImageList("OPEN_PAGE_REQUEST",
							new BigDecimal(id));
			for (OpenPageRequestVO.ExistFile existFile : existFileList) {
				// The extension is taken after the last dot of the stored uuid, e.g. "a1.b.JPG"
				// gives "jpg"; a uuid with no dot gives "" and ends up in the file list.
				String extension = getFileExtension(existFile.getUuid()).toLowerCase();
				// The extension is compared in lower case, so "PNG" or "JPG" files are listed as
				// images too.
				if(extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("gif")) {
					// Image attachments are exposed as a fixed base address followed by the stored
					// uuid.
					imageUrlList.add("https://www.rehab-board.example/at_rd/board/" + existFile.getUuid());
				}else {
					// Non-image attachments carry only name and attach id, so their fileSize stays
					// unset.
					fileUrlList.add(
							IdeaResponse.File.builder()
									.name(existFile.getFileName())
									.attachId(existFile.getId().longValue())
									.build()
					);
				}
			}
		}

		// Unlike the list view, the detail's register date is formatted here rather than cut from
		// a string.
		SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd");

		List<AssistDeviceResponse.Category> deviceCategoryList = new ArrayList<>();

		// deviceId holds comma-joined device numbers; each one is looked up with its owner's
		// profile to build the linked device list.
		if(detail.getDeviceId() != null) {
			List<String> deviceStringList = Arrays.asList(detail.getDeviceId().split(","));
			for (String str : deviceStringList) {
				// Each comma separated device id must be numeric; a blank or non-numeric part
				// throws NumberFormatException, and a device id with no matching record is skipped.
				BigDecimal deviceId = new BigDecimal(str);
				OpenPlatformAssistDeviceVO.Detail detailDevice = openPlatformAssistDeviceRepository.getOpenPlatfromOne(deviceId);
				if (detailDevice == null) {
					continue;
				}
				// The owner's role is derived from the profile's ETC01 value by
				// OpenPlatformAssistDeviceService.getMemberType.
				MemberResponseDto memberResponseDto = userRepository.getMemberProfile(detailDevice.getMemberId());
				String memberRole = OpenPlatformAssistDeviceService.getMemberType(memberResponseDto.getETC01());
				// The response id goes through Integer.valueOf, so a number outside int range
				// throws NumberFormatException even though the BigDecimal above accepted it.
				AssistDeviceResponse.Category deviceCategory = AssistDeviceResponse.Category.builder()
						.deviceId(Integer.valueOf(str))
						.title(detailDevice.getTitle())
						.name(memberResponseDto.getNICKNAME())
						.role(memberRole)
						.build();

				deviceCategoryList.add(deviceCategory);
			}
		}

		log.debug("관리자 아이디어 검색&등록 상세조회 기능 확인\n");
		// Video and explanation links are split on commas and stay null when absent, while the
		// device and subcategory lists are empty instead.
		return IdeaResponseAdmin.Info.builder()
				.ideaSeq(detail.getIdeaSeq())
				.isShow(detail.getIsShow())
				.nickname(detail.getNickname())
				.code(detail.getCode())
				.registerDate(formatter.format(detail.getRegisterDate()))
				.likeCount(detail.getCountLike())
				.storageCount(detail.getCountStorage())
				.commentCount(detail.getCountComment())
				.downloadCount(detail.getCountFileDown())
				.category1(category1)
				.category2(category2)
				.category3(category3)
				.subCategory(subCategory)
				.title(detail.getTitle())
				.forUse(detail.getForUse())
				.purposeOfUse(detail.getPurposeOfUse())
				.inconvenience(detail.getInconvenience())
				.howUse(detail.getHowUse())
				.produceUse(detail.getProduceUse())
				.etcPoint(detail.getEtcPoint())
				.fileList(fileUrlList)
				.isAutomatic(detail.getIsAutomatic())
				.preferredDesgin(detail.getPreferredDesgin())
				.peristalsisDevice(detail.getPeristalsisDevice())
				.imageList(imageUrlList)
				.videoLinkList(detail.getVideoLink() == null ? null :
						Arrays.asList(detail.getVideoLink().split(",")))
				.explanationLinkList(detail.getExplanationLink() == null ? null :
						Arrays.asList(detail.getExplanationLink().split(",")))
				.kakaoLink(detail.getKakaoLink())
				.deviceList(deviceCategoryList)
				.newSubCategoryList(newSubCategoryList)
				.build();
	}

	/**
	 * 파일형을 구분하는 메소드
	 *
     * @param fileName
	 * @return 마지막 '.' 뒤의 확장자
	 */
	public static String getFileExtension(String fileName) {
		// The text after the last dot is returned with its case kept, e.g. "report.tar.gz" gives
		// "gz" and "notes." gives "".
		int lastIndex = fileName.lastIndexOf('.');
		if (lastIndex == -1) {
			return ""; // empty extension
		}
		return fileName.substring(lastIndex + 1);
	}

	/**
	 * 아이디어 파일 폴더 안의 파일 경로를 구하는 메소드
	 *
	 * @param fileName
	 * @return 폴더 안의 파일, 폴더 밖을 가리키면 null
	 */
	private static File resolveIdeaFile(String fileName) {
		if (fileName == null) {
			return null;
		}
		// The base folder is made absolute and normalized so the prefix check below compares like
		// with like.
		Path base = Paths.get(PathUrl.IDEA_FILE_PATH.getUpload()).toAbsolutePath().normalize();
		// Normalizing after resolve collapses ".." segments, so "../x" lands outside the base and
		// is rejected; an absolute stored path is kept as is by resolve and passes only if it lies
		// under the base.
		Path target = base.resolve(fileName).normalize();
		// Equality with the base is rejected too, so a delete can never target the upload folder
		// itself.
		if (!target.startsWith(base) || target.equals(base)) {
			return null;
		}
		return target.toFile();
	}

	/**
	 * 관리자 아이디어 기능 수정기능
	 */
	@Transactional
	public void updateIdea(Long id, IdeaRequestAdmin.Edit request, List<MultipartFile> fileList) {
		// The logged-in member is written as the editor and as the owner of any new attachments.
		String editMemberId = loginService.getLoginMemberId();

		// All three category strings must be present and non-empty; otherwise
		// NotFoundCategoryException is thrown and nothing is written.
		if(request.getCategory1() != null && request.getCategory2() != null && request.getCategory3() != null) {
			if(!request.getCategory1().equals("") && !request.getCategory2().equals("") && !request.getCategory3().equals("")) {
				// Every editable field is written in one update from the request, with null
				// request values passed through as they are.
				openPageRequestRepository.updateOpenPageRequest(
						OpenPageRequestVO.Edit.builder()
								.isShow(request.getIsShow())
								.category1(request.getCategory1())
								.category2(request.getCategory2())
								.category3(request.getCategory3())
								.title(request.getTitle())
								.forUse(request.getForUse())
								.purposeOfUse(request.getPurposeOfUse())
								.inconvenience(request.getInconvenience())
								.howUse(request.getHowUse())
								.produceUse(request.getProduceUse())
								.etcPoint(request.getEtcPoint())
								.isAutomatic(request.getIsAutomatic())
								.preferredDesgin(request.getPreferredDesgin())
								.peristalsisDevice(request.getPeristalsisDevice())
								.videoLink(request.getVideoLink())
								.explanationLink(request.getExplanationLink())
								.kakaoLink(request.getKakaoLink())
								.deviceId(request.getDeviceId())
								.id(new BigDecimal(id))
								.editMemberId(editMemberId)
								.build()
				);

				// Subcategories are replaced wholesale: the old links are deleted and the
				// request's list is inserted again, so the list must not be null and an empty list
				// leaves none.
				openPageRequestRepository.deleteSubCategory(new BigDecimal(id));

				for (IdeaRequestAdmin.SubCategory subCategory : request.getSubCategorieList()) {
					// The request names the parent category and subcategory, and their ids are
					// looked up by those names before linking.
					BigDecimal categoryId = categoryRepository.getCategoryByCategoryNumber(subCategory.getCategoryName());
					BigDecimal subCategoryId = categoryRepository.findSubCategoryIdByCategoryName(subCategory.getSubCategoryName());
					openPageRequestRepository.insertSubCategoryToOpenPage(new BigDecimal(id), categoryId, subCategoryId);
				}

				// Empty parts, those of size 0, are skipped, so sending only empty parts keeps the
				// existing files.
				if(fileList != null && !fileList.isEmpty()) {
					// Every upload is validated before any stored file is removed.
					fileList.forEach(multipartFile -> FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.ALL));
					Calendar calendar = Calendar.getInstance();
					int year = calendar.get(Calendar.YEAR);
					// Calendar.MONTH counts from zero, so adding one stores months as 1 to 12.
					int month = calendar.get(Calendar.MONTH) + 1;
					// The files stored before this request; the first non-empty upload removes
					// them, and the later ones find them gone.
					List<OpenPageRequestVO.File> ideaFileList = openPageRequestRepository.getOpenPageRequestFile(new BigDecimal(id));
					
					for (MultipartFile multipartFile : fileList) {
						if (multipartFile.getSize() != 0) {
							for (OpenPageRequestVO.File ideaFile : ideaFileList) {
								// A stored path that resolves outside the folder or to a missing
								// file is only logged and its rows are kept; a file that exists
								// but cannot be deleted stops the update with
								// CannotDeleteFileException.
								File storedFile = resolveIdeaFile(ideaFile.getFileUrl());
								if(storedFile != null && storedFile.exists()){
									if (storedFile.delete()) {
										openPageRequestRepository.deleteOpenPageRequestFileById(new BigDecimal(id));
										openPageRequestRepository.deleteAttachByOpenPageRequestId(ideaFile.getAttachId());
										log.debug("파일 삭제 성공" + ideaFile.getFileName());
									} else {
										throw new CannotDeleteFileException();
									}
								}else{
									log.debug("존재하지 않는 파일입니다.");
								}
							}

							// The extension is taken only when the dot is after the first
							// character, so "photo.png" gives "png" while ".env" and "README" give
							// "".
							int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
							String extension = "";
							if (lastIndexOfDot > 0) {
								extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
							}

							// The file is stored under a random UUID with the original extension,
							// so uploads with the same name do not collide; an empty extension
							// leaves a trailing dot.
							String fileName = UUID.randomUUID().toString();

							Path serverPath = Paths.get(PathUrl.IDEA_FILE_PATH.getUpload() + File.separator + StringUtils.cleanPath(fileName + "." + extension));

							try {
								// An IOException while writing the upload is logged and rethrown
								// as FailToStoreFileException.
								multipartFile.transferTo(serverPath);
							} catch (IOException e) {
								log.error("file to stroe file : name {}, exception ={}", multipartFile.getOriginalFilename(), e.getMessage());
								throw new FailToStoreFileException();
							}

							MemberResponseDto member = userRepository.getMemberProfile(editMemberId);
							// The new attach id is the last index plus one, or one when the
							// repository returns null, e.g. a last index of 41 gives 42.
							BigDecimal fileId = openPageRequestRepository.getAttachLastIndex();
							fileId = fileId == null ? BigDecimal.ONE : fileId.add(BigDecimal.ONE);
							// The attach row and the idea file row share fileId and the same
							// stored path; orderSeq is always one.
							openPageRequestRepository.insertOpenPageRequestFileToAttach(
								OpenPageRequestVO.FileRequest.builder()
									.id(fileId)
									.uuid(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
									.fileName(multipartFile.getOriginalFilename())
									.year(Integer.toString(year))
									.month(Integer.toString(month))
									.orderSeq(new BigDecimal(1))
									.tableName("OPEN_PAGE_REQUEST")
									.tableSeq(new BigDecimal(id))
									.memberId(editMemberId)
									.nickname(member.getNICKNAME())
									.build()
							);

							// The stored size is the multipart part's byte count.
							openPageRequestRepository.insertOpenPageRequestFile(
									OpenPageRequestVO.OpenRequestFile.builder()
											.id(new BigDecimal(id))
											.attachId(fileId)
											.fileUrl(PathUrl.IDEA_FILE_PATH.getUpload() + "/" + fileName + "." + extension)
											.fileName(multipartFile.getOriginalFilename())
											.fileSize(new BigDecimal(multipartFile.getSize()))
											.build()
							);
						}
					}
				}
				log.debug("관리자 아이디어 기능 수정 확인\n");
			}else throw new NotFoundCategoryException();
		}else throw new NotFoundCategoryException();
	}

	/**
	 * 아이디어 삭제 기능
	 * @param id 아이디어 ID값
	 * @param useTarget 로그인 사용구분, 사용자(User)이면 작성자 본인 여부 확인
	 */
	@Transactional
	public void deleteIdea(Long id, String useTarget) {
		log.debug("아이디어 삭제 기능 확인");
		BigDecimal ideaId = new BigDecimal(id);

		String memberId = loginService.getLoginMemberId();
		// Only the "User" target checks ownership: the idea is read for this member and its member
		// id must equal the logged-in id, or NotHavePermissonException is thrown; any other target
		// skips the check.
		if(useTarget.equals("User")) {
			OpenPageRequestVO.Info info =  openPageRequestRepository.getOpenPageRequestInfo(ideaId, memberId);

			if(!info.getMemberId().equals(memberId)) throw new NotHavePermissonException();
		}

		int count = openPageRequestRepository.findByOpenRequestId(ideaId);

		// A missing idea throws before anything is deleted.
		if(count == 0) throw new NotFoundOpenRequestException();

		// 아이디어 하위 카테고리 삭제
		openPageRequestRepository.deleteSubCategory(ideaId);

		log.debug("아이디어 하위 카테고리 삭제");

		List<OpenPageRequestVO.Image> ideaImageList = openPageRequestRepository.getOpenPageRequestImage(ideaId);

		// Each image's file name is the last segment of its URL's file part, e.g.
		// "/upload/abc.png" gives "abc.png", looked up in the IDEA_IMAGE_PATH folder; the rows are
		// removed whether the file exists or not, a failed delete throws
		// CannotDeleteFileException, and a malformed URL is only logged.
		for (OpenPageRequestVO.Image ideaImage : ideaImageList) {
			try {
				String imageName = new URL(ideaImage.getImageUrl()).getFile();
				imageName  = imageName.substring(imageName.lastIndexOf("/") + 1);

				File image = new File(PathUrl.IDEA_IMAGE_PATH.getUpload() + "/" + imageName);
				if (image.exists()) {
					if (image.delete()) {
						openPageRequestRepository.deleteOpenPageRequestImageById(ideaId);

						log.debug("이미지 삭제 성공" + imageName);
					} else {
						throw new CannotDeleteFileException();
					}
				}else{
					openPageRequestRepository.deleteOpenPageRequestImageById(ideaId);

					log.debug("존재하지 않는 이미지입니다.");
				}
			} catch (MalformedURLException e) {
				log.error(e.getMessage());
			}
		}

		List<OpenPageRequestVO.File> ideaFileList = openPageRequestRepository.getOpenPageRequestFile(ideaId);

		for (OpenPageRequestVO.File ideaFile : ideaFileList) {

			// Unlike updateIdea, a file that is missing or resolves outside the folder still has
			// its rows removed, so only a failed delete of an existing file stops the cleanup.
			File storedFile = resolveIdeaFile(ideaFile.getFileUrl());
			if(storedFile != null && storedFile.exists()){
				if (storedFile.delete()) {
					openPageRequestRepository.deleteOpenPageRequestFileById(ideaId);
					openPageRequestRepository.deleteAttachByOpenPageRequestId(ideaFile.getAttachId());

					log.debug("파일 삭제 성공" + ideaFile.getFileName());
				} else {
					throw new CannotDeleteFileException();
				}
			}else{
				openPageRequestRepository.deleteOpenPageRequestFileById(ideaId);
				openPageRequestRepository.deleteAttachByOpenPageRequestId(ideaFile.getAttachId());

				log.debug("존재하지 않는 파일입니다.");
			}
		}

		// Like and storage rows are found by idea id and the "OPEN_PAGE_REQUEST" table name, then
		// removed one at a time.
		List<OpenPageRequestVO.Delete> likeIdList = likeRepository.getLikeAndStorageByIdAndName(ideaId, "OPEN_PAGE_REQUEST");
		for (OpenPageRequestVO.Delete like : likeIdList) {
			likeRepository.deleteLikeAndStorageById(like.getId());
		}
		openPageRequestRepository.deleteOpenPageRequestById(ideaId);

		// Comments of the idea that have images are listed by id and table name; each comment's
		// image files are removed from the image folder before the comment itself.
		List<CommentVO.OpenRequestCommentImageindex> commentindexList = commentRepository.getCommentImageListindex(ideaId, "OPEN_PAGE_REQUEST");
		
		
		for (CommentVO.OpenRequestCommentImageindex commentindex : commentindexList) {
		// Any exception while cleaning one comment is logged and the loop goes on, so the
		// remaining comments are still handled.
		try {
			List<CommentVO.OpenRequestCommentImage> commentImageList = commentRepository.getCommentImageList(commentindex.getCommentSeq());
			for (CommentVO.OpenRequestCommentImage commentImage : commentImageList) {
				try {
					String imageName = new URL(commentImage.getImageUrl()).getFile();
					imageName = imageName.substring(imageName.lastIndexOf("/") + 1);

					File image = new File(PathUrl.IDEA_IMAGE_PATH.getUpload() + "/" + imageName);
					if (image.exists()) {
						if (image.delete()) {
							commentRepository.deleteCommentImage(commentindex.getCommentSeq());

							log.debug("파일 삭제 성공" + imageName);
						} else {
							throw new CannotDeleteFileException();
						}
					} else {
						commentRepository.deleteCommentImage(commentindex.getCommentSeq());

						log.debug("존재하지 않는 파일입니다.");
					}
				} catch (MalformedURLException e) {
					log.error(e.getMessage());
				}

			}
			commentRepository.deleteComment(commentindex.getCommentSeq());
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		}
		// The idea's remaining comments are then removed by idea id and table name through
		// ArticleRepository.
		articleRepository.deleteCommentById(ideaId, "OPEN_PAGE_REQUEST");
		
		
		// 아이디어 삭제
		openPageRequestRepository.deleteOpenPageRequestById(ideaId);
		log.debug("해당 아이템의 ID값={}", ideaId);
	}

	// 아이디어 검색&등록 노출 여부값 변경 기능
	@Transactional
	public void updateIsShow(List<Long> ideaIdList, String isShow) {
		// Each id is updated on its own with the same flag; an empty list changes nothing.
		for (Long id : ideaIdList) {
			openPageRequestRepository.updateOpenPageRequestIsShowById(isShow, new BigDecimal(id));
		}
	}

}
