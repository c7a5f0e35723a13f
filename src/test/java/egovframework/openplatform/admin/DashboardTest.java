/*
 * Reads dashboard figures, signs up members and posts ideas, devices, downloads, likes and admin
 * sign-ins, then reads the figures again and asserts the differences. Lookups by month or quarter
 * use the current date, and at() reads absent keys as 0, so a period with no earlier rows still
 * compares. Export rows are found by the unique titles the test posts, and each test checks one
 * refusal: an unknown category type, a non-admin token or an unknown download purpose.
 */
package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * The admin dashboard (/admin/dashboard/...), read before and after members act through their own jobs,
 * so that rows left by earlier runs do no harm.
 */
class DashboardTest extends IntegrationTest {

    /**
     * Taken from the current date for each test instance; month has no leading zero, e.g. "3" for
     * March, matching the month keys the dashboard rows are compared on.
     */
    private final int year = LocalDate.now().getYear();
    private final String month = String.valueOf(LocalDate.now().getMonthValue());

    private JsonNode dash(String path, String admin) {
        return get("/admin/dashboard/" + path, admin).getBody().path("data");
    }

    /** The value of field in the element of array whose key field reads key, or 0. */
    private static int at(JsonNode array, String keyField, String key, String field) {
        for (JsonNode n : array) {
            if (n.path(keyField).asText().equals(key)) {
                return n.path(field).asInt();
            }
        }
        return 0;
    }

    /**
     * Returns null when nothing matches; callers use the result directly, so a missing row makes
     * the test fail.
     */
    private static JsonNode find(JsonNode array, String field, String value) {
        for (JsonNode n : array) {
            if (n.path(field).asText().equals(value)) {
                return n;
            }
        }
        return null;
    }

    /**
     * Signs up without a token, with nickname equal to id, and returns the access token at
     * data.accessToken for the calls made as that member.
     */
    private String member(String id, String type) {
        return post("/user/signUp", Map.of("id", id, "snsGubun", "naver", "nickname", id, "memberType", type), null)
                .getBody().at("/data/accessToken").asText();
    }

    /**
     * Only the status code is returned; the file body is read as bytes and dropped, and type
     * carries the download purpose counted by the dashboard.
     */
    private int download(long attachId, String type, String token) {
        return rest.exchange("/file/download/id?id=" + attachId + "&type=" + type, HttpMethod.GET,
                new HttpEntity<>(headers(token)), byte[].class).getStatusCodeValue();
    }

    @Test
    void membersIdeasDevicesAndCategoriesAreCountedAndExported() {
        String admin = adminToken();
        // Quarter of the current month, e.g. May gives (5 + 2) / 3 = 2, so "Q2"; December gives
        // (12 + 2) / 3 = 4.
        String quarter = "Q" + ((LocalDate.now().getMonthValue() + 2) / 3);
        JsonNode members = dash("all-member", admin);
        JsonNode quarters = dash("member/quarter?year=" + year, admin);
        JsonNode ideas = dash("openrequest?year=" + year, admin);
        JsonNode devices = dash("assistdevice?year=" + year, admin);
        JsonNode kakao = dash("kakao?year=" + year, admin);

        String category = unique("cat");
        // A new category of type 1 with a unique name; its number is then read through the public
        // category search, first hit.
        multipart("/admin/category", parts("categoryRequest", json(Map.of("type", 1, "name", category)),
                "image", file("c.png", png())), admin);
        String number = get("/openrequest/category?keyword=" + category, null).getBody().at("/data/0/number").asText();
        // on a fresh database the new category may share its code with ideas and devices that other tests posted
        int ideaFigure = at(dash("category?type=open&id=1", admin), "categoryName", category, "count");
        int deviceFigure = at(dash("category?type=device&id=1", admin), "categoryName", category, "count");
        String proposerId = unique("prop");
        // The proposer signs up with memberType "1" and the developer with "2,1".
        String proposer = member(proposerId, "1");
        String developer = member(unique("dev"), "2,1");
        String ideaTitle = unique("idea");
        String deviceTitle = unique("device");
        postIdea(proposer, ideaTitle, number);
        postDevice(developer, deviceTitle, number, unique("f") + ".pdf");

        JsonNode now = dash("all-member", admin);
        // Two sign-ups, one idea and one device must raise memberCount by 2, idea by 1 and dev by
        // 1.
        assertThat(List.of(now.path("memberCount").asInt() - members.path("memberCount").asInt(),
                now.path("idea").asInt() - members.path("idea").asInt(), now.path("dev").asInt() - members.path("dev").asInt()))
                .containsExactly(2, 1, 1);
        // The quarter's sign-up count must rise by the two new members.
        assertThat(at(dash("member/quarter?year=" + year, admin), "quarter", quarter, "count"))
                .isEqualTo(at(quarters, "quarter", quarter, "count") + 2);
        assertThat(at(dash("openrequest?year=" + year, admin), "month", month, "count"))
                .isEqualTo(at(ideas, "month", month, "count") + 1);
        assertThat(at(dash("assistdevice?year=" + year, admin), "month", month, "count"))
                .isEqualTo(at(devices, "month", month, "count") + 1);
        // This month's kakao figure must rise by 2 across the steps above.
        assertThat(at(dash("kakao?year=" + year, admin), "month", month, "count"))
                .isEqualTo(at(kakao, "month", month, "count") + 2);

        // stored codes are "00"-padded; the category figures and exports read them as the category's number
        assertThat(at(dash("category?type=open&id=1", admin), "categoryName", category, "count")).isEqualTo(ideaFigure + 1);
        assertThat(at(dash("category?type=device&id=1", admin), "categoryName", category, "count")).isEqualTo(deviceFigure + 1);
        // Export rows are found by the unique title; nickname equals proposerId because member()
        // signs up with nickname set to the id, and kakaoUrl must end in the idea's title.
        JsonNode idea = find(dash("openrequest/export?year=" + year, admin), "title", ideaTitle);
        assertThat(List.of(idea.path("category1").asText(), idea.path("nickname").asText(), idea.path("role").asText(),
                idea.path("content").asText(), idea.path("kakaoUrl").asText()))
                .containsExactly(category, proposerId, "아이디어 제안자", "forUse", "https://open.kakao.com/" + ideaTitle);
        JsonNode device = find(dash("assistdevice/export?year=" + year, admin), "title", deviceTitle);
        assertThat(List.of(device.path("category1").asText(), device.path("role").asText())).containsExactly(category, "개발자");

        // type=board is no known category type and answers code 4003; a member token on an admin
        // endpoint gets 403.
        JsonNode unknown = get("/admin/dashboard/category?type=board&id=1", admin).getBody();
        assertThat(List.of(unknown.path("code").asInt(), get("/admin/dashboard/all-member", proposer).getStatusCodeValue()))
                .containsExactly(4003, 403);
    }

