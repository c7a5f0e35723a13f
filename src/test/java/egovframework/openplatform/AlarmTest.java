/*
 * Integration tests of the alarm API. They sign up members and trigger board alarms through
 * comments and a review on one member's idea, free article and device. Chat alarm rows are
 * inserted directly, and the tests then read GET /alarm and check entries off. The second test
 * shows that a member neither sees nor can check off another member's alarms.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A member's alarms. Board alarms come from comments and reviews on the member's idea, post and
 * device; no job writes chat alarms (messaging has no controller), so those rows are inserted here.
 */
class AlarmTest extends IntegrationTest {

    @Autowired
    JdbcTemplate jdbc;

    private void chatAlarm(String receiver, String sender, String content) {
        // SEND_MEMBER_NAME is filled with the sender's id as well; the assertions look only at
        // content and count.
        jdbc.update("INSERT INTO ALARM (RECEIVE_MEMBER_ID, SEND_MEMBER_ID, SEND_MEMBER_NAME, TABLE_NAME, CONTENT)"
                + " VALUES (?, ?, ?, 'MESSAGE', ?)", receiver, sender, sender, content);
    }

    private long freeArticle(String token, String title) {
        // Posts to the free board, which the list read below queries as boardSeq 3. The new row's
        // id is found by searching its unique title, so a single row of size 1 is enough.
        multipart("/openplatform/free-article", parts("articleRequest",
                json(Map.of("title", title, "content", "<p>body</p>", "type", "QNA"))), token);
        return get("/openplatform/article?boardSeq=3&page=1&size=1&keyword=" + title, null).getBody()
                .at("/data/articleList/0/id").asLong();
    }

    @Test
    void memberSeesTheLatestAlarmOfEachKindAndChecksThemOff() {
        String me = unique("alarm");
        String token = signUp(me);
        String bobId = unique("bob");
        String bob = signUp(bobId);
        String carl = signUp(unique("carl"));
        long idea = postIdea(token, unique("idea"), "1");
        long article = freeArticle(token, unique("post"));
        long device = postDevice(token, unique("dev"), "1", "d.pdf");
        // Two comments from different members on the same idea set up the expectation below: the
        // latest one, second, shown with count 2.
        multipart("/openrequest/comment", parts("commentRequest", json(Map.of("id", idea, "content", "first"))), bob);
        multipart("/openrequest/comment", parts("commentRequest", json(Map.of("id", idea, "content", "second"))), carl);
        multipart("/openplatform/comment", parts("commentRequest", json(Map.of("id", article, "content", "on the post"))), bob);
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", device, "type", "USE_REVIEW", "rating", 4, "content", "on the device"))), bob);
        chatAlarm(me, bobId, "hello");

        JsonNode data = get("/alarm", token).getBody().at("/data");
        // Each kind shows one entry per target, with the latest content and the number of alarms
        // behind it.
        assertThat(data.at("/ideaList/0/content").asText()).isEqualTo("second");
        assertThat(data.at("/ideaList/0/count").asInt()).isEqualTo(2);
        assertThat(data.at("/ideaList/0/tableSeq").asLong()).isEqualTo(idea);
        assertThat(data.at("/articleList/0/content").asText()).isEqualTo("on the post");
        assertThat(data.at("/deviceList/0/content").asText()).isEqualTo("on the device");
        assertThat(data.at("/chatList/0/content").asText()).isEqualTo("hello");

        // Checking off by tableSeq clears only this idea's alarms, and the chat check clears by
        // sender. The article and device entries below therefore keep count 1.
        post("/alarm/board/check", Map.of("tableSeq", idea), token);
        post("/alarm/chat/check", Map.of("sendMemberId", bobId), token);

        data = get("/alarm", token).getBody().at("/data");
        assertThat(data.at("/ideaList").size()).isZero();
        assertThat(data.at("/chatList").size()).isZero();
        assertThat(data.at("/articleList/0/count").asInt()).isEqualTo(1);
        assertThat(data.at("/deviceList/0/count").asInt()).isEqualTo(1);
    }

    @Test
    void alarmsOfOneMemberAreNotShownToAnother() {
        String me = unique("alarm");
        String token = signUp(me);
        String otherId = unique("alarm");
        String other = signUp(otherId);
        long article = freeArticle(token, unique("post"));
        multipart("/openplatform/comment", parts("commentRequest", json(Map.of("id", article, "content", "mine"))), other);
        chatAlarm(me, otherId, "mine");

        // The snapshot is taken before the check calls, so the empty result shows what the other
        // member can see. The owner's counts of 1 afterwards show that those calls removed
        // nothing.
        JsonNode data = get("/alarm", other).getBody().at("/data");
        post("/alarm/board/check", Map.of("tableSeq", article), other);
        post("/alarm/chat/check", Map.of("sendMemberId", otherId), other);

        // Comparing the exact JSON also fixes the key order: chatList, ideaList, articleList,
        // deviceList.
        assertThat(data.toString()).isEqualTo("{\"chatList\":[],\"ideaList\":[],\"articleList\":[],\"deviceList\":[]}");
        data = get("/alarm", token).getBody().at("/data");
        assertThat(data.at("/articleList/0/count").asInt()).isEqualTo(1);
        assertThat(data.at("/chatList/0/count").asInt()).isEqualTo(1);
    }
}
