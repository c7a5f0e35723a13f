/*
 * Provides the member-side and admin-side operations on user accounts: nickname checks, SNS
 * sign-up with token issue, profile edits, profile-image replacement on disk, the public and admin
 * member lists, and full account withdrawal. Most methods read the current member id from
 * LoginService and then go through UserRepository, turning request DTOs into MemberVO builders and
 * repository rows into response builders. Member types are stored with a "00" prefix per code,
 * which the sign-up, modify and admin update paths add and the profile read strips. Withdrawal
 * fans out to the idea, device, comment, article and message services before the member row itself
 * is removed.
 */
package egovframework.openplatform.service.user;

import egovframework.openplatform.auth.TokenProvider;
import egovframework.openplatform.common.FileValidationUtil;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.dto.CommonResponse;
import egovframework.openplatform.dto.auth.TokenResponseDto;
import egovframework.openplatform.dto.comment.CommentRequest;
import egovframework.openplatform.dto.user.MemberModifyDto;
import egovframework.openplatform.dto.user.MemberProfileImgVO;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.dto.user.MemberSignUpRequest;
import egovframework.openplatform.dto.user.MemberVO;
import egovframework.openplatform.dto.user.OpenMemberDto;
import egovframework.openplatform.dto.user.OpenMemberPageDto;
import egovframework.openplatform.dto.user.UserRequest;
import egovframework.openplatform.dto.user.UserResponse;
import egovframework.openplatform.exception.CustomBadRequestException;
import egovframework.openplatform.exception.auth.ExistMemberIdException;
import egovframework.openplatform.exception.auth.NotFoundSnsType;
import egovframework.openplatform.exception.auth.NotHavePermissonException;
import egovframework.openplatform.exception.file.CannotDeleteFileException;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.exception.member.ExistLoginMemberException;
import egovframework.openplatform.repository.assistdevice.OpenPlatformAssistDeviceRepository;
import egovframework.openplatform.repository.comment.CommentRepository;
import egovframework.openplatform.repository.message.MessageRepository;
import egovframework.openplatform.repository.openplatform.ArticleRepository;
import egovframework.openplatform.repository.openrequest.OpenPageRequestRepository;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.admin.AssistDeviceService;
import egovframework.openplatform.service.admin.CommentService;
import egovframework.openplatform.service.admin.IdeaService;
import egovframework.openplatform.service.assistdevice.OpenPlatformAssistDeviceService;
import egovframework.openplatform.service.message.MessageService;
import egovframework.openplatform.service.openplatform.ArticleService;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
@Slf4j
@RequiredArgsConstructor
public class UserService {
	/**
	 * Page size for the public member list, used here only to work out the total page count; the
	 * list query itself receives just the page number.
	 */
	private final static int OPEN_MEMBER_PAGE_CNT = 12;
	private final UserRepository userRepository;
	private final TokenProvider tokenProvider;
	private final OpenPageRequestRepository openPageRequestRepository;
	private final OpenPlatformAssistDeviceRepository openPlatformAssistDeviceRepository;
	private final CommentRepository commentRepository;
	private final ArticleRepository articleRepository;
	private final MessageRepository messageRepository;
	private final PasswordEncoder passwordEncoder;
	private final LoginService loginService;
	private final IdeaService ideaService;
	private final AssistDeviceService assistDeviceService;
	private final CommentService commentService;
	private final ArticleService articleService;
	private final MessageService messageService;

