/*
 * Exercises the idea endpoints end to end. Members post ideas as JSON with image and document
 * parts, visitors read them through the public list and detail views, and admins edit, hide, show
 * and delete them. The idea helper builds a full request with fixed category codes, postIdea posts
 * it and finds the new id through list by its unique title, and data unwraps the /data node. The
 * tests also cover drafts, comments with replies and likes, likes and storage of ideas, and the
 * devices linked to an idea. They borrow CategoryTest.createCategory and the inherited postDevice
 * helper.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;

/** Ideas (/openrequest, /admin/idea): writing, reading, editing, comments, likes and the admin views. */
class IdeaTest extends IntegrationTest {

    private static Map<String, Object> idea(String title) {
        // A mutable HashMap, so callers can add or override fields such as deviceId, isShow or
        // subCategorieList.
        Map<String, Object> idea = new HashMap<>();
        for (String field : List.of("forUse", "purposeOfUse", "inconvenience", "howUse", "produceUse", "etcPoint")) {
            idea.put(field, field + " text");
        }
        idea.put("title", title);
        // category1 holds two comma-separated codes, 1 and 12, and the list filter later finds the
        // idea by 12.
        idea.put("category1", "1,12");
        idea.put("category2", "2");
        idea.put("category3", "3");
        return idea;
    }

    /** Posts an idea with an image and a document and returns its id, found through the public list. */
    private long postIdea(String token, String title) {
        MultiValueMap<String, Object> parts = parts("ideaRequest", json(idea(title)),
                "imageList", file("photo.png", png()), "fileList", file("guide.txt", "guide".getBytes()));
        assertThat(multipart("/openrequest", parts, token).getBody().at("/code").asInt()).isEqualTo(201);
        // pageSize=5 with the unique title makes the new idea the first row, whose ideaSeq is its
        // id.
        return list("query=" + title).at("/openRequestList/0/ideaSeq").asLong();
    }

    private JsonNode list(String query) {
        return get("/openrequest?pageSize=5&" + query, null).getBody();
    }

    private JsonNode data(ResponseEntity<JsonNode> response) {
        return response.getBody().at("/data");
    }

    @Test
    void memberWritesAnIdeaThatVisitorsFindAndRead() {
        String token = signUp(unique("idea"));
        String title = unique("Spoon");
        long id = postIdea(token, title);

        // stored codes "001,0012": the public filter finds the idea by a two-digit category too
        JsonNode page = list("query=" + title + "&category1=12&category2=2");
        assertThat(page.at("/totalSize").asInt()).isEqualTo(1);
        assertThat(page.at("/openRequestList/0/fileList/0/name").asText()).isEqualTo("guide.txt");
        // Filtering by a category the idea lacks yields no match.
        assertThat(list("query=" + title + "&category1=5").at("/totalSize").asInt()).isZero();

        JsonNode detail = data(get("/openrequest/" + id, null));
        assertThat(detail.at("/title").asText()).isEqualTo(title);
        // A plain new idea reports type NEW, and proposalCount is 1 for a member who has posted
        // one idea.
        assertThat(detail.at("/type").asText()).isEqualTo("NEW");
        assertThat(detail.at("/imageList/0").asText()).startsWith("https://files.example/at_rd/images/openrequest/");
        assertThat(detail.at("/memberInfo/proposalCount").asInt()).isEqualTo(1);

        // without any file part
        assertThat(multipart("/openrequest", parts("ideaRequest", json(idea(title))), token).getStatusCode()).isEqualTo(HttpStatus.OK);
        // The post without files still succeeds with HTTP 200, and the same title now matches two
        // ideas.
        assertThat(list("query=" + title).at("/totalSize").asInt()).isEqualTo(2);
    }

