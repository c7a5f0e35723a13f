/*
 * Drives the assistive-device API end to end. A member registers a device in steps: the device, a
 * manual, manual steps, then the end call that stores the kakao link. Visitors read it through the
 * detail, edit, exist, list, search and relation endpoints, and other members review, reply, like
 * and save it. The tests check ownership refusals (403 with 9005), not-found codes (6000, 6001),
 * rating averages, alarms, and the admin endpoints for editing, hiding and deleting. Each test
 * signs up its own members under unique ids, and jdbc reads or changes rows directly where no
 * endpoint exposes them.
 */
package egovframework.openplatform.assistdevice;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.MultiValueMap;

/** Assistive devices: registration step by step, views, edits, reviews, likes and the admin API. */
class AssistDeviceTest extends IntegrationTest {

    /**
     * Reads columns the API does not return (stored category codes, alarm rows) and deletes a
     * member row directly in the database.
     */
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Random decimal string from 100 to 999999, so it always has at least three digits. It serves
     * as a category code that other devices are unlikely to share, and as part of an id that
     * should not exist.
     */
    private static String number() {
        return String.valueOf(ThreadLocalRandom.current().nextInt(100, 1_000_000));
    }

    /**
     * Returns a mutable HashMap so callers can add joinMemberId or admin-only fields. videoLinkUrl
     * is one comma-separated string that the detail view returns as a two-element
     * videoLinkUrlList.
     */
    private static Map<String, Object> device(String title, String c1, String c2, String c3) {
        return new HashMap<>(Map.of("category1", c1, "category2", c2, "category3", c3, "title", title,
                "forAndPurposeUse", "purpose", "howUse", "how", "makeTime", "2h", "videoLinkUrl", "https://v/1,https://v/2",
                "etcLinkUrl", "https://etc"));
    }

    /**
     * UTF-8 bytes for small text file parts.
     */
    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Checks both the HTTP status and the application code in the body, because one status carries
     * different codes (404 with 6000 or 6001).
     */
    private static void assertError(ResponseEntity<JsonNode> answer, int status, int code) {
        assertThat(answer.getStatusCodeValue()).isEqualTo(status);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(code);
    }

    /** Registers a device with an image and a file, a manual with a file, two steps (one with an image), and publishes it. */
    private long register(String token, Map<String, Object> request) {
        // The device id comes from the data field of the create response. The manual needs that
        // id, and each step needs it together with the manual id, so these calls must run in this
        // order.
        long id = multipart("/assistdevice", parts("assistDeviceRequest", json(request),
                "imageList", file("photo.png", png()), "fileList", file("guide.pdf", text("%PDF-1.4"))), token)
                .getBody().at("/data").asLong();
        // materials is comma-separated and is listed back as separate partsList entries.
        long manualId = multipart("/assistdevice/manual", parts("manualRequest",
                json(Map.of("title", "assembly", "deviceId", id, "partsName", "p", "materials", "screw,board")),
                "fileList", file("parts.txt", text("parts"))), token).getBody().at("/data").asLong();
        multipart("/assistdevice/manual/sub", parts("subManualRequest",
                json(Map.of("deviceId", id, "manualId", manualId, "title", "step 1", "contents", "cut,screw")),
                "imageList", file("step.png", png())), token);
        // A step with no image part is still accepted; the detail view shows it with an empty
        // subManualImageList.
        assertThat(multipart("/assistdevice/manual/sub", parts("subManualRequest",
                json(Map.of("deviceId", id, "manualId", manualId, "title", "step 2", "contents", "paint"))), token)
                .getStatusCodeValue()).isEqualTo(200);
        // The end call stores kakaoLink. The draft test shows that this call is what makes a
        // temporary device appear in the public list.
        post("/assistdevice/manual/sub/end/" + id, Map.of("kakaoLink", "https://kakao/1"), token);
        return id;
    }

    /**
     * Public list read without a token, 50 per page, with the caller's filter appended.
     */
    private JsonNode list(String query) {
        return get("/assistdevice?pageSize=50&" + query, null).getBody();
    }

