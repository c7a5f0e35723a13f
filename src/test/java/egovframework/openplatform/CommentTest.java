/*
 * Exercises comments on free-board articles over HTTP and reads the ALARM table directly to check
 * the notification that a comment raises. Before each test, freeArticle signs up an author and a
 * commenter and has the author post a QNA article with a unique title. The tests share that
 * article's id through the article field. The comments and comment helpers list and write comments
 * on that article. The tests then check paging, reply nesting, markup stripping, and which member
 * may edit or delete a comment.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Comments and replies on free-board articles, and their edit and delete by the writer or an admin.
 * The board alarm has no reader in this part, so its row is read with JdbcTemplate.
 */
class CommentTest extends IntegrationTest {

    @Autowired
    JdbcTemplate jdbc;

    /**
     * The sign-up ids are kept beside the tokens because alarm rows and a reply's memberId hold
     * the id, not the token.
     */
    private String authorId;
    private String author;
    private String commenterId;
    private String commenter;
    private int article;

    @BeforeEach
    void freeArticle() {
        authorId = unique("author");
        author = signUp(authorId);
        commenterId = unique("commenter");
        commenter = signUp(commenterId);
        String title = unique("post");
        multipart("/openplatform/free-article", parts("articleRequest",
                json(Map.of("title", title, "content", "<p>body</p>", "type", "QNA"))), author);
        // The article id is found by searching board 3 for the unique title and taking the single
        // result.
        article = get("/openplatform/article?boardSeq=3&page=1&size=1&keyword=" + title, null).getBody()
                .at("/data/articleList/0/id").asInt();
    }

    private JsonNode comments(int page, int size) {
        // Returns the /data node, which holds commentList and totalSize; page and size are passed
        // through unchanged.
        return get("/openplatform/comment?id=" + article + "&page=" + page + "&size=" + size, null).getBody().at("/data");
    }

    private void comment(String token, String content) {
        multipart("/openplatform/comment", parts("commentRequest", json(Map.of("id", article, "content", content))), token);
    }

    @Test
    void membersCommentAndReplyAndTheAuthorGetsAnAlarm() {
        multipart("/openplatform/comment", parts("commentRequest", json(Map.of("id", article, "content", "first <b>one</b>")),
                "image", file("shot.png", png())), commenter);
        comment(commenter, "second");
        // With size 1, page 2 holds the second comment, so comments are listed oldest first.
        long second = comments(2, 1).at("/commentList/0/id").asLong();
        var reply = parts("reCommentRequest", json(Map.of("commentId", second, "id", article, "content", "a reply")));
        // Code 201 marks a created reply; the article author may reply to another member's
        // comment.
        assertThat(multipart("/openplatform/comment/reply", reply, author).getBody().at("/code").asInt()).isEqualTo(201);
        var refused = parts("reCommentRequest", json(Map.of("commentId", second, "id", article, "content", "refused")),
                "image", file("x.html", "<p>x</p>".getBytes()));
        // An HTML file sent as a reply image is refused with 4001. The reply list later holds only
        // one entry, so nothing of the refused reply is stored.
        assertThat(multipart("/openplatform/comment/reply", refused, author).getBody().at("/code").asInt()).isEqualTo(4001);

        JsonNode first = comments(1, 1);
        assertThat(first.at("/totalSize").asInt()).isEqualTo(2);
        // The <b> tags are stripped from the stored content, leaving "first one". The PNG part
        // becomes the single imageList entry.
        assertThat(first.at("/commentList/0/content").asText()).isEqualTo("first one");
        assertThat(first.at("/commentList/0/imageList").size()).isEqualTo(1);
        JsonNode page2 = comments(2, 1).at("/commentList/0");
        assertThat(page2.at("/reCommentList/0/content").asText()).isEqualTo("a reply");
        assertThat(page2.at("/reCommentList").size()).isEqualTo(1);
        assertThat(page2.at("/reCommentList/0/memberId").asText()).isEqualTo(authorId);

        // Rows are ordered by ascending ID, so index 0 is the alarm raised by the first comment.
        // Its sender name equals the sign-up id, and its content is the stripped text.
        Map<String, Object> alarm = jdbc.queryForList("SELECT * FROM ALARM WHERE RECEIVE_MEMBER_ID = ? ORDER BY ID", authorId).get(0);
        assertThat(alarm.get("SEND_MEMBER_ID")).isEqualTo(commenterId);
        assertThat(alarm.get("SEND_MEMBER_NAME")).isEqualTo(commenterId);
        // TABLE_SEQ comes back as a Long, so the int article id is widened before comparison.
        assertThat(alarm.get("TABLE_SEQ")).isEqualTo((long) article);
        assertThat(alarm.get("CONTENT")).isEqualTo("first one");
    }

    @Test
    void memberEditsAndDeletesOnlyTheirOwnComment() {
        comment(commenter, "mine");
        long id = comments(1, 10).at("/commentList/0/id").asLong();
        // The script element and its body are removed, leaving "edited " with its trailing space,
        // as the later assertion shows.
        Map<String, Object> edit = Map.of("tableName", "free", "commentId", id, "content", "edited <script>x()</script>");
        Map<String, Object> delete = Map.of("tableName", "free", "id", id);

        // The article author is not the comment's writer, so both calls return code 9005 and the
        // comment is left unchanged.
        assertThat(post("/comment/update", edit, author).getBody().at("/code").asInt()).isEqualTo(9005);
        assertThat(post("/comment/delete", delete, author).getBody().at("/code").asInt()).isEqualTo(9005);
        assertThat(post("/comment/update", edit, commenter).getBody().at("/code").asInt()).isEqualTo(200);
        assertThat(comments(1, 10).at("/commentList/0/content").asText()).isEqualTo("edited ");
        assertThat(post("/comment/delete", delete, commenter).getBody().at("/code").asInt()).isEqualTo(200);
        // After the writer's delete, the article has no comments left.
        assertThat(comments(1, 10).at("/totalSize").asInt()).isZero();
    }

    @Test
    void adminEditsAndDeletesAnyComment() {
        String admin = adminToken();
        comment(commenter, "theirs");
        comment(admin, "from the operator");
        // Comments list oldest first, so index 0 is the commenter's comment and index 1 the
        // admin's.
        long id = comments(1, 10).at("/commentList/0/id").asLong();

        var edit = parts("commentRequest", json(Map.of("tableName", "free", "commentId", id, "content", "moderated")));
        // A member token on the admin edit path is refused with HTTP status 403, not with a body
        // code.
        assertThat(multipart("/admin/comment/edit", edit, commenter).getStatusCodeValue()).isEqualTo(403);
        assertThat(multipart("/admin/comment/edit", edit, admin).getBody().at("/code").asInt()).isEqualTo(200);
        JsonNode list = comments(1, 10);
        assertThat(list.at("/commentList/0/content").asText()).isEqualTo("moderated");
        // The admin's own comment carries the admin role label.
        assertThat(list.at("/commentList/1/role").asText()).isEqualTo("운영자");

        post("/admin/comment/delete", Map.of("tableName", "free", "id", id), admin);
        // Deleting the commenter's comment leaves only the admin's one.
        assertThat(comments(1, 10).at("/totalSize").asInt()).isEqualTo(1);
    }
}