    @Test
    void aMemberKeepsOneDraftOutOfTheList() {
        String token = signUp(unique("draft"));
        String title = unique("Draft");
        // The draft check returns 0 in data when the member has no draft, and the draft's id
        // otherwise.
        assertThat(data(get("/openrequest/check/temporary", token)).asInt()).isZero();

        multipart("/openrequest/temporary", parts("ideaRequest", json(idea(title))), token);
        long draftId = data(get("/openrequest/check/temporary", token)).asLong();
        assertThat(draftId).isPositive();
        assertThat(data(get("/openrequest/edit/condition/" + draftId, null)).at("/title").asText()).isEqualTo(title);
        // A draft can be read by its id but is left out of the public list.
        assertThat(list("query=" + title).at("/totalSize").asInt()).isZero();

        JsonNode second = multipart("/openrequest/temporary", parts("ideaRequest", json(idea(title))), token).getBody();
        // A second draft by the same member is refused with code 6003.
        assertThat(second.at("/code").asInt()).isEqualTo(6003);
    }

    @Test
    void visitorsReadTheOtherViewsOfAnIdea() {
        String title = unique("View");
        long id = postIdea(signUp(unique("view")), title);

        JsonNode exist = data(get("/openrequest/exist/" + id, null));
        assertThat(exist.at("/title").asText()).isEqualTo(title);
        assertThat(exist.at("/fileList/0/name").asText()).isEqualTo("guide.txt");
        JsonNode relation = data(get("/openrequest/relation/" + id + "?page=1&size=3", null));
        assertThat(relation.at("/totalSize").asInt()).isPositive();
        // Related ideas are paged, so with size=3 the page holds one to three entries.
        assertThat(relation.at("/relationIdeaList").size()).isBetween(1, 3);
        assertThat(data(get("/openrequest/device/" + id, null)).isArray()).isTrue();
        assertThat(data(get("/openrequest/search?keyword=" + title, null)).at("/0/id").asLong()).isEqualTo(id);
        assertThat(data(get("/openrequest/search/keyword?keyword=" + title, null)).get(0).asText()).isEqualTo(title);
        // Without a keyword, the keyword suggestion returns an empty data array.
        assertThat(data(get("/openrequest/search/keyword", null)).size()).isZero();
    }