	/*닉네임 중복 확인*/
	@Transactional
	public CommonResponse checkNicknameDuplicate(String nickname) {
		log.debug("회원 이름 중복  기능 확인");

		// 공백 제거
		String afterNickname = nickname == null ? "" : nickname.replaceAll(" ","");
		// The count query gets the nickname as passed, spaces included; it runs even for null
		// input, in which case its count is ignored below.
		int nicknameCount = userRepository.checkNicknameDuplicate(nickname);

		CommonResponse commonResponse = new CommonResponse();

		// Null or all-space input is rejected with 1005 whatever the count, e.g. "  " becomes ""
		// after space removal; otherwise 1004 means no existing member has the name and 1005 means
		// at least one does.
		if(nickname == null || afterNickname.equals("")){
			commonResponse.setCode(1005);
			commonResponse.setMessage("사용할 수 없는 닉네임입니다.");
		}else{
			if(nicknameCount==0){
				commonResponse.setCode(1004);
				commonResponse.setMessage("사용할 수 있는 닉네임입니다.");
			}else{
				commonResponse.setCode(1005);
				commonResponse.setMessage("사용할 수 없는 닉네임입니다.");
			}
		}

		log.debug("회원 이름 입력값={}", nickname);
		return commonResponse;
	}

	/*회원가입 처리하기*/
	@Transactional
	public TokenResponseDto signUpMember(MemberSignUpRequest request) {
		log.debug("회원가입 기능 확인");
		// Conversion throws for an unsupported SNS type before anything is written.
		MemberVO member = toMemberVoFromRequest(request);
		
		// 회원가입 시도
		int result = userRepository.signUpMember(member);
		// A result of 1 means one row was inserted; any other count falls through to the exception
		// below.
		if(result == 1) {
			// 회원가입 성공
			MemberResponseDto memberResponse = userRepository.getMemberProfile(member.getId());
			TokenResponseDto tokenResponseDto = tokenProvider.generateTokenResponse(memberResponse, false, false);
			// The refresh token is saved against the member so later token checks can compare with
			// it.
			userRepository.updateMemberToken(tokenResponseDto.getRefreshToken(), memberResponse.getMEMBER_ID());
			log.debug("회원가입한 유저의 닉네임={}", member.getNickname());

			return tokenResponseDto;
		}
		
		throw new IllegalArgumentException("회원가입에 실패했습니다. (서버측 문의)");
	}

	/*회원 정보 수정하기*/
	@Transactional
	public CommonResponse updateMember(MemberModifyDto request) {
		log.debug("회원 정보 수정하기 기능 확인");
		// Conversion also checks that the logged-in member's profile matches the id and joins the
		// hashtags, so it must run before the update.
		MemberVO memberVO = toMemberVOFromModifyRequest(request);
		int updateCount = userRepository.updateMember(memberVO);

		// The limit of 7 is applied to the request's raw list, before duplicates are removed, and
		// the check runs after the update call has already been made; an update that touched
		// anything other than exactly one row also fails.
		if(request.getHashTag().size() > 7 || updateCount != 1){
			throw new CustomBadRequestException(1007, "수정이 실패하였습니다.");
		}
		log.debug("회원 정보 수정하기 기능 입력값={} {} {} {} {}",request.getNickname(),
				request.getMemberType(),request.getOpenProfile());

		return CommonResponse.builder()
				.code(200)
				.message("성공적으로 수정되었습니다.")
				.build();
	}

