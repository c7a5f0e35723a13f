package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A member's alarms. The rows are inserted here with JdbcTemplate: the comment jobs that write board
 * alarms (AlarmRepository.insertBoardAlarm) belong to other issues, and no job writes chat alarms.
 */
class AlarmTest extends IntegrationTest {

    @Autowired
    JdbcTemplate jdbc;

    private void alarm(String receiver, String sender, String tableName, Long tableSeq, String content) {
        jdbc.update("INSERT INTO ALARM (RECEIVE_MEMBER_ID, SEND_MEMBER_ID, SEND_MEMBER_NAME, TITLE, TABLE_NAME, TABLE_SEQ, CONTENT)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", receiver, sender, sender, "title " + tableName, tableName, tableSeq, content);
    }

    @Test
    void memberSeesTheLatestAlarmOfEachKindAndChecksThemOff() {
        String me = unique("alarm");
        String token = signUp(me);
        alarm(me, "bob", "OPEN_PAGE_REQUEST", 7L, "first");
        alarm(me, "carl", "OPEN_PAGE_REQUEST", 7L, "second");
        alarm(me, "bob", "MC_ARTICLE", 8L, "on the article");
        alarm(me, "bob", "OPEN_PLATFORM", 9L, "on the device");
        alarm(me, "bob", "MESSAGE", null, "hello");

        JsonNode data = get("/alarm", token).getBody().at("/data");
        assertThat(data.at("/ideaList/0/content").asText()).isEqualTo("second");
        assertThat(data.at("/ideaList/0/count").asInt()).isEqualTo(2);
        assertThat(data.at("/ideaList/0/tableSeq").asInt()).isEqualTo(7);
        assertThat(data.at("/articleList/0/title").asText()).isEqualTo("title MC_ARTICLE");
        assertThat(data.at("/deviceList/0/content").asText()).isEqualTo("on the device");
        assertThat(data.at("/chatList/0/sendMemberName").asText()).isEqualTo("bob");
        assertThat(data.at("/chatList/0/content").asText()).isEqualTo("hello");

        post("/alarm/board/check", Map.of("tableSeq", 7), token);
        post("/alarm/chat/check", Map.of("sendMemberId", "bob"), token);

        data = get("/alarm", token).getBody().at("/data");
        assertThat(data.at("/ideaList").size()).isZero();
        assertThat(data.at("/chatList").size()).isZero();
        assertThat(data.at("/articleList/0/count").asInt()).isEqualTo(1);
        assertThat(data.at("/deviceList/0/count").asInt()).isEqualTo(1);
    }

    @Test
    void alarmsOfOneMemberAreNotShownToAnother() {
        String me = unique("alarm");
        String other = unique("alarm");
        String token = signUp(me);
        String otherToken = signUp(other);
        alarm(me, "bob", "MC_ARTICLE", 8L, "mine");
        alarm(me, "bob", "MESSAGE", null, "mine");

        JsonNode data = get("/alarm", otherToken).getBody().at("/data");
        post("/alarm/board/check", Map.of("tableSeq", 8), otherToken);
        post("/alarm/chat/check", Map.of("sendMemberId", "bob"), otherToken);

        assertThat(data.toString()).isEqualTo("{\"chatList\":[],\"ideaList\":[],\"articleList\":[],\"deviceList\":[]}");
        data = get("/alarm", token).getBody().at("/data");
        assertThat(data.at("/articleList/0/count").asInt()).isEqualTo(1);
        assertThat(data.at("/chatList/0/count").asInt()).isEqualTo(1);
    }
}