    @Test
    void onlyTheAuthorEditsOrDeletesAnIdea() {
        String owner = signUp(unique("owner"));
        String other = signUp(unique("other"));
        String title = unique("Own");
        long id = postIdea(owner, title);

        // The edit condition view is read without a token.
        JsonNode condition = data(get("/openrequest/edit/condition/" + id, null));
        assertThat(condition.at("/title").asText()).isEqualTo(title);
        assertThat(condition.at("/fileList/0/name").asText()).isEqualTo("guide.txt");

        Map<String, Object> changed = idea(unique("Changed"));
        MultiValueMap<String, Object> update = parts("ideaRequest", json(changed), "fileList", file("new.txt", "new".getBytes()));
        // An update and a delete by a member other than the author both answer with code 9005.
        assertThat(multipart("/openrequest/update/" + id, update, other).getBody().at("/code").asInt()).isEqualTo(9005);
        assertThat(post("/openrequest/delete/" + id, null, other).getBody().at("/code").asInt()).isEqualTo(9005);

        multipart("/openrequest/update/" + id, update, owner);
        // A check by another member sets the status to CHECK, as the detail shows.
        post("/openrequest/check/" + id, null, other);
        JsonNode detail = data(get("/openrequest/" + id, null));
        assertThat(detail.at("/title").asText()).isEqualTo(changed.get("title"));
        // The update's single file replaces guide.txt rather than being added beside it.
        assertThat(detail.at("/fileList").size()).isEqualTo(1);
        assertThat(detail.at("/fileList/0/name").asText()).isEqualTo("new.txt");
        assertThat(detail.at("/status").asText()).isEqualTo("CHECK");

        post("/openrequest/delete/" + id, null, owner);
        ResponseEntity<JsonNode> gone = get("/openrequest/" + id, null);
        assertThat(gone.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        // A deleted idea answers HTTP 404 with code 4001.
        assertThat(gone.getBody().at("/code").asInt()).isEqualTo(4001);
    }

    @Test
    void membersCommentReplyAndLikeComments() {
        String author = signUp(unique("author"));
        String reader = signUp(unique("reader"));
        long id = postIdea(author, unique("Talk"));

        multipart("/openrequest/comment", parts("commentRequest", json(Map.of("id", id, "content", "<b>nice</b>"))), reader);
        JsonNode comment = data(get("/openrequest/comment?id=" + id + "&page=1&size=5", null)).at("/commentList/0");
        // the author's alarm holds the comment as it is stored, without the markup
        assertThat(comment.at("/content").asText()).isEqualTo("nice");
        assertThat(data(get("/alarm", author)).at("/ideaList/0/content").asText()).isEqualTo("nice");
        long commentId = comment.at("/id").asLong();
        multipart("/openrequest/comment/reply", parts("reCommentRequest",
                json(Map.of("id", id, "commentId", commentId, "content", "thanks")), "image", file("r.png", png())), author);
        // a reply refused for its file is not stored
        assertThat(multipart("/openrequest/comment/reply", parts("reCommentRequest", json(Map.of("id", id, "commentId", commentId,
                "content", "refused")), "image", file("x.html", "<p>".getBytes())), author).getBody().at("/code").asInt()).isEqualTo(4001);
        // The author likes the reader's comment. Lists read with the author's token then report
        // isLiked for that member.
        post("/openrequest/comment/liked/" + commentId, null, author);

        JsonNode liked = data(get("/openrequest/comment?id=" + id + "&page=1&size=5", author));
        assertThat(liked.at("/totalSize").asInt()).isEqualTo(1);
        assertThat(liked.at("/commentList/0/isLiked").asText()).isEqualTo("Y");
        // "thanks" is the only reply, so the refused reply left nothing behind.
        assertThat(liked.at("/commentList/0/reCommentList").findValuesAsText("content")).containsExactly("thanks");
        assertThat(liked.at("/commentList/0/reCommentList/0/imageList").size()).isEqualTo(1);

        post("/openrequest/comment/liked/cancel/" + commentId, null, author);
        JsonNode cancelled = data(get("/openrequest/comment?id=" + id + "&page=1&size=5", author)).at("/commentList/0");
        assertThat(cancelled.at("/likeCount").asInt()).isZero();
        assertThat(cancelled.at("/isLiked").asText()).isEqualTo("N");

        // A comment on idea id 0 is refused with 4001.
        assertThat(multipart("/openrequest/comment", parts("commentRequest", json(Map.of("id", 0, "content", "x"))), reader)
                .getBody().at("/code").asInt()).isEqualTo(4001);
    }

    @Test
    void ideaDetailsSkipDevicesThatWereDeleted() {
        String token = signUp(unique("maker"));
        long base = postDevice(token, unique("Base"), "1", "b.pdf");
        String title = unique("Improve");
        Map<String, Object> improve = idea(title);
        // deviceId links the new idea to the base device, which is the link the devices' deletion
        // later tests.
        improve.put("deviceId", String.valueOf(base));
        multipart("/openrequest", parts("ideaRequest", json(improve)), token);
        long id = list("query=" + title).at("/openRequestList/0/ideaSeq").asLong();
        // A device made with ideaId set appears in that idea's devDeviceList.
        Map<String, Object> device = Map.of("category1", "1", "category2", "1", "category3", "1", "title", unique("Made"),
                "forAndPurposeUse", "p", "howUse", "h", "makeTime", "1h", "ideaId", String.valueOf(id));
        long made = data(multipart("/assistdevice", parts("assistDeviceRequest", json(device),
                "imageList", file("d.png", png())), token)).asLong();
        assertThat(data(get("/openrequest/" + id, null)).at("/devDeviceList/0/id").asLong()).isEqualTo(made);

        post("/assistdevice/delete/" + base, null, token);
        post("/assistdevice/delete/" + made, null, token);
        ResponseEntity<JsonNode> detail = get("/openrequest/" + id, null);
        // After both devices are deleted, the public and admin details still load with HTTP 200
        // and list no devices.
        assertThat(detail.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(data(detail).at("/deviceList").size()).isZero();
        assertThat(data(detail).at("/devDeviceList").size()).isZero();
        ResponseEntity<JsonNode> adminDetail = get("/admin/idea/" + id, adminToken());
        assertThat(adminDetail.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(data(adminDetail).at("/deviceList").size()).isZero();
    }

    @Test
    void membersLikeAndSaveIdeasAndCancel() {
        String member = signUp(unique("fan"));
        long id = postIdea(signUp(unique("maker")), unique("Liked"));

        post("/openrequest/liked/" + id, null, member);
        post("/openrequest/storage/" + id, null, member);
        JsonNode exist = data(get("/openrequest/exist/" + id, member));
        // A like and a save by one member each bring the counts to 1, and isClickLike reports that
        // member's like.
        assertThat(exist.at("/countLike").asInt()).isEqualTo(1);
        assertThat(exist.at("/countStorage").asInt()).isEqualTo(1);
        assertThat(exist.at("/isClickLike").asText()).isEqualTo("Y");

        post("/openrequest/liked/cancel/" + id, null, member);
        post("/openrequest/storage/cancel/" + id, null, member);
        exist = data(get("/openrequest/exist/" + id, member));
        assertThat(exist.at("/countLike").asInt()).isZero();
        assertThat(exist.at("/countStorage").asInt()).isZero();
        assertThat(exist.at("/isClickLike").asText()).isEqualTo("N");
    }

    @Test
    void adminManagesIdeas() {
        String admin = adminToken();
        String title = unique("Admin");
        long id = postIdea(signUp(unique("proposer")), title);

        // The admin inventory filters by category 12, like the public list.
        JsonNode inventory = data(get("/admin/idea?page=1&size=5&keyword=" + title + "&category1=12", admin));
        assertThat(inventory.at("/totalSize").asInt()).isEqualTo(1);

        String parent = unique("life");
        String sub = unique("sub");
        int parentNumber = CategoryTest.createCategory(this, admin, 3, parent);
        post("/admin/life", Map.of("category", String.valueOf(parentNumber), "name", sub), admin);
        Map<String, Object> edit = idea(title);
        edit.put("isShow", "N");
        // category3 takes the parent number prefixed with "00"; parent 5, for example, becomes
        // "005".
        edit.put("category3", "00" + parentNumber);
        // Each entry pairs a parent category name with one of its life sub-category names.
        edit.put("subCategorieList", List.of(Map.of("categoryName", parent, "subCategoryName", sub)));
        MultiValueMap<String, Object> update = parts("ideaRequest", json(edit),
                "fileList", file("one.txt", "1".getBytes()), "fileList", file("two.txt", "2".getBytes()));
        assertThat(multipart("/admin/idea/" + id, update, admin).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode detail = data(get("/admin/idea/" + id, admin));
        assertThat(detail.at("/isShow").asText()).isEqualTo("N");
        // The admin update's two file parts replace guide.txt, leaving exactly one.txt and two.txt
        // in order.
        assertThat(detail.at("/fileList").findValuesAsText("name")).containsExactly("one.txt", "two.txt");
        assertThat(multipart("/admin/idea/" + id, parts("ideaRequest", json(edit), "fileList", file("x.html", "<p>".getBytes())), admin)
                .getBody().at("/code").asInt()).isEqualTo(4001);
        // A refused HTML file leaves the idea's stored files as they were.
        assertThat(data(get("/admin/idea/" + id, admin)).at("/fileList").findValuesAsText("name")).containsExactly("one.txt", "two.txt");
        assertThat(detail.at("/newSubCategoryList/0/subCategory").asText()).isEqualTo(sub);
        // isShow N hides the idea from the public list.
        assertThat(list("query=" + title).at("/totalSize").asInt()).isZero();

        post("/admin/idea/show", Map.of("idList", List.of(id), "isShow", "Y"), admin);
        // After /admin/idea/show sets isShow Y for the listed ids, the idea is found again, also
        // under the subcategory=1 filter.
        assertThat(list("query=" + title + "&subcategory=1").at("/totalSize").asInt()).isEqualTo(1);

        post("/admin/idea/delete/" + id, null, admin);
        // A second delete of the same id is answered with 4001.
        assertThat(post("/admin/idea/delete/" + id, null, admin).getBody().at("/code").asInt()).isEqualTo(4001);
    }
}