    /**
     * Collects each element's text, or its named field when field is not null. Array order is
     * kept, so containsExactly also checks the order.
     */
    private List<String> texts(JsonNode array, String field) {
        List<String> out = new ArrayList<>();
        array.forEach(n -> out.add(field == null ? n.asText() : n.path(field).asText()));
        return out;
    }

    @Test
    void memberRegistersStepByStepAndVisitorsViewIt() {
        String token = signUp(unique("dev"));
        String title = unique("spoon");
        String joinedId = unique("join");
        // The joined member posts one idea first, so their proposalCount is 1 while the poster's
        // stays 0.
        postIdea(signUp(joinedId), unique("idea"), "1");
        Map<String, Object> request = device(title, "1", "2", "3");
        request.put("joinMemberId", joinedId);
        long id = register(token, request);

        JsonNode info = get("/assistdevice/" + id, null).getBody().path("data");
        assertThat(info.path("title").asText()).isEqualTo(title);
        assertThat(info.path("kakaoLink").asText()).isEqualTo("https://kakao/1");
        assertThat(info.path("imageList")).hasSize(1);
        // Only the device's own file is listed here; the manual's file appears under the manual
        // instead.
        assertThat(texts(info.path("fileList"), "name")).containsExactly("guide.pdf");
        assertThat(texts(info.path("videoLinkUrlList"), null)).containsExactly("https://v/1", "https://v/2");
        assertThat(info.at("/member/devCount").asInt()).isEqualTo(1);
        // a joined maker shows their own counts, not the poster's
        assertThat(info.at("/member/proposalCount").asInt()).isZero();
        // joinMemberList carries the joined member's id and their own proposal count.
        assertThat(List.of(info.at("/joinMemberList/0/memberId").asText(), info.at("/joinMemberList/0/proposalCount").asInt()))
                .containsExactly(joinedId, 1);
        JsonNode manual = info.path("manualList").get(0);
        // The manual's "screw,board" comes back split into two parts, just as step 1's "cut,screw"
        // becomes two contentList entries.
        assertThat(texts(manual.path("partsList"), null)).containsExactly("screw", "board");
        assertThat(texts(manual.path("fileList"), "name")).containsExactly("parts.txt");
        assertThat(texts(manual.path("subManualList"), "title")).containsExactly("step 1", "step 2");
        assertThat(texts(manual.at("/subManualList/0/contentList"), null)).containsExactly("cut", "screw");
        assertThat(manual.at("/subManualList/0/subManualImageList")).hasSize(1);
        assertThat(manual.at("/subManualList/1/subManualImageList")).isEmpty();

        // The edit view and the exist view read the same device, and exist returns the same code
        // as the detail view.
        JsonNode edit = get("/assistdevice/edit/condition/" + id, null).getBody().path("data");
        assertThat(edit.path("title").asText()).isEqualTo(title);
        assertThat(edit.path("manualList")).hasSize(1);
        assertThat(edit.at("/joinMemberList/0/proposalCount").asInt()).isEqualTo(1);
        JsonNode exist = get("/assistdevice/exist/" + id, null).getBody().path("data");
        assertThat(exist.path("title").asText()).isEqualTo(title);
        assertThat(exist.path("code").asText()).isEqualTo(info.path("code").asText());
    }

