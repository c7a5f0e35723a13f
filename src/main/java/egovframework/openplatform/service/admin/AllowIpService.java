/*
 * Maintains the list of allowed IP addresses for the admin pages: create, filtered paged search,
 * detail, update and delete, all through AllowIpRepository. New row ids are computed here rather
 * than by the database, as the value from getLastIndex plus one. createIp records the logged-in
 * member as the registrant, while createSimpleAllowIp uses fixed values. Dates travel as
 * yyyy-MM-dd strings, parsed to Date for queries and formatted back into that pattern for
 * responses.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.allow_ip.AllowIpRequest;
import egovframework.openplatform.dto.admin.allow_ip.AllowIpResponse;
import egovframework.openplatform.repository.admin.AllowIpRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.admin.AllowIpVO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class AllowIpService {

	private static final Logger log = LoggerFactory.getLogger(AllowIpService.class);

	private final AllowIpRepository allowIpRepository;

	private final LoginService loginService;

	@Transactional
	public void createIp(AllowIpRequest.Register request) {
		log.debug("관리자페이지 ip기능 생성 확인");
		// The current login member id is stored as the registrant of the new entry.
		String memberId = loginService.getLoginMemberId();
		// Id rule: a null result gives 1, otherwise the result plus one, e.g. 41 gives 42.
		BigDecimal id = allowIpRepository.getLastIndex();
		if (id == null) {
			id = BigDecimal.ONE;
		} else {
			id = id.add(BigDecimal.ONE);
		}
		allowIpRepository.insertAllowIp(AllowIpVO.Register.builder()
				.id(id)
						.ip(request.getIp())
						.useIt(request.getUseIt())
						.memberId(memberId)
					.build());
		log.debug("생성할 ip주소값={}", request.getIp());


	}

	@Transactional(readOnly =  true)
	public AllowIpResponse.Info getAllowIpList(AllowIpRequest.Search request) throws ParseException {
		log.debug("ip 주소들 조회 기능 확인");
		// A new formatter is created per call because SimpleDateFormat is not thread-safe and must
		// not become a shared field.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Missing dates are passed as null, but missing ip and useIt become "", so the statement
		// sees an empty string rather than null for absent text filters; a malformed date makes
		// parse throw ParseException out of this method.
		List<AllowIpVO.Category> allowIpList = allowIpRepository.getAllowIpList(
				request.getStartDate() != null ? dateFormat.parse(request.getStartDate()) : null,
				request.getEndDate() != null ? dateFormat.parse(request.getEndDate()) : null,
				request.getIp() != null ? request.getIp() : "",
				request.getUseIt() != null ? request.getUseIt() : "",
				request.getPage(),
				request.getSize()
		);

		// The count takes the same four filters, built the same way, without page and size, so
		// totalSize describes the whole filtered set rather than the current page.
		int totalSize = allowIpRepository.getAllowIpListCount(
				request.getStartDate() != null ? dateFormat.parse(request.getStartDate()) : null,
				request.getEndDate() != null ? dateFormat.parse(request.getEndDate()) : null,
				request.getIp() != null ? request.getIp() : "",
				request.getUseIt() != null ? request.getUseIt() : ""
		);

		List<AllowIpResponse.Category> responseList = new ArrayList<>();
		for (AllowIpVO.Category allowIp : allowIpList) {
			// intValue truncates any id outside the int range; the register date is formatted back
			// to yyyy-MM-dd, dropping the time of day.
			responseList.add(AllowIpResponse.Category.builder()
							.id(allowIp.getId().intValue())
							.ip(allowIp.getIp())
							.useIt(allowIp.getUseIt())
							.nickname(allowIp.getNickname())
							.registerDate(dateFormat.format(allowIp.getRegisterDate()))
							.build());
			log.debug("조회된 ip주소값={}", allowIp.getIp());
		}
		return AllowIpResponse.Info.builder()
				.totalSize(totalSize)
						.allowIpList(responseList)
						.build();
	}

	@Transactional(readOnly =  true)
	public AllowIpResponse.Detail getAllowIp(Long id) {
		log.debug("관리자페이지 시스템 접근IP관리 상세조회 기능 확인");
		// The Long id is unboxed into a BigDecimal, so a null id throws NullPointerException here.
		AllowIpVO.Detail detail = allowIpRepository.getAllowIpById(new BigDecimal(id));
		log.debug("관리자페이지 시스템 접근IP관리 아이디값={}", id);
		return AllowIpResponse.Detail.builder()
				.id(detail.getId().intValue())
						.ip(detail.getIp())
						.useIt(detail.getUseIt())
						.build();
	}

	@Transactional
	public void updateAllowIp(Long id, AllowIpRequest.Register request) {
		log.debug("ip값 업데이트 기능 확인");
		// Only ip and useIt change; the id from the path selects the row, and the request's other
		// fields are ignored.
		allowIpRepository.updateAllowIpById(request.getIp(),
				request.getUseIt(), new BigDecimal(id));
	}

	@Transactional
	public void deleteAllowIp(Long id) {
		allowIpRepository.deleteAllowIpById(new BigDecimal(id));
	}

	@Transactional
	public void createSimpleAllowIp(AllowIpRequest.Simple request) {
		BigDecimal lastId = allowIpRepository.getLastIndex();
		// Same id rule as createIp: null gives 1, otherwise the last index plus one.
		BigDecimal id = lastId == null ? BigDecimal.ONE : lastId.add(BigDecimal.ONE);
		// useIt is fixed to "TEST" and the registrant to "root", so no login member is needed for
		// this path.
		allowIpRepository.insertAllowIp(AllowIpVO.Register.builder()
				.id(id)
				.ip(request.getIp())
				.useIt("TEST")
				.memberId("root")
				.build());

	}

}
