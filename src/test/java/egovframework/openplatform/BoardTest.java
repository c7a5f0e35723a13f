/*
 * Integration tests of the boards over HTTP. Members write, edit and delete free-board articles
 * with images and files, and admins manage articles of any board. Visitors read lists and details
 * both through the older alarmnotice and readFreeBoard endpoints and through the newer
 * openplatform/article ones. Every admin-written test draws a random board number, so only its own
 * rows are counted. Besides the JSON codes, the tests check the stored files on disk: they exist
 * after a save and are gone after an update that replaces them or a delete.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * Boards: the free board written by members, articles of any board written by admins, and the two
 * read APIs. Admin articles go to a board number of their own, so earlier runs' rows stay out of
 * the lists.
 */
class BoardTest extends IntegrationTest {

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static int newBoard() {
        // The range runs from 1,000 to 999,999,999, because the bound is exclusive. It stays clear
        // of low board numbers such as the free board's 3, and a collision between runs is
        // unlikely.
        return ThreadLocalRandom.current().nextInt(1_000, 1_000_000_000);
    }

    /** Writes an admin article through POST /admin/article, optionally with one file; returns its id. */
    private int adminArticle(String admin, int board, String title, String type, String fileName) {
        // Map.of rejects null values, so every field here must be set. Wrapping the title makes
        // each article's body distinct.
        Map<String, Object> request = Map.of("title", title, "content", "<p>" + title + "</p>", "isShow", "Y",
                "type", type, "boardSeq", board);
        var parts = parts("articleRequest", json(request));
        if (fileName != null) {
            // The file's bytes include the title, so each upload has distinct content.
            parts.add("fileList", file(fileName, text("file of " + title)));
        }
        // 201 is the code field of the JSON body, the project's created code.
        assertThat(multipart("/admin/article", parts, admin).getBody().at("/code").asInt()).isEqualTo(201);
        // Finds the new id by searching its unique title within this board, so a page of size 1
        // holds exactly that row.
        return get("/admin/article?page=1&size=1&keyword=" + title + "&boardSeq=" + board, admin).getBody()
                .at("/data/articleList/0/id").asInt();
    }

    @Test
    void memberWritesEditsAndDeletesTheirFreeArticleAndNobodyElseMay() {
        String author = signUp(unique("writer"));
        String other = signUp(unique("other"));
        String title = unique("free");
        // The content carries a script tag, which the detail read below returns stripped, leaving
        // only <p>hello</p>.
        var created = multipart("/openplatform/free-article", parts(
                "articleRequest", json(Map.of("title", title, "content", "<p>hello</p><script>x()</script>", "type", "QNA")),
                "imageList", file("photo.png", png()),
                "fileList", file("guide.txt", text("guide"))), author);
        assertThat(created.getBody().at("/code").asInt()).isEqualTo(201);
        String refusedTitle = unique("refused");
        // An .html attachment is refused with code 4001. The search that follows shows the whole
        // article was not saved, not merely the file.
        assertThat(multipart("/openplatform/free-article", parts(
                "articleRequest", json(Map.of("title", refusedTitle, "content", "<p>x</p>", "type", "QNA")),
                "fileList", file("x.html", text("<p>x</p>"))), author).getBody().at("/code").asInt()).isEqualTo(4001);
        assertThat(get("/openplatform/article?boardSeq=3&page=1&size=10&keyword=" + refusedTitle, null).getBody()
                .at("/data/totalSize").asInt()).isZero();
        // The free board is boardSeq 3 in the newer list API.
        int id = get("/openplatform/article?boardSeq=3&page=1&size=10&keyword=" + title, null).getBody()
                .at("/data/articleList/0/id").asInt();

        JsonNode article = get("/openplatform/article/" + id, null).getBody().at("/data");
        assertThat(article.at("/content").asText()).isEqualTo("<p>hello</p>");
        // The uploaded image is counted in imageList, separately from the attachment in fileList.
        assertThat(article.at("/imageList").size()).isEqualTo(1);
        assertThat(article.at("/fileList/0/name").asText()).isEqualTo("guide.txt");
        assertThat(article.at("/fileList/0/attachId").asInt()).isPositive();

        var update = parts("articleRequest", json(Map.of("title", title, "content", "<p>edited</p>", "type", "ETC")));
        // Another member's edit and delete both answer 9005. The author's update below still finds
        // and changes the article, so the refused delete removed nothing.
        assertThat(multipart("/openplatform/free-article/update/" + id, update, other).getBody().at("/code").asInt()).isEqualTo(9005);
        assertThat(post("/openplatform/free-article/delete/" + id, null, other).getBody().at("/code").asInt()).isEqualTo(9005);

        // The update sends only new.txt, and afterwards fileList holds just that file, so the
        // files sent replace the old list.
        update.add("fileList", file("new.txt", text("new")));
        assertThat(multipart("/openplatform/free-article/update/" + id, update, author).getBody().at("/code").asInt()).isEqualTo(200);
        article = get("/openplatform/article/" + id, null).getBody().at("/data");
        assertThat(article.at("/content").asText()).isEqualTo("<p>edited</p>");
        assertThat(article.at("/type").asText()).isEqualTo("ETC");
        assertThat(article.at("/fileList").size()).isEqualTo(1);
        assertThat(article.at("/fileList/0/name").asText()).isEqualTo("new.txt");
        // The admin detail API exposes fileUrl as the stored disk path, which lets the test check
        // the file itself.
        String stored = get("/admin/article/" + id, adminToken()).getBody().at("/data/fileList/0/fileUrl").asText();
        assertThat(Files.exists(Paths.get(stored))).isTrue();

        assertThat(post("/openplatform/free-article/delete/" + id, null, author).getBody().at("/code").asInt()).isEqualTo(200);
        // Deleting the article also removes its stored file.
        assertThat(Files.exists(Paths.get(stored))).isFalse();
        assertThat(get("/openplatform/article?boardSeq=3&page=1&size=10&keyword=" + title, null).getBody()
                .at("/data/totalSize").asInt()).isZero();
    }

