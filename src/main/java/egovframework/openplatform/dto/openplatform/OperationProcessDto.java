/*
 * Carries one task's name, content and UUID string, with Lombok-generated accessors and equality.
 */
package egovframework.openplatform.dto.openplatform;

import lombok.Data;

/**
 * 작업 진행사항 DTO
 */
@Data
public class OperationProcessDto {
    String taskName;
    String taskContent;
    String UUID;
}