    @Test
    void visitorsBrowseSearchAndSeeRelatedDevices() {
        String token = signUp(unique("dev"));
        String title = unique("chair");
        String c1 = number();
        String shared = number();
        // The two devices share only the third category. The second is created by the first
        // registration call alone, with no manual or end call.
        long id = register(token, device(title, c1, number(), shared));
        long other = multipart("/assistdevice", parts("assistDeviceRequest", json(device(unique("other"), number(), number(), shared))), token)
                .getBody().at("/data").asLong();

        // the list pads the filter to three digits, registration pads with "00": both match
        JsonNode page = list("category1=" + c1 + "&query=" + title);
        assertThat(page.path("totalSize").asInt()).isEqualTo(1);
        JsonNode item = page.at("/assistDeviceList/0");
        assertThat(item.path("openPlatformSeq").asLong()).isEqualTo(id);
        assertThat(item.path("imageList")).hasSize(1);
        // The list item merges the device file and the manual file, in that order.
        assertThat(texts(item.path("fileList"), "name")).containsExactly("guide.pdf", "parts.txt");
        // Appending a digit to another random code gives a category that none of these devices
        // carries, so nothing matches.
        assertThat(list("category1=" + number() + "1&query=" + title).path("totalSize").asInt()).isZero();
        // Filtering by the code taken from the detail view finds exactly this device.
        assertThat(list("code=" + get("/assistdevice/" + id, null).getBody().at("/data/code").asText())
                .path("totalSize").asInt()).isEqualTo(1);

        // search returns devices with deviceId, search/keyword returns only matching titles, and
        // with no keyword the keyword list is empty.
        assertThat(get("/assistdevice/search?keyword=" + title, null).getBody().at("/data/0/deviceId").asLong()).isEqualTo(id);
        assertThat(texts(get("/assistdevice/search/keyword?keyword=" + title, null).getBody().path("data"), null))
                .containsExactly(title);
        assertThat(get("/assistdevice/search/keyword", null).getBody().path("data")).isEmpty();

        // related by the third category alone
        JsonNode related = get("/assistdevice/relation/" + id + "?page=1&size=100", null).getBody().path("data");
        // The relation response names the id openplatformSeq, and texts yields strings, so the
        // other device's id is compared as a string.
        assertThat(texts(related.path("resultList"), "openplatformSeq")).contains(String.valueOf(other));
    }

    @Test
    void aSecondDraftIsRefusedAndTheLastStepPublishesTheDraft() {
        String token = signUp(unique("dev"));
        String title = unique("draft");
        // check/temporary answers 0 while the member has no draft, and the draft's id once one
        // exists.
        assertThat(get("/assistdevice/check/temporary", token).getBody().path("data").asInt()).isZero();
        long id = multipart("/assistdevice/temporary", parts("assistDeviceRequest", json(device(title, "1", "1", "1"))), token)
                .getBody().at("/data").asLong();
        assertThat(get("/assistdevice/check/temporary", token).getBody().path("data").asLong()).isEqualTo(id);
        // A second draft while the first is open is refused with 400 and code 6003. The open draft
        // is not in the public list.
        assertError(multipart("/assistdevice/temporary", parts("assistDeviceRequest", json(device(title, "1", "1", "1"))), token), 400, 6003);
        assertThat(list("query=" + title).path("totalSize").asInt()).isZero();

        // The end call on the draft publishes it: the draft marker returns to 0, and the list then
        // finds one device.
        post("/assistdevice/manual/sub/end/" + id, Map.of("kakaoLink", "https://kakao/2"), token);
        assertThat(get("/assistdevice/check/temporary", token).getBody().path("data").asInt()).isZero();
        assertThat(list("query=" + title).path("totalSize").asInt()).isEqualTo(1);
    }