    @Test
    void visitorsBrowseTheOlderBoardApiTenAPage() {
        String admin = adminToken();
        int board = newBoard();
        int older = adminArticle(admin, board, unique("notice"), "NOTICE", "rules.pdf");
        int newer = adminArticle(admin, board, unique("edu"), "EDU", null);

        // currentPage=0 is answered as page 1.
        JsonNode list = get("/alarmnotice/getNotice?boardSeq=" + board + "&currentPage=0", null).getBody();
        assertThat(list.at("/currentPage").asInt()).isEqualTo(1);
        assertThat(list.at("/totalArticleCnt").asInt()).isEqualTo(2);
        // Lists are newest first, so the later article heads the list and the older one follows
        // with its attachment's name in the row.
        assertThat(list.at("/articleDto/0/article_id").asInt()).isEqualTo(newer);
        assertThat(list.at("/articleDto/1/filename").asText()).isEqualTo("rules.pdf");
        // filterType EDU keeps only the article of type EDU, giving a count of 1.
        assertThat(get("/alarmnotice/getNotice?boardSeq=" + board + "&filterType=EDU", null).getBody()
                .at("/totalArticleCnt").asInt()).isEqualTo(1);
        // With filterType FILE, the first row is the article with an attachment, although its type
        // is NOTICE.
        assertThat(get("/alarmnotice/getDataboard?boardSeq=" + board + "&filterType=FILE", null).getBody()
                .at("/articleDto/0/article_id").asInt()).isEqualTo(older);
        // The free-list endpoint takes any boardSeq, and VIEWCNT ordering still counts both rows.
        assertThat(get("/openplatform/getFreeList?boardSeq=" + board + "&orderType=VIEWCNT", null).getBody()
                .at("/totalArticleCnt").asInt()).isEqualTo(2);

        // For the older article, prev_SEQ names the newer one, which sits above it in the
        // newest-first list. next_SEQ is 0 because nothing older exists on this board.
        JsonNode read = get("/alarmnotice/readNotice/" + older + "?boardSeq=" + board, null).getBody();
        assertThat(read.at("/readArticleDto/article_id").asInt()).isEqualTo(older);
        assertThat(read.at("/beforeAfterArticleDto/prev_SEQ").asInt()).isEqualTo(newer);
        assertThat(read.at("/beforeAfterArticleDto/next_SEQ").asInt()).isZero();
        assertThat(read.at("/articleFileDto/0/filename").asText()).isEqualTo("rules.pdf");
        assertThat(read.at("/articleFileDto/0/id").asInt()).isPositive();
        // articleViewCount is a String in ReadArticleDto, so asInt parses the JSON text.
        assertThat(get("/alarmnotice/readDataBoard/" + older + "?boardSeq=" + board + "&filterType=FILE", null).getBody()
                .at("/readArticleDto/articleViewCount").asInt()).isEqualTo(1);
        // From the newer article, next_SEQ leads back to the older one, mirroring the pair above.
        assertThat(get("/openplatform/readFreeBoard/" + newer + "?boardSeq=" + board, null).getBody()
                .at("/beforeAfterArticleDto/next_SEQ").asInt()).isEqualTo(older);
    }