	/*회원 마이페이지*/
	@Transactional
	public UserResponse.Member getMember(){
		log.debug("마이페이지 내 프로필 기능 확인");
		String memberId = loginService.getLoginMemberId();
		MemberResponseDto response = userRepository.getMemberProfile(memberId);
		// ETC01 holds comma-separated type codes; only the first is shown on the profile.
		String[] memberType = response.getETC01().split(",");

		// The stored "00" prefix is removed for display, e.g. "003,005" gives "003" and then "3";
		// replace removes every "00" in that code, not only the leading one.
		if(memberType[0].startsWith("00")){
			memberType[0] = memberType[0].replace("00","");
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy년 MM월");
		egovframework.openplatform.vo.user.MemberVO.MemberNew memberNew = userRepository.getMemberProfileNew(memberId);

		Calendar calendar = Calendar.getInstance();

		int proposeCount = openPageRequestRepository.getMemberCount(memberId);
		int devCount = openPlatformAssistDeviceRepository.getMemberDevice(memberId);
		log.debug("마이페이지 내 프로필 출력값={} {} {} {}", memberId, response.toString(), proposeCount, devCount);
		return UserResponse.Member.builder()
				.MEMBER_ID(response.getMEMBER_ID())
				.NICKNAME(response.getNICKNAME())
				.ETC01(memberType[0])
				.HASHTAG(response.getHASHTAG())
				.OPEN_PROFILE(response.getOPEN_PROFILE())
				.MEMBER_ROLE(response.getMEMBER_ROLE())
				.IMAGE_URL(response.getIMAGE_URL())
				.registerDate(formatter.format(memberNew.getRegisterDate()))
				.nowDate(calendar.get(Calendar.YEAR) + "년 " + (calendar.get(Calendar.MONTH) + 1) + "월")
				.proposeCount(proposeCount)
				.devCount(devCount)
				.build();
	}

	/*회원 마이페이지 프로필 사진 변경*/
	@Transactional
	public int updateMemberProfileImg(String originFileName, String thumFileName, String memberId) {
		// Only the id and the two file names are set; the repository's return value, a row count,
		// is passed straight back.
		MemberProfileImgVO vo = new MemberProfileImgVO();

		vo.setMemberId(memberId);
		vo.setOriginImgName(originFileName);
		vo.setThumImgName(thumFileName);

		return userRepository.updateMemberProfileImg(vo);
	}

	/*열린사람들 페이지 회원 리스트 출력하기*/
	@Transactional
	public OpenMemberPageDto getOpenMemberList(String query,
	                                           int currentPage,
	                                           String orderType,
	                                           String hashTag) {
		log.debug("열린 사람들 목록 조회 기능 확인");
		log.debug("열린 사람들 목록 조회 입력값={},{},{},{}",query,currentPage,orderType,hashTag);

		List<OpenMemberDto> list =
				userRepository.getOpenMemberList(query, currentPage, orderType, hashTag);

		int totalMemberCnt = userRepository.getTotalOpenMemberCnt(query, hashTag);

		// 한 페이지당 12개 멤버 출력
		int divideCnt = totalMemberCnt / OPEN_MEMBER_PAGE_CNT;
		int totalPageCnt;

		totalPageCnt = totalMemberCnt % OPEN_MEMBER_PAGE_CNT == 0 ? divideCnt : divideCnt + 1;

		for (OpenMemberDto member : list) {
			// Members without a stored type are labelled with the plain member role; the rest have
			// their code mapped to a display name.
			if (member.getETC01() != null) {
				member.setRole(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()));
			} else {
				member.setRole("회원");
			}
		}

		OpenMemberPageDto openMemberPageDto = OpenMemberPageDto.builder()
				.totalMemberCnt(totalMemberCnt)
				.totalPageCnt(totalPageCnt)
				.currentPage(currentPage)
				.openMemberDto(list)
				.build();

		log.debug("열린 사람들 목록 조회 출력값={},{}.{}",totalMemberCnt,divideCnt,totalPageCnt);
		return openMemberPageDto;
	}

	/**
	 * Builds the update record for the logged-in member only; the id comes from the login, never
	 * from the request.
	 */
	public MemberVO toMemberVOFromModifyRequest(MemberModifyDto dto) {
		StringBuilder hashtagBuilder = new StringBuilder();

		String memberId = loginService.getLoginMemberId();
		MemberResponseDto memberResponseDto = userRepository.getMemberProfile(memberId);

		// The stored profile's id must equal the login id, otherwise the member may not modify it.
		if (!memberResponseDto.getMEMBER_ID().equals(memberId)) {
			throw new NotHavePermissonException();
		}

		// 해쉬태그 중복 제거를 위한 LIST -> SET 형태 변환
		List<String> beforeDistinctHashTag = dto.getHashTag();
		// A HashSet drops repeated tags but does not keep the request's order, so ["a","b","a"]
		// may be stored as "a,b" or "b,a".
		Set<String> distinctHashTag = new HashSet<>(beforeDistinctHashTag);
		// 다시 LIST로 변환
		List<String> hashTag = new ArrayList<>(distinctHashTag);

		// Commas go between tags only, with none after the last one; an empty list yields "".
		for(int i=0; i<hashTag.size(); i++){
			if(i!=hashTag.size()-1){
				hashtagBuilder.append(hashTag.get(i)).append(",");
			}else{
				hashtagBuilder.append(hashTag.get(i));
			}
		}

		// A single-character type gets the stored "00" prefix, e.g. "3" becomes "003"; note this
		// changes the request object itself, and longer values are kept as sent.
		if(dto.getMemberType().length() == 1){
			dto.setMemberType("00"+dto.getMemberType());
		}

		return MemberVO.builder()
				.id(memberId)
				.nickname(dto.getNickname())
				.memberType(dto.getMemberType())
				.hashTag(hashtagBuilder.toString())
				.openProfile(dto.getOpenProfile())
				.build();
	}

