/*
 * Manages the business introduction as an admin, namely history years with their month entries,
 * department contacts, detail tasks, the partner image and category images, and reads each change
 * back through the public /introduce endpoints. Each test creates its own rows, found by unique
 * names or a random year, and deletes them at the end. The last test checks that non-image uploads
 * are refused with 400 and leave the stored image and its file unchanged.
 */
package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.common.PathUrl;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/** The business introduction: admin pages under /admin/introduce and the public page under /introduce. */
class IntroduceBusinessTest extends IntegrationTest {

    /**
     * Returns null when no row matches, which the tests assert after a delete.
     */
    private static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode row : list) {
            if (row.path(field).asText().equals(value)) {
                return row;
            }
        }
        return null;
    }

    @Test
    void adminManagesTheBusinessHistoryAndVisitorsReadIt() {
        String admin = adminToken();
        // Random year in [100000, 2000000000), nextInt excluding the upper bound, so it fits an
        // int and differs from any real year and almost surely from earlier runs.
        long yearValue = ThreadLocalRandom.current().nextInt(100000, 2000000000);
        String year = String.valueOf(yearValue);
        // Entries are posted with month 3 before month 1.
        ResponseEntity<JsonNode> created = post("/admin/introduce", Map.of("year", yearValue, "contentList",
                List.of(Map.of("month", 3, "content", "사업 시작"), Map.of("month", 1, "content", "협약"))), admin);
        assertThat(created.getBody().path("code").asInt()).isEqualTo(201);

        // A second post for the same year, even with no entries, is refused with 400 and code
        // 7001.
        ResponseEntity<JsonNode> again = post("/admin/introduce", Map.of("year", yearValue, "contentList", List.of()), admin);
        assertThat(again.getStatusCodeValue()).isEqualTo(400);
        assertThat(again.getBody().path("code").asInt()).isEqualTo(7001);

        // The year is matched as text, hence the string form of yearValue.
        JsonNode history = find(get("/admin/introduce?page=1&size=500", admin).getBody().at("/data/introduceList"), "year", year);
        long id = history.path("id").asLong();
        JsonNode contents = get("/admin/introduce/" + id, admin).getBody().at("/data/contentList");
        // Details come back sorted by month, 1 before 3, not in the order posted.
        assertThat(contents).extracting(c -> c.path("month").asInt()).containsExactly(1, 3);

        // After the sort, index 1 is the month 3 entry.
        long started = contents.get(1).path("id").asLong();
        // The entry with an id is edited from month 3 to 4; the entry without an id is added as
        // month 12; the month 1 entry is then deleted on its own.
        post("/admin/introduce/update/" + id, List.of(Map.of("id", started, "month", 4, "content", "사업 시작(수정)"),
                Map.of("month", 12, "content", "성과 보고")), admin);
        post("/admin/introduce/delete/detail/" + contents.get(0).path("id").asLong(), null, admin);

        // The public history lists the year's businessList sorted by month: 4 then 12.
        JsonNode shown = find(get("/introduce/getHistory", null).getBody().path("data"), "year", year);
        assertThat(shown.path("businessList")).extracting(c -> c.path("month").asInt() + " " + c.path("content").asText())
                .containsExactly("4 사업 시작(수정)", "12 성과 보고");

        post("/admin/introduce/delete/" + id, null, admin);
        // Deleting the year removes it, with its entries, from the public history.
        assertThat(find(get("/introduce/getHistory", null).getBody().path("data"), "year", year)).isNull();
    }

    @Test
    void adminManagesDepartmentContactsAndVisitorsReadThem() {
        String admin = adminToken();
        String name = unique("담당");
        assertThat(post("/admin/introduce/tel", Map.of("position", "팀장", "name", name, "department", "기획팀", "tel", "02-1"), admin)
                .getBody().path("code").asInt()).isEqualTo(201);
        // size=100000 keeps every contact on one page so the unique name can be found.
        JsonNode listed = find(get("/admin/introduce/tel?page=1&size=100000", admin).getBody().at("/data/departmentList"), "name", name);
        long id = listed.path("id").asLong();

        // Updates go to tel/update/{id} and replace position, department and tel together.
        post("/admin/introduce/tel/update/" + id, Map.of("position", "실장", "name", name, "department", "기획실", "tel", "02-9"), admin);
        JsonNode detail = get("/admin/introduce/tel/" + id, admin).getBody().path("data");
        assertThat(detail.path("position").asText()).isEqualTo("실장");
        assertThat(detail.path("department").asText()).isEqualTo("기획실");
        // The public contact list is the body itself, with no data wrapper, and shows the new tel.
        assertThat(find(get("/introduce/getDeptContact", null).getBody(), "name", name).path("tel").asText()).isEqualTo("02-9");

        post("/admin/introduce/tel/delete/" + id, null, admin);
        assertThat(find(get("/introduce/getDeptContact", null).getBody(), "name", name)).isNull();
    }

    @Test
    void adminManagesDetailTasksAndVisitorsReadThem() {
        String admin = adminToken();
        String name = unique("과제");
        assertThat(multipart("/admin/introduce/task", parts("detailRequest", json(Map.of("taskName", name, "taskContent", "내용")),
                "image", file("t.png", png())), admin).getBody().path("code").asInt()).isEqualTo(201);
        JsonNode listed = find(get("/admin/introduce/task?page=1&size=100000", admin).getBody().at("/data/detailTaskList"), "taskName", name);
        long id = listed.path("id").asLong();
        String imageUrl = listed.path("imageUrl").asText();
        // Task images get an absolute https URL ending in .png.
        assertThat(imageUrl).startsWith("https://").endsWith(".png");

        // An update without an image part keeps the earlier imageUrl.
        multipart("/admin/introduce/task/update/" + id, parts("detailRequest", json(Map.of("taskName", name, "taskContent", "수정"))), admin);
        JsonNode detail = get("/admin/introduce/task/" + id, admin).getBody().path("data");
        assertThat(detail.path("taskContent").asText()).isEqualTo("수정");
        assertThat(detail.path("imageUrl").asText()).isEqualTo(imageUrl);
        // The public task list gives the same image URL under uuid.
        assertThat(find(get("/introduce/detailTask", null).getBody(), "taskName", name).path("uuid").asText()).isEqualTo(imageUrl);

        post("/admin/introduce/task/delete/" + id, null, admin);
        assertThat(find(get("/introduce/detailTask", null).getBody(), "taskName", name)).isNull();
    }

    @Test
    void adminReplacesThePartnerAndCategoryImagesShownToVisitors() {
        String admin = adminToken();
        // Replacing the partner image answers 200, and the public view then gives an https .png
        // URL.
        assertThat(multipart("/admin/introduce/partnerImageupdate", parts("image", file("p.png", png())), admin)
                .getStatusCodeValue()).isEqualTo(200);
        String first = get("/introduce/businessPartnerImage", null).getBody().at("/data/imageUrl").asText();
        assertThat(first).startsWith("https://").endsWith(".png");
        multipart("/admin/introduce/partnerImageupdate", parts("image", file("p.png", png())), admin);
        // A second upload must give a new URL, read here through the admin endpoint.
        String second = get("/admin/introduce/businessPartnerImage", admin).getBody().at("/data/imageUrl").asText();
        assertThat(second).endsWith(".png").isNotEqualTo(first);

        // Replaces the image of category 2; PreTrack rows carry it under image_URL, and the public
        // entry must equal the admin one.
        multipart("/admin/introduce/updateCategoryImage/2", parts("image", file("c.png", png())), admin);
        JsonNode track = find(get("/admin/introduce/PreTrack", admin).getBody(), "category", "2");
        assertThat(track.path("image_URL").asText()).startsWith("https://").endsWith(".png");
        assertThat(find(get("/introduce/PreTrack", null).getBody(), "category", "2")).isEqualTo(track);
    }

    @Test
    void uploadsThatAreNoImagesAreRefused() {
        String admin = adminToken();
        // HTML bytes sent under an .html name stand for a file that is no image.
        byte[] html = "<p>".getBytes();
        String name = unique("과제");
        ResponseEntity<JsonNode> answer = multipart("/admin/introduce/task", parts("detailRequest",
                json(Map.of("taskName", name, "taskContent", "내용")), "image", file("x.html", html)), admin);
        assertThat(answer.getStatusCodeValue()).isEqualTo(400);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(4001);
        // The refused create leaves no task with this name.
        assertThat(find(get("/admin/introduce/task?page=1&size=100000", admin).getBody().at("/data/detailTaskList"), "taskName", name)).isNull();

        multipart("/admin/introduce/task", parts("detailRequest", json(Map.of("taskName", name, "taskContent", "내용")),
                "image", file("t.png", png())), admin);
        JsonNode task = find(get("/admin/introduce/task?page=1&size=100000", admin).getBody().at("/data/detailTaskList"), "taskName", name);
        // A refused task update keeps the old imageUrl, and its file still exists in the task
        // image folder.
        assertThat(multipart("/admin/introduce/task/update/" + task.path("id").asLong(), parts("detailRequest",
                json(Map.of("taskName", name, "taskContent", "수정")), "image", file("x.html", html)), admin).getStatusCodeValue()).isEqualTo(400);
        assertThat(get("/admin/introduce/task/" + task.path("id").asLong(), admin).getBody().at("/data/imageUrl").asText())
                .isEqualTo(task.path("imageUrl").asText());
        assertThat(stored(PathUrl.DETAIL_TASK_IMAGE_PATH, task.path("imageUrl").asText())).exists();
        post("/admin/introduce/task/delete/" + task.path("id").asLong(), null, admin);

        // Stores a partner image first, so the refusal below has one to keep.
        multipart("/admin/introduce/partnerImageupdate", parts("image", file("p.png", png())), admin);
        String partnerImage = get("/introduce/businessPartnerImage", null).getBody().at("/data/imageUrl").asText();
        assertThat(multipart("/admin/introduce/partnerImageupdate", parts("image", file("x.html", html)), admin)
                .getStatusCodeValue()).isEqualTo(400);
        // The refused upload leaves the public partner URL and its file in place.
        assertThat(get("/introduce/businessPartnerImage", null).getBody().at("/data/imageUrl").asText()).isEqualTo(partnerImage);
        assertThat(stored(PathUrl.PARTNER_IMAGE_PATH, partnerImage)).exists();

        JsonNode track = find(get("/admin/introduce/PreTrack", admin).getBody(), "category", "2");
        assertThat(multipart("/admin/introduce/updateCategoryImage/2", parts("image", file("x.html", html)), admin)
                .getStatusCodeValue()).isEqualTo(400);
        // The category 2 row must read exactly as before the refused upload.
        assertThat(find(get("/admin/introduce/PreTrack", admin).getBody(), "category", "2")).isEqualTo(track);
    }
}