    @Test
    void theOwnerEditsAndDeletesTheDeviceAndOthersCannot() {
        String owner = signUp(unique("dev"));
        String other = signUp(unique("other"));
        long id = register(owner, device(unique("cup"), "1", "1", "1"));
        // The manual and step ids come from the detail view, taking the first of each.
        long manualId = get("/assistdevice/" + id, null).getBody().at("/data/manualList/0/id").asLong();
        long subId = get("/assistdevice/" + id, null).getBody().at("/data/manualList/0/subManualList/0/id").asLong();
        String newTitle = unique("cup v2");
        MultiValueMap<String, Object> edit = parts("deviceRequest", json(device(newTitle, "1", "1", "1")), "fileList", file("new.txt", text("new")));
        // The manual edit uses the part name deviceRequest, just like the device edit.
        MultiValueMap<String, Object> manual = parts("deviceRequest", json(Map.of("title", "assembly v2", "materials", "glue")),
                "fileList", file("manual.pdf", text("%PDF")));
        Map<String, String> sub = Map.of("title", "step 1 v2", "contents", "a,b,c");

        // Every edit endpoint and delete refuse a member who is not the owner with 403 and 9005.
        // These calls run before the owner's edits, so any values read later can only come from
        // the owner.
        assertError(multipart("/assistdevice/update/" + id, edit, other), 403, 9005);
        assertError(multipart("/assistdevice/update/manual/" + manualId, manual, other), 403, 9005);
        assertError(post("/assistdevice/update/manual/sub/" + subId, sub, other), 403, 9005);
        assertError(post("/assistdevice/update/manual/sub/end/" + id, Map.of("kakaoLink", "x"), other), 403, 9005);
        assertError(post("/assistdevice/delete/" + id, null, other), 403, 9005);

        // an edit with an empty file input keeps the stored files
        multipart("/assistdevice/update/" + id, parts("deviceRequest", json(device(newTitle, "1", "1", "1")),
                "fileList", file("empty.txt", new byte[0])), owner);
        assertThat(texts(get("/assistdevice/" + id, null).getBody().at("/data/fileList"), "name")).containsExactly("guide.pdf");

        // With a non-empty file the device's file list is replaced: only new.txt remains, and
        // guide.pdf is gone.
        multipart("/assistdevice/update/" + id, edit, owner);
        multipart("/assistdevice/update/manual/" + manualId, manual, owner);
        post("/assistdevice/update/manual/sub/" + subId, sub, owner);
        post("/assistdevice/update/manual/sub/end/" + id, Map.of("kakaoLink", "https://kakao/new"), owner);
        JsonNode info = get("/assistdevice/" + id, null).getBody().path("data");
        assertThat(info.path("title").asText()).isEqualTo(newTitle);
        assertThat(info.path("kakaoLink").asText()).isEqualTo("https://kakao/new");
        assertThat(texts(info.path("fileList"), "name")).containsExactly("new.txt");
        // Categories sent as "1" are stored zero-padded to "001". queryForMap keeps column order,
        // so the three values compare in order.
        assertThat(jdbc.queryForMap("SELECT CATEGORY1, CATEGORY2, CATEGORY3 FROM OPEN_PLATFORM WHERE ID = ?", id).values())
                .containsExactly("001", "001", "001");
        JsonNode m = info.at("/manualList/0");
        assertThat(m.path("title").asText()).isEqualTo("assembly v2");
        assertThat(texts(m.path("fileList"), "name")).containsExactly("manual.pdf");
        // Step contents "a,b,c" are listed as three entries.
        assertThat(texts(m.at("/subManualList/0/contentList"), null)).containsExactly("a", "b", "c");

        // After the owner deletes the device, the detail view answers 404 with code 6001.
        assertThat(post("/assistdevice/delete/" + id, null, owner).getStatusCodeValue()).isEqualTo(200);
        assertError(get("/assistdevice/" + id, null), 404, 6001);
    }

