/*
 * Sets up crosswise content between two members through the HTTP helpers, withdraws one, then
 * counts the rows left in the database. article, comment and review post content the way a member
 * would, while message writes rows straight into the MESSAGE table. left returns eleven counts in
 * a fixed order, so the expected lists depend on that order. The admin test first shows that a
 * normal member's token is refused with 403 and then withdraws the member with the admin token.
 */
package egovframework.openplatform.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Member withdrawal (POST /user/withdraw, POST /admin/withdraw): the member's posts, comments, reviews, likes
 * and messages go, then the member; another member's stay. No job writes messages, so they are inserted here.
 */
class WithdrawTest extends IntegrationTest {

    /**
     * Used for two things: inserting messages and counting the rows that remain after withdrawal.
     */
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Posts a QNA article with one text attachment, then finds it again by searching board 3 for
     * its unique title with page size 1; if nothing matches, the missing node makes asLong return
     * 0.
     */
    private long article(String token) {
        String title = unique("post");
        multipart("/openplatform/free-article", parts("articleRequest", json(Map.of("title", title, "content", "<p>x</p>",
                "type", "QNA")), "fileList", file("a.txt", "a".getBytes())), token);
        return get("/openplatform/article?boardSeq=3&page=1&size=1&keyword=" + title, null).getBody().at("/data/articleList/0/id").asLong();
    }

    /**
     * The board prefix decides what kind of post the comment lands on: "/openrequest" for ideas
     * and "/openplatform" for articles. Each comment carries a PNG image.
     */
    private void comment(String token, String board, long id, String content) {
        multipart(board + "/comment", parts("commentRequest", json(Map.of("id", id, "content", content)),
                "image", file("c.png", png())), token);
    }

    /**
     * Posts a USE_REVIEW with the given rating and one PNG image; the rating is what the
     * totalRating check at the end relies on.
     */
    private void review(String token, long deviceId, int rating) {
        multipart("/assistdevice/review", parts("reviewRequest", json(Map.of("deviceId", deviceId, "type", "USE_REVIEW",
                "rating", rating, "content", "r")), "imageList", file("r.png", png())), token);
    }

    private void message(String from, String to) {
        // The next ID is the current maximum plus one, and 1 when the table is empty; for example,
        // a largest ID of 7 gives 8.
        jdbc.update("INSERT INTO MESSAGE (ID, CONTENT, MEMBER_ID, TARGET_MEMBER_ID) SELECT COALESCE(MAX(ID), 0) + 1, 'hi', ?, ? FROM MESSAGE", from, to);
    }

