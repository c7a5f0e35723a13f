/*
 * Mapper bean messageRepository for message rows: it reads the last index, inserts and leaves
 * messages, lists chat rooms and the conversation between two member ids, and deletes by id.
 * MyBatis binds each @Param name to the mapped statement.
 */
package egovframework.openplatform.repository.message;

import egovframework.openplatform.vo.message.MessageVO;
import egovframework.openplatform.vo.openrequest.OpenPageRequestVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "messageRepository")
public interface MessageRepository {
    BigDecimal getMessageLastIndex();
    void insertMessage(MessageVO.Send vo);
    List<MessageVO.ChattingRoom> getChattingRoom(String memberId);

    List<MessageVO.Chatting> getChattingList(@Param(value = "memberId") String memberId, @Param(value = "targetMemberId") String targetMemberId);

    void updateChattingIsnew(@Param(value = "memberId") String memberId, @Param(value = "targetMemberId") String targetMemberId);

    List<OpenPageRequestVO.Delete> getMessageByMemberId(@Param(value = "memberId") String memberId);

    void deleteMessage(@Param(value = "id") BigDecimal id);

    /**
     * Returns null when no row matches; a multi-row result makes MyBatis fail.
     */
    String getImageUrl(@Param(value = "id") BigDecimal id);

    void leaveMessage(MessageVO.Leave vo);
}
