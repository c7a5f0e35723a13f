/*
 * Builds an alarm summary for the logged-in member and clears alarms. The summary covers chat
 * messages and three board categories (OPEN_PAGE_REQUEST, MC_ARTICLE, OPEN_PLATFORM). For each one
 * it reads a single alarm row and a count, and adds one entry only when the count is non-zero, so
 * each returned list holds zero or one item. The check methods delete alarms for the same member,
 * either by sender or by board table sequence.
 */
package egovframework.openplatform.service.alarm;

import egovframework.openplatform.dto.alarm.AlarmResponse;
import egovframework.openplatform.repository.openplatform.AlarmRepository;
import egovframework.openplatform.service.user.LoginService;
import egovframework.openplatform.vo.alarm.AlarmVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AlarmService {

    private final AlarmRepository alarmRepository;
    private final LoginService loginService;

    @Transactional(readOnly = true)
    public AlarmResponse.Info getAlarmList() {
        // Every query below is scoped to this member id.
        String memberId = loginService.getLoginMemberId();

        // This row is read before the count, but it is used only when the count is non-zero, so a
        // null result with a zero count is never dereferenced.
        AlarmVO.ChatResponse chatResponse = alarmRepository.getChatAlarmListByMemberId(memberId);
        // Combined with substring(2) below, this drops the first two year digits, giving a
        // yy.MM.dd date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

        List<AlarmResponse.Chat> chatResponseList = new ArrayList<>();

        // The same count query serves all four categories and is selected by the type key passed
        // as the second argument.
        int chatCount = alarmRepository.getChatAlarmCount(memberId, "MESSAGE");

        if (chatCount != 0) {
            chatResponseList.add(
                    AlarmResponse.Chat.builder()
                            .sendMemberId(chatResponse.getSendMemberId())
                            .sendMemberName(chatResponse.getSendMemberName())
                            .content(chatResponse.getContent())
                            .registerDate(formatter.format(chatResponse.getRegisterDate()).substring(2))
                            .count(chatCount)
                            .build()
            );
        }

        // OPEN_PAGE_REQUEST alarms are returned under ideaList in the response.
        AlarmVO.BoardResponse boardResponse = alarmRepository.getBoardAlarmListByMemberId(memberId, "OPEN_PAGE_REQUEST");
        List<AlarmResponse.Board> ideaResponseList = new ArrayList<>();
        int boardCount = alarmRepository.getChatAlarmCount(memberId, "OPEN_PAGE_REQUEST");
        if (boardCount != 0) {
            ideaResponseList.add(
                    AlarmResponse.Board.builder()
                            .title(boardResponse.getTitle())
                            .content(boardResponse.getContent())
                            .registerDate(formatter.format(boardResponse.getRegisterDate()).substring(2))
                            .tableSeq(boardResponse.getTableSeq().intValue())
                            .count(boardCount)
                            .build()
            );
        }

        // MC_ARTICLE alarms go to articleList and follow the same rule: the count is checked
        // before the row is read.
        AlarmVO.BoardResponse articleResponse = alarmRepository.getBoardAlarmListByMemberId(memberId, "MC_ARTICLE");
        List<AlarmResponse.Board> articleResponseList = new ArrayList<>();
        int articleCount = alarmRepository.getChatAlarmCount(memberId, "MC_ARTICLE");

        if (articleCount != 0) {
            articleResponseList.add(
                    AlarmResponse.Board.builder()
                            .title(articleResponse.getTitle())
                            .content(articleResponse.getContent())
                            .registerDate(formatter.format(articleResponse.getRegisterDate()).substring(2))
                            .tableSeq(articleResponse.getTableSeq().intValue())
                            .count(articleCount)
                            .build()
            );
        }

        // OPEN_PLATFORM alarms are returned under deviceList.
        AlarmVO.BoardResponse deviceResponse = alarmRepository.getBoardAlarmListByMemberId(memberId, "OPEN_PLATFORM");
        List<AlarmResponse.Board> deviceResponseList = new ArrayList<>();
        int deviceCount = alarmRepository.getChatAlarmCount(memberId, "OPEN_PLATFORM");

        if (deviceCount != 0) {
            deviceResponseList.add(
                    AlarmResponse.Board.builder()
                            .title(deviceResponse.getTitle())
                            .content(deviceResponse.getContent())
                            .registerDate(formatter.format(deviceResponse.getRegisterDate()).substring(2))
                            .tableSeq(deviceResponse.getTableSeq().intValue())
                            .count(deviceCount)
                            .build()
            );
        }

        return AlarmResponse.Info.builder()
                .chatList(chatResponseList)
                .ideaList(ideaResponseList)
                .articleList(articleResponseList)
                .deviceList(deviceResponseList)
                .build();
    }

    /**
     * Removes the chat alarms that the given sender created for the logged-in member.
     */
    @Transactional
    public void checkAlarmChatting(String sendMemberId) {
        String memberId = loginService.getLoginMemberId();

        alarmRepository.deleteChatAlarm(memberId, sendMemberId);
    }

    /**
     * A null tableSeq fails when it is unboxed for the BigDecimal constructor, before the
     * repository is called.
     */
    @Transactional
    public void checkAlarmBoard(Long tableSeq) {
        String memberId = loginService.getLoginMemberId();

        alarmRepository.deleteBoardAlarm(memberId, new BigDecimal(tableSeq));
    }

    /**
     * Both dependencies are supplied by constructor injection when Spring creates the service.
     */
    public AlarmService(AlarmRepository alarmRepository, LoginService loginService) {
        this.alarmRepository = alarmRepository;
        this.loginService = loginService;
    }
}