    /** How many rows of the member's, or on the member's posts, are left in each table. */
    private List<Integer> left(String memberId, long idea, long device, long article) {
        // The order is fixed: seven per-table counts by MEMBER_ID, then messages sent or received,
        // then comments on the idea or article, then reviews on the device, then attachments on
        // the idea or device, eleven numbers in all.
        List<Integer> counts = new ArrayList<>();
        for (String table : List.of("MEMBER", "OPEN_PAGE_REQUEST", "OPEN_PLATFORM", "MC_ARTICLE", "COMMENTS", "OPEN_PLATFORM_REVIEW", "LIKES")) {
            counts.add(jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE MEMBER_ID = ?", Integer.class, memberId));
        }
        counts.add(jdbc.queryForObject("SELECT COUNT(*) FROM MESSAGE WHERE ? IN (MEMBER_ID, TARGET_MEMBER_ID)", Integer.class, memberId));
        // Counts comments on the member's posts by any author, so other members' comments on
        // withdrawn posts must be gone as well.
        counts.add(jdbc.queryForObject("SELECT COUNT(*) FROM COMMENTS WHERE (TABLE_NAME = 'OPEN_PAGE_REQUEST' AND TABLE_ID = ?)"
                + " OR (TABLE_NAME = 'MC_ARTICLE' AND TABLE_ID = ?)", Integer.class, idea, article));
        counts.add(jdbc.queryForObject("SELECT COUNT(*) FROM OPEN_PLATFORM_REVIEW WHERE OPEN_PLATFORM_ID = ?", Integer.class, device));
        counts.add(jdbc.queryForObject("SELECT COUNT(*) FROM ATTACH WHERE (TABLE_NAME = 'OPEN_PAGE_REQUEST' AND TABLE_SEQ = ?)"
                + " OR (TABLE_NAME = 'OPEN_PLATFORM' AND TABLE_SEQ = ?)", Integer.class, idea, device));
        return counts;
    }

    @Test
    void aMemberWithdrawsAndTheirPostsGoWhileAnotherMembersStay() {
        String goneId = unique("gone");
        String gone = signUp(goneId);
        String stayId = unique("stay");
        String stay = signUp(stayId);
        long goneIdea = postIdea(gone, unique("idea"), "1");
        long goneDevice = postDevice(gone, unique("device"), "1", "d.pdf");
        long goneArticle = article(gone);
        String stayTitle = unique("idea");
        long stayIdea = postIdea(stay, stayTitle, "1");
        long stayDevice = postDevice(stay, unique("device"), "1", "d.pdf");
        long stayArticle = article(stay);

        // the member comments on their own posts and on the other's; the other comments and reviews on both
        comment(gone, "/openrequest", goneIdea, "mine");
        comment(gone, "/openrequest", stayIdea, "gone on idea");
        comment(gone, "/openplatform", stayArticle, "gone on post");
        comment(gone, "/openplatform", goneArticle, "mine");
        comment(stay, "/openrequest", goneIdea, "stay on idea");
        comment(stay, "/openplatform", goneArticle, "stay on post");
        comment(stay, "/openplatform", stayArticle, "stay on own post");
        review(gone, goneDevice, 3);
        review(gone, stayDevice, 1);
        review(stay, stayDevice, 5);
        review(stay, goneDevice, 4);
        // The withdrawing member likes and stores the other member's idea and likes their device,
        // so the counts on those posts must drop after withdrawal.
        post("/openrequest/liked/" + stayIdea, null, gone);
        post("/openrequest/storage/" + stayIdea, null, gone);
        post("/assistdevice/liked/" + stayDevice, null, gone);
        post("/openrequest/liked/" + stayIdea, null, stay);
        message(goneId, stayId);
        message(stayId, goneId);
        // This message does not involve the withdrawing member, so it is the only one of the
        // staying member's three that must remain.
        message(stayId, "someone");

        assertThat(post("/user/withdraw", null, gone).getStatusCodeValue()).isEqualTo(200);

        assertThat(left(goneId, goneIdea, goneDevice, goneArticle)).containsOnly(0);
        // For the staying member, three comments drop to one (the two on the withdrawn member's
        // posts go), two reviews drop to one, and three messages drop to one. Comments on their
        // own posts drop to one, reviews on their device drop to one, and two attachments remain
        // on their idea and device.
        assertThat(left(stayId, stayIdea, stayDevice, stayArticle)).containsExactly(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2);
        JsonNode item = get("/openrequest?pageSize=1&query=" + stayTitle, null).getBody().at("/openRequestList/0");
        assertThat(List.of(item.path("countLike").asInt(), item.path("countStorage").asInt(), item.path("countComment").asInt()))
                .containsExactly(1, 0, 0);
        // The withdrawn member's rating of 1 is removed, leaving only the rating of 5 on the
        // device.
        assertThat(get("/assistdevice/review/" + stayDevice + "?page=1&size=10", null).getBody().at("/data/totalRating").asDouble())
                .isEqualTo(5.0);
    }

    @Test
    void anAdminWithdrawsAMember() {
        String memberId = unique("gone");
        String member = signUp(memberId);
        long idea = postIdea(member, unique("idea"), "1");
        long article = article(member);
        // A token from a normal member who is not an admin gets 403, and the target member is left
        // in place.
        assertThat(post("/admin/withdraw", Map.of("memberId", memberId), signUp(unique("user"))).getStatusCodeValue()).isEqualTo(403);

        assertThat(post("/admin/withdraw", Map.of("memberId", memberId), adminToken()).getStatusCodeValue()).isEqualTo(200);
        // 0 is passed for the device because this member posted none.
        assertThat(left(memberId, idea, 0, article)).containsOnly(0);
    }
}
