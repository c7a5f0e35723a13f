/*
 * Contract for fetching all department contacts as DTOs.
 */
package egovframework.openplatform.service.admin;

import egovframework.openplatform.dto.admin.DeptContactDto;

import java.util.List;

public interface DeptContactService {
  List<DeptContactDto> getDeptContactList();
}