    @Test
    void deviceDownloadsAreCountedByPurposeAndTheNewestFilesListed() {
        String admin = adminToken();
        String owner = member(unique("own"), "2");
        String readerId = unique("read");
        String reader = member(readerId, "1");
        String fileName = unique("manual") + ".pdf";
        // The device goes into category "1"; its first attachment's fileId comes from the public
        // detail view.
        long id = postDevice(owner, unique("device"), "1", fileName);
        long attachId = get("/assistdevice/" + id, null).getBody().at("/data/fileList/0/fileId").asLong();
        // Snapshot of the totals, all purposes and EDUCATION alone, before any download.
        JsonNode all = dash("assistdevice/download?year=" + year, admin);
        JsonNode education = dash("assistdevice/download?year=" + year + "&type=EDUCATION", admin);

        // Two EDUCATION downloads, by the reader and by the owner, and one STUDY download by the
        // reader; each must answer 200.
        assertThat(List.of(download(attachId, "EDUCATION", reader), download(attachId, "EDUCATION", owner),
                download(attachId, "STUDY", reader))).containsOnly(200);
        JsonNode allNow = dash("assistdevice/download?year=" + year, admin);
        JsonNode educationNow = dash("assistdevice/download?year=" + year + "&type=EDUCATION", admin);
        // All purposes rise by 3, EDUCATION by 2 in total and by 2 in this month's fileList row.
        assertThat(allNow.path("totalCount").asInt()).isEqualTo(all.path("totalCount").asInt() + 3);
        assertThat(educationNow.path("totalCount").asInt()).isEqualTo(education.path("totalCount").asInt() + 2);
        assertThat(at(educationNow.path("fileList"), "month", month, "count"))
                .isEqualTo(at(education.path("fileList"), "month", month, "count") + 2);

        int studied = 0;
        // Among the STUDY export rows, exactly one belongs to this device, showing the reader's
        // nickname and the purpose label.
        for (JsonNode row : dash("assistdevice/download/export?year=" + year + "&type=STUDY", admin)) {
            if (row.path("deviceId").asLong() == id) {
                assertThat(List.of(row.path("nickname").asText(), row.path("purpose").asText())).containsExactly(readerId, "연구개발");
                studied++;
            }
        }
        assertThat(studied).isEqualTo(1);
        // GIFT is no known purpose, and the request answers 500.
        assertThat(get("/admin/dashboard/assistdevice/download?year=" + year + "&type=GIFT", admin).getStatusCodeValue()).isEqualTo(500);

        // The file list's first entry must be the file just posted, so it lists the newest file
        // first.
        assertThat(dash("file", admin).at("/0/attachName").asText()).isEqualTo(fileName);
    }

    @Test
    void ideaLikesAndAdminSignInsAreRanked() {
        String admin = adminToken();
        // Snapshot of the first entry's todayCount before the likes.
        JsonNode liked = dash("openrequest/liked", admin);
        String owner = member(unique("own"), "1");
        long id = postIdea(owner, unique("liked"), "1");
        // The owner likes its own idea and a new member likes it too; both likes are counted.
        post("/openrequest/liked/" + id, null, owner);
        post("/openrequest/liked/" + id, null, member(unique("fan"), "1"));

        assertThat(dash("openrequest/liked", admin).at("/0/todayCount").asInt()).isEqualTo(liked.at("/0/todayCount").asInt() + 2);
        // The board entry is found by comparing ids as text; this idea must have exactly the two
        // likes.
        JsonNode board = find(dash("openrequest/liked/board", admin), "id", String.valueOf(id));
        assertThat(board.path("count").asInt()).isEqualTo(2);

        // every admin sign-in counts, the most frequent first (on a tie, the latest sign-in)
        String adminId = unique("admin");
        // Creates an admin account through POST /admin without a token.
        post("/admin", Map.of("memberId", adminId, "name", adminId, "password", "admin1234"), null);
        // top is the current leader's sign-in count; signing in top times ties it, and the tie
        // goes to the latest sign-in, e.g. top = 5 gives 5 sign-ins and the new admin ranks first.
        int top = dash("member/active", admin).at("/0/totalCount").asInt();
        for (int i = 0; i < top; i++) {
            post("/admin/login", Map.of("loginId", adminId, "password", "admin1234"), null);
        }
        JsonNode first = dash("member/active", admin).get(0);
        assertThat(List.of(first.path("memberId").asText(), first.path("totalCount").asInt())).containsExactly(adminId, top);
    }
}
