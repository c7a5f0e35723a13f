/*
 * Lombok @Data bean holding a member id and chat room number as strings.
 */
package egovframework.openplatform.dto.chatmessage;

import lombok.Data;

@Data
public class ChatMessageCreateDto {
	
	String memberId;
	String chatRoomNum;
}
