/*
 * Mapper bean alarmRepository for chat and board alarms, each with insert, per-member read and
 * delete methods keyed by member ids, plus a per-table chat count.
 */
package egovframework.openplatform.repository.openplatform;

import egovframework.openplatform.vo.alarm.AlarmVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

@Mapper(value = "alarmRepository")
public interface AlarmRepository {
    void insertChatAlarm(AlarmVO.Chat vo);
    void insertBoardAlarm(AlarmVO.Board vo);
    AlarmVO.ChatResponse getChatAlarmListByMemberId(@Param("memberId") String memberId);
    /**
     * The primitive int return means MyBatis throws if the query yields null rather than a number.
     */
    int getChatAlarmCount(@Param("receiveMemberId") String receiveMemberId, @Param("tableName") String tableName);
    AlarmVO.BoardResponse getBoardAlarmListByMemberId(@Param("memberId") String memberId, @Param("tableName") String tableName);
    void deleteChatAlarm(@Param("receiveMemberId") String receiveMemberId, @Param("sendMemberId") String sendMemberId);

    /**
     * The Java parameter is memberId, but the statement sees it as receiveMemberId, matching
     * deleteChatAlarm.
     */
    void deleteBoardAlarm(@Param("receiveMemberId") String memberId, @Param("tableSeq") BigDecimal tableSeq);
}
