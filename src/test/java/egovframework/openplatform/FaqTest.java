/*
 * Drives the FAQ admin endpoints and the public FAQ list at /alarmnotice/getFaqList. The create
 * helper posts an entry and finds its id by searching the admin list for its unique title. Cleanup
 * sits in finally blocks, so it runs even when an assertion fails.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The FAQ: admins manage it, visitors read the shown entries, and at most ten are shown. Each test
 * deletes what it made, so the cap is not reached by earlier runs.
 */
class FaqTest extends IntegrationTest {

    private int create(String admin, String title, String isShow) {
        post("/admin/faq", Map.of("title", title, "content", "answer to " + title, "isShow", isShow), admin);
        // size=1 with the unique title makes the first entry the one just created.
        return get("/admin/faq?page=1&size=1&keyword=" + title, admin).getBody().at("/data/faqList/0/id").asInt();
    }

    @Test
    void adminManagesTheFaqAndVisitorsReadTheShownOnes() {
        String admin = adminToken();
        String shown = unique("shown");
        String hidden = unique("hidden");
        int id = create(admin, shown, "Y");
        int hiddenId = create(admin, hidden, "N");
        try {
            // isShow=N filters the list to hidden entries. totalShowCount is still positive,
            // because the shown entry made above counts.
            JsonNode list = get("/admin/faq?page=1&size=10&isShow=N&keyword=" + hidden, admin).getBody().at("/data");
            assertThat(list.at("/totalSize").asInt()).isEqualTo(1);
            assertThat(list.at("/faqList/0/isShow").asText()).isEqualTo("N");
            assertThat(list.at("/totalShowCount").asInt()).isPositive();
            // findValuesAsText collects every title field anywhere in the response, so the check
            // does not depend on the list's JSON shape.
            assertThat(get("/alarmnotice/getFaqList", null).getBody().findValuesAsText("title")).contains(shown).doesNotContain(hidden);

            post("/admin/faq/update/" + id, Map.of("title", shown, "content", "new answer", "isShow", "Y"), admin);
            JsonNode detail = get("/admin/faq/" + id, admin).getBody().at("/data");
            assertThat(detail.at("/content").asText()).isEqualTo("new answer");
            // A plain member token is refused with HTTP 403.
            assertThat(post("/admin/faq", Map.of("title", "x", "content", "x", "isShow", "Y"), signUp(unique("user")))
                    .getStatusCodeValue()).isEqualTo(403);
        } finally {
            post("/admin/faq/delete/" + id, null, admin);
            post("/admin/faq/delete/" + hiddenId, null, admin);
        }
        // Once both entries are deleted, the unique title finds nothing.
        assertThat(get("/admin/faq?page=1&size=10&keyword=" + shown, admin).getBody().at("/data/totalSize").asInt()).isZero();
    }

    @Test
    void theEleventhShownFaqIsRefused() {
        String admin = adminToken();
        List<Integer> made = new ArrayList<>();
        try {
            // The loop creates shown entries until ten are shown; if ten are already shown it
            // creates none. For example, with 7 shown it creates 3, for i = 7, 8 and 9.
            int shown = get("/admin/faq?page=1&size=1", admin).getBody().at("/data/totalShowCount").asInt();
            for (int i = shown; i < 10; i++) {
                made.add(create(admin, unique("cap"), "Y"));
            }
            JsonNode refused = post("/admin/faq", Map.of("title", unique("cap"), "content", "x", "isShow", "Y"), admin).getBody();
            // The eleventh shown entry is refused with code 7002.
            assertThat(refused.at("/code").asInt()).isEqualTo(7002);
            assertThat(get("/admin/faq?page=1&size=1", admin).getBody().at("/data/totalShowCount").asInt()).isEqualTo(10);
        } finally {
            made.forEach(id -> post("/admin/faq/delete/" + id, null, admin));
        }
    }
}
