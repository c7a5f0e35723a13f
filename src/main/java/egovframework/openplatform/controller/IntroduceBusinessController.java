/*
 * Serves read-only introduction content under /introduce: department contacts, business history,
 * operation process steps, pre-track entries and the business partner image URL. Each handler
 * calls one service method and returns the result, some as a ResponseEntity and others in the
 * shared Response envelope.
 */
package egovframework.openplatform.controller;

import egovframework.openplatform.common.Response;
import egovframework.openplatform.dto.admin.DeptContactDto;
import egovframework.openplatform.dto.admin.introduce.IntroduceResponse;
import egovframework.openplatform.dto.openplatform.OperationProcessDto;
import egovframework.openplatform.service.admin.DeptContactService;
import egovframework.openplatform.service.admin.IntroduceService;
import egovframework.openplatform.service.openplatform.OperationProcessService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/introduce")
@RequiredArgsConstructor
public class IntroduceBusinessController {
	
	private final IntroduceService introduceService;
	private final DeptContactService deptContactService;
	private final OperationProcessService operationProcessService;

	@RequestMapping(value = "/getDeptContact" ,method = RequestMethod.GET)
	public ResponseEntity<List<DeptContactDto>> getDeptContactList(HttpServletRequest request) {
		// The list is returned in full with status 200, even when it is empty.
		List<DeptContactDto> list = deptContactService.getDeptContactList();
		return ResponseEntity.ok().body(list);
	}

	@RequestMapping(value = "/getHistory", method = RequestMethod.GET)
	public Response<List<IntroduceResponse.Business>> getBusinessHistoryList() {
		return Response.<List<IntroduceResponse.Business>>builder()
				.data(introduceService.getUserIntroduceBusiness()).build();
	}

	@GetMapping("/detailTask")
	public ResponseEntity<List<OperationProcessDto>> getOperationProcess() {
		// Like the contact list, this returns 200 with the list even when it is empty, unlike
		// getPreTrack.
		List<OperationProcessDto> list = operationProcessService.getOperationProcessList();
		return ResponseEntity.ok().body(list);
	}

	@GetMapping("/PreTrack")
	public ResponseEntity<List<IntroduceResponse.PreTrackInfo>> getPreTrack() {
		List<IntroduceResponse.PreTrackInfo> data = introduceService.getPreTrackInfo();
		// An empty pre-track list yields 204 with no body instead of 200 with an empty array; a
		// null list from the service would throw here.
		if (data.isEmpty()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(data, HttpStatus.OK);
	}

	@GetMapping("/businessPartnerImage")
	public Response<IntroduceResponse.BusinessPartnerImageInfo> getBusinessPartnerImage() {
		// The service returns only the URL string, which is wrapped in BusinessPartnerImageInfo so
		// it sits under imageUrl inside the Response data.
		String imageUrl = introduceService.getBusinessPartnerImageInfo();
		IntroduceResponse.BusinessPartnerImageInfo responseInfo = IntroduceResponse.BusinessPartnerImageInfo.builder()
				.imageUrl(imageUrl).build();

		return Response.<IntroduceResponse.BusinessPartnerImageInfo>builder()
				.data(responseInfo).build();
	}
}