    @Test
    void visitorsBrowseTheNewerBoardApi() {
        String admin = adminToken();
        int board = newBoard();
        int first = adminArticle(admin, board, unique("first"), "NOTICE", "a.txt");
        int second = adminArticle(admin, board, unique("second"), "NOTICE", null);

        // page is 1-based, so page 2 of size 1 holds the second-newest row, which is the first
        // article.
        JsonNode page = get("/openplatform/article?boardSeq=" + board + "&page=2&size=1", null).getBody().at("/data");
        assertThat(page.at("/totalSize").asInt()).isEqualTo(2);
        assertThat(page.at("/articleList/0/id").asInt()).isEqualTo(first);
        // A row with an attached file reports isAttach as Y.
        assertThat(page.at("/articleList/0/isAttach").asText()).isEqualTo("Y");

        JsonNode detail = get("/openplatform/article/" + first, null).getBody().at("/data");
        // An admin-written article reports the role 운영자.
        assertThat(detail.at("/role").asText()).isEqualTo("운영자");
        assertThat(detail.at("/fileList/0/attachId").asInt()).isPositive();
        // In the newer API, afterArticle is the later-written article. beforeArticle is the empty
        // AfterBefore with id 0, because the first article has nothing before it.
        assertThat(detail.at("/afterArticle/id").asInt()).isEqualTo(second);
        assertThat(detail.at("/beforeArticle/id").asInt()).isZero();
        // Only the first article was opened above, so ordering by views puts it on top with a
        // count of 1.
        assertThat(get("/openplatform/article?boardSeq=" + board + "&page=1&size=10&orderType=VIEWCNT", null).getBody()
                .at("/data/articleList/0/viewCount").asInt()).isEqualTo(1);
    }

    @Test
    void adminManagesArticlesOfAnyBoardAndTheirFiles() throws Exception {
        String admin = adminToken();
        int board = newBoard();
        int id = adminArticle(admin, board, unique("data"), "FILE", "old.txt");

        JsonNode row = get("/admin/article?page=1&size=10&isShow=Y&boardSeq=" + board, admin).getBody().at("/data");
        assertThat(row.at("/totalSize").asInt()).isEqualTo(1);
        // The admin list row counts attachments in fileCount.
        assertThat(row.at("/articleList/0/fileCount").asInt()).isEqualTo(1);
        String oldFile = get("/admin/article/" + id, admin).getBody().at("/data/fileList/0/fileUrl").asText();
        assertThat(Files.exists(Paths.get(oldFile))).isTrue();

        // The update changes the title, hides the article with isShow N and sends new.txt in place
        // of old.txt.
        var update = parts("articleRequest", json(Map.of("title", "changed", "content", "<p>c</p>", "isShow", "N", "type", "FILE")),
                "fileList", file("new.txt", text("new")));
        multipart("/admin/article/update/" + id, update, admin);
        JsonNode detail = get("/admin/article/" + id, admin).getBody().at("/data");
        assertThat(detail.at("/title").asText()).isEqualTo("changed");
        assertThat(detail.at("/isShow").asText()).isEqualTo("N");
        assertThat(detail.at("/fileList").size()).isEqualTo(1);
        assertThat(detail.at("/fileList/0/name").asText()).isEqualTo("new.txt");
        // The replaced file is removed from disk, not just from the list.
        assertThat(Files.exists(Paths.get(oldFile))).isFalse();

        String newFile = detail.at("/fileList/0/fileUrl").asText();
        post("/admin/article/delete/" + id, null, admin);
        // After the delete, the board's admin list is empty and the new file is gone from disk.
        assertThat(get("/admin/article?page=1&size=10&boardSeq=" + board, admin).getBody().at("/data/totalSize").asInt()).isZero();
        assertThat(Files.exists(Paths.get(newFile))).isFalse();
        // A member token on the admin list is refused with HTTP status 403, checked on the status
        // rather than a JSON code.
        assertThat(get("/admin/article?page=1&size=10&boardSeq=" + board, signUp(unique("user"))).getStatusCodeValue()).isEqualTo(403);
    }
}