	public MemberVO toMemberVoFromRequest(MemberSignUpRequest request) {
		String snsType = request.getSnsGubun();

		// Only the three SNS providers listed are accepted; any other value raises
		// NotFoundSnsType.
		if(!snsType.equals("kakao") && !snsType.equals("google") && !snsType.equals("naver")){
			throw new NotFoundSnsType();
		}

		// Each comma-separated type gets the "00" prefix and the commas are kept, e.g. "1,3"
		// becomes "001,003".
		String[] membersType = request.getMemberType().split(",");
		String typeResult = "";
		for(int i=0; i< membersType.length; i++){
			if(i==membersType.length-1){
				typeResult += "00"+membersType[i];
			}else{
				typeResult += "00"+membersType[i]+",";
			}
		}

		return MemberVO.builder()
				.id(request.getId())
				.password(passwordEncoder.encode(UUID.randomUUID().toString()))
				.snsGubun(snsType)
				.nickname(request.getNickname())
				.memberType(typeResult)
				.build();

	}

	/*회원 키워드 기반 회원 가져오기*/
	public List<UserResponse.Info> getMemberKeyword(String keyword) {
		List<MemberResponseDto> responseList = userRepository.getMemberProfileByKeywordList(keyword);
		List<UserResponse.Info> userList = new ArrayList<>();

		// Each matched member costs two extra count queries, one for devices and one for idea
		// requests.
		for (MemberResponseDto member : responseList) {
			int devCount = openPlatformAssistDeviceRepository.getMemberDevice(member.getMEMBER_ID());
			int proposalCount = openPageRequestRepository.getMemberCount(member.getMEMBER_ID());

			UserResponse.Info info = UserResponse.Info.builder()
					.nickname(member.getNICKNAME())
					.role(OpenPlatformAssistDeviceService.getMemberType(member.getETC01()))
					.devCount(devCount)
					.requestCount(proposalCount)
					.memberId(member.getMEMBER_ID())
					.build();

			userList.add(info);
		}

		return userList;
	}

	/*회원 키워드 기반 회원 닉네임 가져오기*/
	public List<String> getMemberStringKeyword(String keyword) {
		// Null or empty keywords return an immutable empty list without querying the repository.
		if(keyword == null || keyword.equals("")){
			return Collections.emptyList();
		}

		List<MemberResponseDto> responseList = userRepository.getMemberProfileByKeywordList(keyword);
		List<String> userList = new ArrayList<>();

		for (MemberResponseDto member : responseList) {
			userList.add(member.getNICKNAME());
		}
		return userList;
	}

	/*회원 정보 사진 수정하기*/
	@Transactional
	public void changeMemberImageId(MultipartFile multipartFile,
	                                               String memberId) {

		MemberResponseDto member = userRepository.getMemberProfile(memberId);

		// The looked-up profile must carry the same id that was passed in.
		if (!member.getMEMBER_ID().equals(memberId)) {
			throw new NotHavePermissonException();
		}
		// The upload is validated as an image before any existing file is touched.
		FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);

