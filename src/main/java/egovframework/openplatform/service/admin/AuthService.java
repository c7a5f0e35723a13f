/*
 * Handles admin accounts. Login looks up the member, re-hashes the submitted password with
 * encryptPassword and the same fixed second argument, and compares the result with the stored
 * value. On a match it builds last-access text, issues tokens and records the refresh token and
 * login time. Creation, password change and reset all store encryptPassword output with that same
 * argument, which is what lets a later login match. Listing, detail and update pass through to
 * UserRepository. Most repository failures are logged and rethrown as a 500 AuthException.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.auth.TokenProvider;
import egovframework.openplatform.dto.admin.AuthRequest;
import egovframework.openplatform.dto.auth.TokenResponseDto;
import egovframework.openplatform.dto.user.AdminResponse;
import egovframework.openplatform.dto.user.MemberResponseDto;
import egovframework.openplatform.dto.user.UserRequest;
import egovframework.openplatform.dto.user.UserResponse;
import egovframework.openplatform.exception.Error;
import egovframework.openplatform.exception.auth.AuthException;
import egovframework.openplatform.exception.auth.ExistMemberIdException;
import egovframework.openplatform.exception.auth.ExistingPasswordException;
import egovframework.openplatform.exception.auth.WrongPasswordException;
import egovframework.openplatform.exception.member.NotFoundMemberException;
import egovframework.openplatform.repository.user.UserRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.user.MemberVO;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthService {
	private static final Logger log = LoggerFactory.getLogger(AuthService.class);
	/**
	 * Alphabet for generated reset passwords: 26 lowercase letters plus 10 digits, 36 symbols in
	 * all.
	 */
	private static final String RESET_PASSWORD_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	/**
	 * One shared SecureRandom picks every reset-password character.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	
	private final TokenProvider tokenProvider;
	private final PasswordEncoder passwordEncoder;
	private final UserRepository userRepository;
	/**
	 * Supplies the id of the currently logged-in member, which updateAdminInfo records as the
	 * editor.
	 */
	private final LoginService loginService;
	/**
	 * 어드민 로그인
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public UserResponse.Time loginAdmin(AuthRequest.Login request) throws Exception {
		// The member lookup runs first, so an unknown login id fails with NotFoundMemberException
		// before any hashing or token work.
		log.debug("관리자페이지 관리자 로그인 기능 확인");
		
		// 유저 검증
		MemberVO.Profile memberValid = userRepository.getMemberByMemberId(request.getLoginId());
		
		if(memberValid == null){
			throw new NotFoundMemberException();
		}

		// 패스워드 비교
		if(!Objects.equals(encryptPassword(request.getPassword(), "mccms"), memberValid.getPassword())) {
			// A wrong password stops here, before any token is generated or any DB row is written.
			throw new WrongPasswordException();
		}
		
		
		// 멤버id로 멤버 전체정보 가져오기
		MemberResponseDto member = userRepository.getMemberProfile(request.getLoginId());
		
		// 멤버id로 마지막 접속정보 가져오기
		MemberVO.Time lastIpTime = userRepository.getLastIpByMemberId(member.getMEMBER_ID());
	
		// Empty strings mean no previous access record was found; the builder below turns them
		// into the current time and the under-one-hour label.
		String lastConnectTime = "";
		String lastConnectDays = "";
		// SimpleDateFormat is not thread-safe, so a new instance is made on each call rather than
		// shared.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(lastIpTime != null) {
			Timestamp currentTime = new Timestamp(new Date().getTime());
			// Milliseconds from the last recorded access to now.
			long millisecondsDiff = currentTime.getTime() - lastIpTime.getLastIp().getTime();
			// 시간 차이
			long hoursDiff = TimeUnit.MILLISECONDS.toHours(millisecondsDiff);
			// toHours truncates, so any gap under 60 minutes gets the fixed label.
			if(hoursDiff < 1) {
				lastConnectDays = "1시간 이내";
			}else {				
				// 밀리세컨드 차이를 일 단위로 변환
				long daysDiff = TimeUnit.MILLISECONDS.toDays(millisecondsDiff);
				// 시간 차이에서 일 단위 변환한 값 빼기
				long remainingHours = hoursDiff - TimeUnit.DAYS.toHours(daysDiff);
				// Example: a 50-hour gap gives daysDiff 2 and remainingHours 50 - 48 = 2, so "2일
				// 2시간 전". A 5-hour gap gives daysDiff 0, so the day part is left out and the
				// result is "5시간 전".
				lastConnectDays = (daysDiff > 0 ? daysDiff + "일 " : "") + remainingHours + "시간 전";
			}
			// The absolute time of the last access is returned alongside the relative text.
			lastConnectTime = format.format(lastIpTime.getLastIp());
		}
		
		// 토큰 생성
		TokenResponseDto tokenResponseDto = tokenProvider.generateTokenResponse(member, false, false);
		// 로그인 성공시 id와 토큰을 DB에 저장
		userRepository.updateMemberToken(tokenResponseDto.getRefreshToken(), member.getMEMBER_ID());
		// 로그인 성공시 로그인 시간을 DB에 저장
		userRepository.updateLoginTime(member.getMEMBER_ID());
		log.debug("관리자 아이디값={}", memberValid.getMemberId());
		// When there was no earlier access, the response shows the current time and "1시간 이내".
		return  UserResponse.Time.builder()
					.tokenResponse(tokenResponseDto)
					.lastConnectTime(lastConnectTime == "" ? format.format(new Date()) : lastConnectTime)
					.lastConnectDays(lastConnectDays == "" ? "1시간 이내" : lastConnectDays)
					.build();
	}
	
	/**
	 * Inserts one admin row with the hashed password and a fixed default profile image.
	 * DuplicateKeyException must be caught before the general Exception so that a taken id reports
	 * ExistMemberIdException rather than a 500.
	 */
	@Transactional
	public void createAdmin(UserRequest.AdminRegister request) {
		log.debug("관리자 계정 생성 기능 확인");
		
		try {
			// 비밀번호 암호화 후 저장
			userRepository.insertAdmin(MemberVO.AdminRegister.builder()
													.memberId(request.getMemberId())
													.name(request.getName())
													.position(request.getPosition())
													.password(encryptPassword(request.getPassword(), "mccms"))
													.callNumber(request.getCallNumber())
													.phoneNumber(request.getPhoneNumber())
													.email(request.getEmail())
													.assignedTask(request.getAssignedTask())
													.imageUrl("https://assets.example/at_rd/adminProfileImage.png")
													.build());
			log.debug("생성된 관리자 memberId값={}", request.getMemberId());
		}catch (DuplicateKeyException e) {
			throw new ExistMemberIdException();
		}catch (Exception e) {
			log.error(e.getMessage());
			// Any other failure, including a hashing error, is logged and turned into an
			// internal-server-error AuthException.
			throw new AuthException(Error.INTERNAL_SERVER_ERROR, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	/**
	 * 관리자페이지 관리자목록 조회
	 * @param request
	 * @return
	 */
	public AdminResponse.Info getAdminMemberList(UserRequest.AdminSearch request) {
		log.debug("관리자페이지 슈퍼관리자 목록 기능 조회 확인");
		// Null memberId and nickname filters become empty strings before the query. Page and size
		// pass through unchanged.
		List<MemberVO.AdminInfo> adminList = userRepository.getAdminList(request.getDeleteYn(), request.getMemberId() == null ? "" : request.getMemberId(), request.getNickname() == null ? "" : request.getNickname(), request.getPage(), request.getSize());
		// The count uses the same three filters without paging, so totalSize is the full match
		// count, not the page length.
		int totalSize = userRepository.getAdminListCount(request.getDeleteYn(), request.getMemberId() == null ? "" : request.getMemberId(), request.getNickname() == null ? "" : request.getNickname());
		
		log.debug("관리자페이지 슈펴관리자 목록 개수={}", totalSize);
		
		return AdminResponse.Info.builder()
									.totalSize(totalSize)
									.adminList(adminList)
									.build();
	}
	
	/**
	 * 관리자페이지 관리자 정보 상세조회
	 * @param memberId
	 * @return
	 */
	public MemberVO.AdminDetail getAdminDetail(String memberId) {
		log.debug("관리자페이지 관리자 정보 상세조회 기능 확인\n");
		log.debug("관리자페이지 관리자 정보 아이디값={}", memberId);
		// There is no existence check here; whatever the repository returns is handed back as is.
		return userRepository.getAdminDetailByMemberId(memberId);
	}
	
	/**
	 * 관리자페이지 관리자 정보 수정
	 * @param request
	 */
	@Transactional
	public void updateAdminInfo(UserRequest.AdminUpdate request) {
		log.debug("관리자페이지 관리자 정보 수정 기능 확인");
		// 수정할 memberId를 얻기위해
		String editMemberId = loginService.getLoginMemberId();
		userRepository.updateAdminInfo(MemberVO.AdminUpdate.builder()
																	.nickname(request.getNickname())
																	.position(request.getPosition())
																	.deleteYn(request.getDeleteYn())
																	.tel(request.getTel())
																	.cell(request.getCell())
																	.email(request.getEmail())
																	.assignedTask(request.getAssignedTask())
																	.editMemberId(editMemberId)
																	.memberId(request.getMemberId())
																	.build());
	}
	
	/**
	 * 관리자 비밀번호 변경
	 * @param memberId
	 * @param password
	 */
	public void changePassword(String memberId, String password) {
		// 유저 검증
		MemberVO.Profile member = userRepository.getMemberByMemberId(memberId);
		// An unknown member fails before anything is hashed or written.
		if(member == null){
			throw new NotFoundMemberException();
		}
		try {
			//비밀번호 일치여부 확인
			if(Objects.equals(encryptPassword(password, "mccms"), member.getPassword())) {
				throw new ExistingPasswordException();
			}else { // 다르면 비밀번호 변경
				// The new password is stored as its encryptPassword hash, so the next login
				// compares against it.
				userRepository.updateAdminPassword(encryptPassword(password, "mccms"), memberId);
			}
		} catch (ExistingPasswordException e) {
			// Rethrown unchanged so the general catch below does not turn it into a 500.
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new AuthException(Error.INTERNAL_SERVER_ERROR, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * 관리자가 전체 관리자중 키값 기준으로 비밀번호 변경
	 * @param memberId
	 */
	public String resetPassword(String memberId) {
		// Existence is checked before a password is generated, so unknown ids never reach the
		// update.
		if(userRepository.getMemberByMemberId(memberId) == null){
			throw new NotFoundMemberException();
		}
		// 영문 소문자와 숫자 8자리 임의값으로 업데이트
		StringBuilder password = new StringBuilder();
		// Eight characters drawn from 36 symbols gives 36^8, about 2.8 trillion, possible
		// passwords.
		for(int i=0; i<8; i++) {
			password.append(RESET_PASSWORD_CHARS.charAt(RANDOM.nextInt(RESET_PASSWORD_CHARS.length())));
		}
		try {
			// Only the hash is persisted; a repository or hashing failure becomes a 500
			// AuthException.
			userRepository.updateAdminPassword(encryptPassword(password.toString(), "mccms"), memberId);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new AuthException(Error.INTERNAL_SERVER_ERROR, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		// The plain password exists only in this return value; the caller must pass it on, because
		// it cannot be recovered from the stored hash.
		return password.toString();
	}
	
	/**
	 * SHA-256 암호화 방식
	 * @param password
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public String encryptPassword(String password, String id) throws Exception{
		// A null password yields an empty string instead of a hash.
		if(password == null) return "";
		
		byte[] hashValue = null;
	
		// getInstance declares the checked NoSuchAlgorithmException, which is why the method
		// throws Exception.
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.reset(); // 알고리즘 객체를 재사용
		// The id bytes are fed in before the password, so the digest covers id followed by
		// password. The same pair always gives the same output, and getBytes uses the platform
		// default charset.
		md.update(id.getBytes()); // key 값 암호화
		hashValue = md.digest(password.getBytes()); // 전달받은 값을 key값으로 암호화하여 hashValue에 저장
		
		// 32 digest bytes Base64-encode to a 44-character string, which is the form kept in the
		// password column.
		return new String(Base64.encodeBase64(hashValue)); 
	}

	public AuthService(TokenProvider tokenProvider, PasswordEncoder passwordEncoder, UserRepository userRepository,
			LoginService loginService) {
		this.tokenProvider = tokenProvider;
		this.passwordEncoder = passwordEncoder;
		this.userRepository = userRepository;
		this.loginService = loginService;
	}
}
