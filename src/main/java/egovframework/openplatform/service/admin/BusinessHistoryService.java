/*
 * Contract for retrieving the business history entries as a list.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.BusinessHistoryDto;

import java.util.List;

public interface BusinessHistoryService {
	List<BusinessHistoryDto> getBusinessHistory();
}