		// The old file name is the last segment of the stored URL's path, e.g. a path ending
		// "/user/abc.png" gives "abc.png", looked up in the upload folder. A missing file is only
		// logged, a failed delete aborts, and a malformed URL is printed and skipped so the upload
		// still goes ahead.
		if (member.getIMAGE_URL() != null) {
			try {
				URL url = new URL(member.getIMAGE_URL());
				String imageName = url.getFile();
				imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
				File image = new File(PathUrl.USER_IMAGE_PATH.getUpload() + "/" + imageName);
				if (image.exists()) {
					if (image.delete()) {
						log.debug("파일 삭제 성공" + imageName);
					} else {
						throw new CannotDeleteFileException();
					}
				} else {
					log.debug("존재하지 않는 파일입니다.");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		// A dot at index 0 (a name like ".png") or no dot at all leaves the extension empty, so
		// the file is saved as the UUID followed by a bare ".".
		int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
		String extension = "";
		if (lastIndexOfDot > 0) {
			extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
		}
		// "jpeg" is stored as "jpg", e.g. "photo.jpeg" becomes "<uuid>.jpg"; other extensions are
		// kept with their original case.
		if (extension.equals("jpeg")) extension = "jpg";

		// A random UUID names the stored file, so the client's file name never decides the path on
		// disk.
		String imageName = UUID.randomUUID().toString();

		Path serverPath = Paths.get(PathUrl.USER_IMAGE_PATH.getUpload() + File.separator
				+ StringUtils.cleanPath(imageName + "." + extension));

		try {
			// A copy failure is logged and raised as FailToStoreFileException; the old file has
			// already been removed by then, but the stored URL is only changed after the copy
			// succeeds.
			Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			log.error("file to stroe file : name {}, exception ={}",
					multipartFile.getOriginalFilename(),
					e.getMessage());
			throw new FailToStoreFileException();
		}

		// The public URL is the image path prefix plus the same UUID file name written to disk.
		String imageUrl = PathUrl.USER_IMAGE_PATH.getPath() + imageName + "." + extension;

		userRepository.updateMemberImage(imageUrl, memberId);
	}

	/*회원 정보 사진 수정하기*/
	@Transactional
	public void changeMemberImage(MultipartFile multipartFile) {
		log.debug("회원 정보 사진 수정하기 기능 확인");

		// The member id comes from the current login, so a member can only replace their own
		// image.
		String memberId = loginService.getLoginMemberId();

		MemberResponseDto member = userRepository.getMemberProfile(memberId);

		if (!member.getMEMBER_ID().equals(memberId)) {
			throw new NotHavePermissonException();
		}
		FileValidationUtil.validateFile(multipartFile, FileValidationUtil.FileType.IMAGE);

		// The previous image is deleted by the file-name part of its URL; a missing file is only
		// logged, a failed delete throws, and a malformed URL is printed and skipped.
		if (member.getIMAGE_URL() != null) {
			try {
				URL url = new URL(member.getIMAGE_URL());
				String imageName = url.getFile();
				imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
				File image = new File(PathUrl.USER_IMAGE_PATH.getUpload() + "/" + imageName);
				if (image.exists()) {
					if (image.delete()) {
						log.debug("파일 삭제 성공" + imageName);
					} else {
						throw new CannotDeleteFileException();
					}
				} else {
					log.debug("존재하지 않는 파일입니다.");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		// An extension is taken only when a dot appears after the first character; "jpeg" is then
		// turned into "jpg".
		int lastIndexOfDot = multipartFile.getOriginalFilename().lastIndexOf(".");
		String extension = "";
		if (lastIndexOfDot > 0) {
			extension = multipartFile.getOriginalFilename().substring(lastIndexOfDot + 1);
		}
		if (extension.equals("jpeg")) extension = "jpg";

		String imageName = UUID.randomUUID().toString();

		Path serverPath = Paths.get(PathUrl.USER_IMAGE_PATH.getUpload() + File.separator
				+ StringUtils.cleanPath(imageName + "." + extension));

		try {
			// The new file is written before the URL is saved, so the database never points at a
			// file that failed to store.
			Files.copy(multipartFile.getInputStream(), serverPath, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			log.error("file to stroe file : name {}, exception ={}",
					multipartFile.getOriginalFilename(),
					e.getMessage());
			throw new FailToStoreFileException();
		}

		String imageUrl = PathUrl.USER_IMAGE_PATH.getPath() + imageName + "." + extension;

		userRepository.updateMemberImage(imageUrl, memberId);
		log.debug("회원 정보 이미지 URL={}, 회원 ID={}", imageUrl, memberId);
	}

	/*회원 탈퇴 하기*/
	@Transactional
	public void withdrawMember(String memberId){
		log.debug("회원 탈퇴 기능 확인");

		// "User" marks a member withdrawing themselves, so the login id replaces it; any other
		// value is used as the target id, as when an admin removes a member.
		if(memberId.equals("User")){
			memberId = loginService.getLoginMemberId();
		}

		/*=================================================아이디어 삭제===============================================*/
		List<OpenPageRequestVO.Delete> ideaIdList = openPageRequestRepository.getOpenPageRequestByMemberId(memberId);

		for(OpenPageRequestVO.Delete idea : ideaIdList){
			ideaService.deleteIdea(idea.getId().longValue(), "Admin");
		}

		log.debug("아이디어 삭제 완료");
		/*=================================================아이디어 삭제===============================================*/



		/*=================================================보조기기 삭제===============================================*/
		List<OpenPageRequestVO.Delete> deviceIdList = openPlatformAssistDeviceRepository.getOpenplatformmByMemberId(memberId);

		for(OpenPageRequestVO.Delete device : deviceIdList){
			assistDeviceService.deleteAssistDevice(device.getId().longValue(), "Admin");
		}

		log.debug("보조기기 글 삭제 완료");
		/*=================================================보조기기 삭제===============================================*/



		/*=================================================아이디어 댓글 삭제===============================================*/
		List<OpenPageRequestVO.DeleteComment> commentIdList = commentRepository.getCommentsByMemberId(memberId);

		for(OpenPageRequestVO.DeleteComment comment : commentIdList){
			String tableName = "";
			// Only comments from OPEN_PAGE_REQUEST are sent as "open"; every other table name is
			// treated as a free-board comment.
			if(comment.getTableName().equals("OPEN_PAGE_REQUEST")){
				tableName = "open";
			}else{
				tableName = "free";
			}

			commentService.deleteComment(CommentRequest.Delete.builder()
							.id(comment.getId().longValue())
							.tableName(tableName).build(),
					"Admin");
		}

		log.debug("아이디어 댓글 / 게시판 댓글 삭제 완료");
		/*=================================================아이디어 댓글 삭제===============================================*/



		/*=================================================디바이스 후기 삭제===============================================*/
		List<OpenPageRequestVO.Delete> reviewList = openPlatformAssistDeviceRepository.getOpenplatformReviewByMemberId(memberId);

		for(OpenPageRequestVO.Delete review : reviewList){
			commentService.deleteComment(CommentRequest.Delete.builder()
					.id(review.getId().longValue())
					.tableName("device").build(),
					"Admin");
		}

		log.debug("보조기기 후기 삭제 완료");
		/*=================================================디바이스 후기 삭제===============================================*/



		/*=================================================게시판(자유게시판) 삭제===============================================*/
		List<OpenPageRequestVO.Delete> articleList = articleRepository.getArticleByMemberId(memberId);

		for(OpenPageRequestVO.Delete article : articleList){
			articleService.deleteArticle(article.getId().longValue());
		}

		log.debug("게시판(자유게시판) 삭제 완료");
		/*=================================================게시판(자유게시판) 삭제===============================================*/



		/*=================================================대화 삭제===============================================*/
		List<OpenPageRequestVO.Delete> messageList = messageRepository.getMessageByMemberId(memberId);

		for(OpenPageRequestVO.Delete message : messageList){
			messageService.deleteMessage(message.getId().longValue());
		}
		/*=================================================대화 삭제===============================================*/



		/*=================================================좋아요 기록 삭제===============================================*/
		List<OpenPageRequestVO.Delete> ideaLikeList = openPageRequestRepository.getOpenPageRequestIdeaIndex(memberId);

		for(OpenPageRequestVO.Delete ideaLike : ideaLikeList){
			openPageRequestRepository.cancelLikeOrStorageOpenRequest(ideaLike.getId());
		}

		log.debug("대화 기록 삭제 완료");
		/*=================================================좋아요 기록 삭제===============================================*/



		userRepository.deleteMember(memberId);
		log.debug("회원 정보 탈퇴 최종 완료, 탈퇴한 회원의 아이디값={}", memberId);
	}

	/*관리자페이지 일반회원 관리 리스트 기능*/
	public UserResponse.Result getMemberList(UserRequest.MemberSearch request) {
		log.debug("관리자페이지 일반회원 관리 목록 리스트 기능 확인");
		// A null nickname filter is sent as "", and the visibility filter is always null on this
		// general member list.
		List<egovframework.openplatform.vo.user.MemberVO.MemberList> memberList = userRepository.getMemberListByAdmin(
				request.getSnsGubun(),
				request.getRole(),
				request.getNickname() == null ? "" : request.getNickname(),
				null,
				request.getPage(),
				request.getSize()
		);
		int totalSize = userRepository.getMemberListByAdminCount(request.getSnsGubun(),
				request.getRole(),request.getNickname() == null ? "" : request.getNickname(), null);
		List<UserResponse.Category> responseList = new ArrayList<>();

		for (egovframework.openplatform.vo.user.MemberVO.MemberList member : memberList) {
			String role = "";
			// A row with no role is shown as a withdrawn member with an empty role; all others get
			// their code mapped to a display name.
			if(member.getRole() == null){
				member.setNickname("탈퇴 회원");
			}else{
				role = OpenPlatformAssistDeviceService.getMemberType(member.getRole());
			}

			responseList.add(
					UserResponse.Category.builder()
							.memberId(member.getMemberId())
							.nickname(member.getNickname())
							.snsGubun(member.getSnsGubun())
							.role(role)
							.build()
			);
		}
		log.debug("관리자페이지 일반회원 관리 총 개수={}", totalSize);
		return UserResponse.Result.builder()
				.totalSize(totalSize)
				.memberList(responseList)
				.build();
	}

	/*관리자페이지 일반회원 관리 상세조회 기능*/
	public UserResponse.Detail getMemberInfo(String memberId) {
		log.debug("관리자페이지 일반회원 상세조회 기능 확인");
		// Counts come back as boxed numbers and are unboxed with intValue; the registration date
		// is shown as year-month-day.
		egovframework.openplatform.vo.user.MemberVO.MemberDetail member = userRepository.getMemberInfoByAdmin(memberId);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		log.debug("관리자페이지 일반회원 상세조회 아이디값={}", memberId);
		return UserResponse.Detail.builder()
				.snsGubun(member.getSnsGubun())
				.imageUrl(member.getImageUrl())
				.role(OpenPlatformAssistDeviceService.getMemberType(member.getRole()))
				.nickname(member.getNickname())
				.hasTagList(
						member.getHashTag() == null ? new ArrayList<>()
								: Arrays.asList(member.getHashTag().split(",")))
				.devCount(member.getDevCount().intValue())
				.requestCount(member.getRequestCount().intValue())
				.registerDate(format.format(member.getRegisterDate()))
				.build();
	}

	/*관리자 페이지 일반회원 정보 수정하기*/
	@Transactional
	public void updateMemberInfo(UserRequest.MemberUpdate request, MultipartFile multipartFile) {
		log.debug("관리자페이지 일반회원 수정 기능 확인");
		// The image is replaced only when a non-empty file is sent; the call is on this same
		// instance, so it runs inside this method's transaction.
		if(multipartFile != null && multipartFile.getSize() != 0) {
			changeMemberImageId(multipartFile, request.getMemberId());
		}

		// Role, nickname and hashtag are stored as given, without the "00" prefixing used on the
		// member-side paths.
		userRepository.updateMemberInfo(
				egovframework.openplatform.vo.user.MemberVO.MemberUpdate.builder()
				.role(request.getRole())
				.nickname(request.getNickname())
				.hashTag(request.getHashTag())
				.memberId(request.getMemberId())
				.build()
		);
		log.debug("요청 내용={},{}", request.getRole(), request.getNickname());
	}

	/*관리자페이지 전문가단체 관리 리스트 기능*/
	public UserResponse.OpenMemberInfo getOpenMemberListAdmin(UserRequest.OpenMemberSearch request){
		String modifyRole = "";
		// A given role gets the stored "00" prefix, e.g. "2" becomes "002"; a null role stays null
		// so the role filter is not applied.
		if(request.getRole() != null){
			modifyRole = "00" + request.getRole();
		}

		// The SNS filter is always null here, while the visibility flag from the request is passed
		// through.
		List<egovframework.openplatform.vo.user.MemberVO.MemberList> memberList = userRepository.getMemberListByAdmin(
				null,
				request.getRole() == null? request.getRole(): modifyRole,
				request.getNickname() == null ? "" : request.getNickname(),
				request.getIsShow(),
				request.getPage(),
				request.getSize()
		);
		int totalSize = userRepository.getMemberListByAdminCount(null,
				request.getRole() == null? request.getRole(): modifyRole,
				request.getNickname() == null ? "" : request.getNickname(),
				request.getIsShow());
		List<UserResponse.OpenMemberList> responseList = new ArrayList<>();

		for (egovframework.openplatform.vo.user.MemberVO.MemberList member : memberList) {
			responseList.add(
					UserResponse.OpenMemberList.builder()
							.memberId(member.getMemberId())
							.isShow(member.getIsShow())
							.nickname(member.getNickname())
							.role(OpenPlatformAssistDeviceService.getMemberType(member.getRole()))
							.build()
			);
		}

		return UserResponse.OpenMemberInfo.builder()
				.totalSize(totalSize)
				.openMemberList(responseList)
				.build();
	}

	/*관리자페이지 전문가단체 관리 상세보기 기능*/
	public UserResponse.OpenMemberDetail getOpenMeberInfo(String memberId){
		// The id in the response is the one requested, not read back from the row.
		egovframework.openplatform.vo.user.MemberVO.MemberDetail detail = userRepository.getMemberInfoByAdmin(memberId);

		return UserResponse.OpenMemberDetail.builder()
				.memberId(memberId)
				.isShow(detail.getIsShow())
				.nickname(detail.getNickname())
				.role(OpenPlatformAssistDeviceService.getMemberType(detail.getRole()))
				.devCount(detail.getDevCount().intValue())
				.requestCount(detail.getRequestCount().intValue())
				.build();
	}

	/*관리자페이지 전문가단체 관리 수정 기능*/
	public void updateOpenMemberInfo(UserRequest.OpenMemberUpdate request){
		// Only the first comma-separated type is saved; the rest are dropped.
		String[] types = request.getRole().split(",");

		// Codes "7" and "8" are stored as "1", so "8,2" ends up as "001".
		if(types[0].equals("7") || types[0].equals("8")){
			types[0] = "1";
		}

		// Single-character codes get the "00" prefix, e.g. "3" becomes "003"; longer codes such as
		// "12" are stored unchanged.
		if(types[0].length()==1){
			types[0] = "00"+types[0];
		}

		userRepository.updateOpenMemberInfo(types[0], request.getIsShow(), request.getMemberId());
	}

	/*회원가입 ID 중복확인 Exception*/
	public void vaildMemberId(String memberId){
		// Any existing profile for this id means it is already taken, and sign-up is blocked with
		// ExistMemberIdException.
		MemberResponseDto member = userRepository.getMemberProfile(memberId);

		if(member != null){
			throw new ExistMemberIdException();
		}
	}

	/**
	 * Throws ExistLoginMemberException when the repository finds a login-token record for this
	 * member; a null result lets the caller continue.
	 */
	public void validLoginMember(String memberId){
		egovframework.openplatform.vo.user.MemberVO.Token member = userRepository.getExistLoginMember(memberId);

		if(member != null){
			throw new ExistLoginMemberException();
		}
	}
}