    @Test
    void membersReviewAndReplyAndTheOwnerIsAlarmed() {
        String ownerId = unique("dev");
        String owner = signUp(ownerId);
        String reviewerId = unique("rev");
        String reviewer = signUp(reviewerId);
        long id = register(owner, device(unique("fork"), "1", "1", "1"));

        // The reviewer's content includes HTML markup, and the alarm checked below holds only the
        // text.
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "USE_REVIEW", "rating", 4, "content", "<b>good</b>")), "imageList", file("r.png", png())), reviewer);
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "MAKE_REVIEW", "rating", 2, "content", "hard"))), owner);
        // An unknown review type is refused with 404 and code 6000.
        assertError(multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "OTHER", "rating", 2, "content", "x"))), owner), 404, 6000);

        JsonNode all = get("/assistdevice/review/" + id + "?page=1&size=10", null).getBody().path("data");
        assertThat(all.path("totalSize").asInt()).isEqualTo(2);
        // totalRating is the average of the ratings, (4 + 2) / 2 = 3.0, and reviewSzie counts
        // reviews per star.
        assertThat(all.path("totalRating").asDouble()).isEqualTo(3.0);
        assertThat(all.at("/reviewSzie/fourCount").asInt()).isEqualTo(1);
        assertThat(all.at("/reviewSzie/twoCount").asInt()).isEqualTo(1);
        // The reviewer's review was posted first, so it is expected at index 1, behind the owner's
        // later one.
        JsonNode use = all.at("/reviewList/1");
        assertThat(use.path("type").asText()).isEqualTo("USE_REVIEW");
        assertThat(use.path("imageList")).hasSize(1);

        // The reply part is named replayReviewRequest, and the reply is listed under that review's
        // replyList.
        multipart("/assistdevice/review/reply", parts("replayReviewRequest",
                json(Map.of("reviewId", use.path("id").asLong(), "deviceId", id, "content", "thanks"))), owner);
        JsonNode used = get("/assistdevice/review/" + id + "?page=1&size=10&filter=USE_REVIEW", null).getBody().path("data");
        assertThat(used.path("totalSize").asInt()).isEqualTo(1);
        assertThat(texts(used.at("/reviewList/0/replyList"), "content")).containsExactly("thanks");
        // An unknown filter gives 404 with code 6000, the same code as an unknown type.
        assertError(get("/assistdevice/review/" + id + "?filter=BEST", null), 404, 6000);

        // Exactly one alarm goes from reviewer to owner. Its sender name equals the reviewer's id,
        // and its content is "good" with the markup removed.
        assertThat(jdbc.queryForList("SELECT CONCAT(SEND_MEMBER_NAME, ':', CONTENT) FROM ALARM WHERE RECEIVE_MEMBER_ID = ? AND SEND_MEMBER_ID = ?",
                String.class, ownerId, reviewerId)).containsExactly(reviewerId + ":good");

        // a review whose writer's member row is gone still lists
        String goneId = unique("gone");
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "USE_REVIEW", "rating", 3, "content", "old"))), signUp(goneId));
        // Deleting the member row directly leaves the review with a writer who no longer exists.
        jdbc.update("DELETE FROM MEMBER WHERE MEMBER_ID = ?", goneId);
        // The newest review sits at index 0 and must still be listed.
        assertThat(get("/assistdevice/review/" + id + "?page=1&size=10", null).getBody().at("/data/reviewList/0/content").asText())
                .isEqualTo("old");
    }

    @Test
    void reviewsAreEditedAndDeletedThroughTheCommentJobsAndTheRatingFollows() {
        String owner = signUp(unique("dev"));
        String reviewer = signUp(unique("rev"));
        long id = register(owner, device(unique("cup"), "1", "1", "1"));
        // Two reviews by the same member, rated 5 and 1, so the average starts at 3.0.
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "USE_REVIEW", "rating", 5, "content", "fine"))), reviewer);
        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "USE_REVIEW", "rating", 1, "content", "bad"))), reviewer);
        JsonNode reviews = get("/assistdevice/review/" + id + "?page=1&size=10", null).getBody().at("/data/reviewList");
        // Ids are picked by content, because any review here that is not "fine" is the one rated
        // 1.
        long fine = 0;
        long bad = 0;
        for (JsonNode review : reviews) {
            if (review.path("content").asText().equals("fine")) {
                fine = review.path("id").asLong();
            } else {
                bad = review.path("id").asLong();
            }
        }

        // Reviews are edited and deleted through the comment endpoints with tableName device:
        // update takes commentId, and delete takes id. The device owner did not write these
        // reviews, so they get 403 with 9005.
        assertError(post("/comment/update", Map.of("tableName", "device", "commentId", fine, "content", "changed"), owner), 403, 9005);
        assertError(post("/comment/delete", Map.of("tableName", "device", "id", bad), owner), 403, 9005);
        post("/comment/update", Map.of("tableName", "device", "commentId", fine, "content", "very fine"), reviewer);
        post("/comment/delete", Map.of("tableName", "device", "id", bad), reviewer);

        JsonNode all = get("/assistdevice/review/" + id + "?page=1&size=10", null).getBody().path("data");
        assertThat(texts(all.path("reviewList"), "content")).containsExactly("very fine");
        // Only the rating 5 remains, so the average is 5.0, which shows a deleted review no longer
        // counts.
        assertThat(all.path("totalRating").asDouble()).isEqualTo(5.0);
    }

    @Test
    void membersLikeAndSaveDevicesAndReviews() {
        String owner = signUp(unique("dev"));
        String fan = signUp(unique("fan"));
        long id = register(owner, device(unique("cane"), "1", "1", "1"));

        // Like and save counts, and the fan's Y flags, show when the detail is read with the fan's
        // token; an anonymous read sees N.
        post("/assistdevice/liked/" + id, null, fan);
        post("/assistdevice/storage/" + id, null, fan);
        JsonNode seen = get("/assistdevice/" + id, fan).getBody().path("data");
        assertThat(List.of(seen.path("countLike").asInt(), seen.path("countStorage").asInt())).containsExactly(1, 1);
        assertThat(List.of(seen.path("isClickLike").asText(), seen.path("isClickStore").asText())).containsExactly("Y", "Y");
        assertThat(get("/assistdevice/" + id, null).getBody().at("/data/isClickLike").asText()).isEqualTo("N");
        post("/assistdevice/liked/cancel/" + id, null, fan);
        post("/assistdevice/storage/cancel/" + id, null, fan);
        seen = get("/assistdevice/" + id, fan).getBody().path("data");
        // After both cancels, the like count drops to 0 and the save flag returns to N.
        assertThat(List.of(seen.path("countLike").asInt(), seen.path("isClickStore").asText())).containsExactly(0, "N");

        multipart("/assistdevice/review", parts("reviewRequest",
                json(Map.of("deviceId", id, "type", "USE_REVIEW", "rating", 5, "content", "nice"))), owner);
        // size=1 is enough because the owner's review is the only one on this device.
        long reviewId = get("/assistdevice/review/" + id + "?page=1&size=1", null).getBody().at("/data/reviewList/0/id").asLong();
        // Review likes follow the same pattern: isLiked Y and likeCount 1 for the fan, then 0
        // after the cancel.
        post("/assistdevice/liked/review/" + reviewId, null, fan);
        JsonNode review = get("/assistdevice/review/" + id + "?page=1&size=1", fan).getBody().at("/data/reviewList/0");
        assertThat(List.of(review.path("isLiked").asText(), review.path("likeCount").asInt())).containsExactly("Y", 1);
        post("/assistdevice/liked/review/cancel/" + reviewId, null, fan);
        assertThat(get("/assistdevice/review/" + id + "?page=1&size=1", fan).getBody().at("/data/reviewList/0/likeCount").asInt()).isZero();
    }

    @Test
    void anUnknownDeviceIdGivesItsNotFoundCode() {
        String token = signUp(unique("dev"));
        // A leading 9 followed by two random numbers gives 7 to 13 digits, an id that is very
        // unlikely to exist. Each read, like and delete on it answers 404 with 6001, the admin
        // detail included.
        String unknown = "9" + number() + number();
        assertError(get("/assistdevice/" + unknown, null), 404, 6001);
        assertError(get("/assistdevice/relation/" + unknown + "?page=1&size=5", null), 404, 6001);
        assertError(get("/assistdevice/exist/" + unknown, null), 404, 6001);
        assertError(get("/assistdevice/edit/condition/" + unknown, null), 404, 6001);
        assertError(get("/admin/assistdevice/" + unknown, adminToken()), 404, 6001);
        assertError(post("/assistdevice/liked/" + unknown, null, token), 404, 6001);
        assertError(post("/assistdevice/delete/" + unknown, null, token), 404, 6001);
    }

    @Test
    void adminsListEditShowAndDeleteDevices() {
        String admin = adminToken();
        String owner = signUp(unique("dev"));
        String title = unique("bed");
        String joinedId = unique("join");
        // The joined member posts one idea, so their proposalCount is 1.
        postIdea(signUp(joinedId), unique("idea"), "1");
        long id = register(owner, device(title, "1", "1", "1"));
        String code = get("/assistdevice/" + id, null).getBody().at("/data/code").asText();
        String category = unique("life");
        String life = unique("sub");
        // Creates a type 3 category with an image, and a subcategory under it by name; the admin
        // edit then attaches both through subCategorieList.
        multipart("/admin/category", parts("categoryRequest", json(Map.of("type", 3, "name", category)), "image", file("c.png", png())), admin);
        post("/admin/life", Map.of("category", category, "name", life), admin);
        // A member token on the admin list gets 403.
        assertThat(get("/admin/assistdevice?page=1&size=10", owner).getStatusCodeValue()).isEqualTo(403);

        Map<String, Object> edit = device(title, "1", "1", "1");
        // Admin-only fields: visibility, the idea flag, a badge, a joined member and the category
        // pair.
        edit.putAll(Map.of("isShow", "N", "isIdea", "Y", "badge", "best", "joinMemberId", joinedId,
                "subCategorieList", List.of(Map.of("categoryName", category, "subCategoryName", life))));
        // Two fileList parts give two files, and they replace guide.pdf.
        multipart("/admin/assistdevice/update/" + id, parts("deviceRequest", json(edit),
                "fileList", file("a.txt", text("a")), "fileList", file("b.txt", text("b"))), admin);
        long manualId = get("/admin/assistdevice/" + id, admin).getBody().at("/data/manualList/0/id").asLong();
        multipart("/admin/assistdevice/update/manual/" + manualId, parts("deviceRequest",
                json(Map.of("title", "by admin", "materials", "x")), "fileList", file("m.txt", text("m"))), admin);
        long subId = get("/admin/assistdevice/" + id, admin).getBody().at("/data/manualList/0/subManualList/0/id").asLong();
        post("/admin/assistdevice/update/manual/sub/" + subId, Map.of("title", "step by admin", "contents", "z"), admin);
        post("/admin/assistdevice/update/manual/sub/end/" + id, Map.of("kakaoLink", "https://kakao/admin"), admin);
        // An HTML file in fileList is refused with 400 and 4001, and the files from the earlier
        // edit are still listed afterwards.
        assertError(multipart("/admin/assistdevice/update/" + id, parts("deviceRequest", json(edit),
                "fileList", file("x.html", text("x"))), admin), 400, 4001);

        JsonNode info = get("/admin/assistdevice/" + id, admin).getBody().path("data");
        assertThat(List.of(info.path("isShow").asText(), info.path("isIdea").asText(), info.path("badge").asText()))
                .containsExactly("N", "Y", "best");
        assertThat(texts(info.path("fileList"), "name")).containsExactly("a.txt", "b.txt");
        // The owner has one device and no proposals; the joined member counts this device as well
        // as their one idea.
        assertThat(List.of(info.at("/member/devCount").asInt(), info.at("/member/proposalCount").asInt())).containsExactly(1, 0);
        assertThat(List.of(info.at("/joinMemberList/0/devCount").asInt(), info.at("/joinMemberList/0/proposalCount").asInt()))
                .containsExactly(1, 1);
        // Categories sent as "1" are still stored as "001" after the admin edit.
        assertThat(jdbc.queryForMap("SELECT CATEGORY1, CATEGORY2, CATEGORY3 FROM OPEN_PLATFORM WHERE ID = ?", id).values())
                .containsExactly("001", "001", "001");
        assertThat(info.at("/manualList/0/title").asText()).isEqualTo("by admin");
        assertThat(info.at("/manualList/0/subManualList/0/title").asText()).isEqualTo("step by admin");
        assertThat(info.path("kakaoLink").asText()).isEqualTo("https://kakao/admin");

        // The hidden device is found by isShow=N, category 1 and its code, with the subcategory
        // name listed.
        JsonNode hidden = get("/admin/assistdevice?page=1&size=10&isShow=N&category1=1&code=" + code, admin).getBody().path("data");
        assertThat(hidden.path("totalSize").asInt()).isEqualTo(1);
        assertThat(texts(hidden.at("/deviceList/0/subCategory"), null)).containsExactly(life);
        // The public list skips the device until the show endpoint sets isShow to Y for the listed
        // ids.
        assertThat(list("query=" + title).path("totalSize").asInt()).isZero();
        post("/admin/assistdevice/show", Map.of("idList", List.of(id), "isShow", "Y"), admin);
        assertThat(list("query=" + title).path("totalSize").asInt()).isEqualTo(1);

        // After the admin delete, the admin detail answers 404 with 6001.
        post("/admin/assistdevice/delete/" + id, null, admin);
        assertError(get("/admin/assistdevice/" + id, admin), 404, 6001);
    }
}
