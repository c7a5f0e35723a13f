package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import egovframework.openplatform.IntegrationTest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.http.ResponseEntity;

/** Main-page carousel, bottom rolling banners and partner banners, through the admin API. */
class CarouselBannerTest extends IntegrationTest {

    private Map<String, String> carousel(String title, String isLink) {
        return Map.of("title", title, "content", "본문", "isBlanck", "Y", "isLink", isLink, "linkUrl", "https://a.example",
                "imageExplanation", "설명", "startAt", "20260101", "endAt", "20261231", "isUse", "Y");
    }

    private Map<String, String> banner(String title) {
        return Map.of("title", title, "isLink", "Y", "linkUrl", "https://a.example", "isBlank", "Y",
                "imageExplanation", "설명", "startDate", "20260101", "endDate", "20260630", "isUse", "Y");
    }

    private JsonNode list(String url, String token) {
        return get(url, token).getBody().path("data");
    }

    private static long idOf(JsonNode list, String title) {
        for (JsonNode row : list) {
            if (row.path("title").asText().equals(title)) {
                return row.path("id").asLong();
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** Every row's position, read through the list in its order: 1..n when the order is renumbered. */
    private static List<Integer> positions(JsonNode list, String field) {
        List<Integer> result = new ArrayList<>();
        list.forEach(row -> result.add(row.path(field).asInt()));
        return result;
    }

    @Test
    void adminManagesTheCarousel() {
        String admin = adminToken();
        String title = unique("카루셀");
        ResponseEntity<JsonNode> created = multipart("/admin/carousel",
                parts("carouselRequest", json(carousel(title, "Y")), "image", file("c.png", png())), admin);
        assertThat(created.getBody().path("code").asInt()).isEqualTo(201);

        JsonNode found = list("/admin/carousel?keyword=" + title + "&isUse=Y&page=1&size=10", admin);
        assertThat(found.path("totalSize").asInt()).isEqualTo(1);
        long id = idOf(found.path("carousellist"), title);

        JsonNode detail = list("/admin/carousel/" + id, admin);
        assertThat(detail.path("content").asText()).isEqualTo("본문");
        assertThat(detail.path("isLink").asText()).isEqualTo("Y");
        assertThat(detail.path("startAt").asText()).isEqualTo("2026-01-01");
        assertThat(detail.path("imageUrl").asText()).startsWith("https://").endsWith(".png");

        multipart("/admin/carousel/" + id, parts("carouselRequest", json(carousel(title, "N"))), admin);
        detail = list("/admin/carousel/" + id, admin);
        assertThat(detail.path("isLink").asText()).isEqualTo("N");
        assertThat(detail.path("imageUrl").asText()).endsWith(".png");

        post("/admin/carousel/delete/" + id, null, admin);
        assertThat(list("/admin/carousel?keyword=" + title + "&page=1&size=10", admin).path("totalSize").asInt()).isZero();
    }

    @Test
    void carouselReorderingAndDeletingRenumberTheOrder() {
        String admin = adminToken();
        String first = unique("순서");
        String second = unique("순서");
        multipart("/admin/carousel", parts("carouselRequest", json(carousel(first, "N")), "image", file("a.png", png())), admin);
        multipart("/admin/carousel", parts("carouselRequest", json(carousel(second, "N")), "image", file("b.png", png())), admin);
        JsonNode all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        long firstId = idOf(all, first);
        long secondId = idOf(all, second);

        post("/admin/carousel/order", List.of(Map.of("id", firstId, "order", 100001), Map.of("id", secondId, "order", 100000)), admin);
        all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        assertThat(all.get(all.size() - 2).path("id").asLong()).isEqualTo(secondId);

        post("/admin/carousel/delete/" + secondId, null, admin);
        all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        List<Integer> order = positions(all, "arrangement");
        for (int i = 0; i < order.size(); i++) {
            assertThat(order.get(i)).isEqualTo(i + 1);
        }
        post("/admin/carousel/delete/" + firstId, null, admin);
    }

    @ParameterizedTest
    @ValueSource(strings = {"/admin/bottom", "/admin/parthner"})
    void adminManagesBannersAndTheirOrder(String base) {
        String admin = adminToken();
        String first = unique("배너");
        String second = unique("배너");
        assertThat(multipart(base, parts("bannerRequest", json(banner(first)), "image", file("a.png", png())), admin)
                .getBody().path("code").asInt()).isEqualTo(201);
        multipart(base, parts("bannerRequest", json(banner(second)), "image", file("b.png", png())), admin);

        JsonNode found = list(base + "?keyword=" + first + "&isUse=Y&page=1&size=10", admin);
        assertThat(found.path("totalSzie").asInt()).isEqualTo(1);
        long firstId = idOf(found.path("rollingList"), first);
        JsonNode detail = list(base + "/" + firstId, admin);
        assertThat(detail.path("isBlanck").asText()).isEqualTo("Y");
        assertThat(detail.path("endDate").asText()).isEqualTo("2026-06-30");

        Map<String, String> edit = new HashMap<>(banner(first));
        edit.put("isBlank", "N");
        edit.put("isUse", "N");
        multipart(base + "/update/" + firstId, parts("bannerRequest", json(edit), "image", file("c.png", png())), admin);
        detail = list(base + "/" + firstId, admin);
        assertThat(detail.path("isBlanck").asText()).isEqualTo("N");
        assertThat(detail.path("isUse").asText()).isEqualTo("N");

        JsonNode all = list(base + "?page=1&size=100000", admin).path("rollingList");
        long secondId = idOf(all, second);
        post(base + "/order", List.of(Map.of("id", firstId, "orderSeq", 100001), Map.of("id", secondId, "orderSeq", 100000)), admin);
        all = list(base + "?page=1&size=100000", admin).path("rollingList");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        assertThat(all.get(all.size() - 2).path("id").asLong()).isEqualTo(secondId);

        post(base + "/delete/" + secondId, null, admin);
        List<Integer> order = positions(list(base + "?page=1&size=100000", admin).path("rollingList"), "orderSeq");
        for (int i = 0; i < order.size(); i++) {
            assertThat(order.get(i)).isEqualTo(i + 1);
        }
        post(base + "/delete/" + firstId, null, admin);
        assertThat(list(base + "?keyword=" + first + "&page=1&size=10", admin).path("totalSzie").asInt()).isZero();
    }

    @Test
    void unknownCarouselOrBannerIdsGiveTheirNotFoundCodes() {
        String admin = adminToken();
        ResponseEntity<JsonNode> carousel = post("/admin/carousel/delete/999999999", null, admin);
        assertThat(carousel.getStatusCodeValue()).isEqualTo(404);
        assertThat(carousel.getBody().path("code").asInt()).isEqualTo(3001);
        for (String base : List.of("/admin/bottom", "/admin/parthner")) {
            ResponseEntity<JsonNode> banner = post(base + "/delete/999999999", null, admin);
            assertThat(banner.getStatusCodeValue()).isEqualTo(404);
            assertThat(banner.getBody().path("code").asInt()).isEqualTo(3002);
        }
    }

    @Test
    void aCarouselWithABadDateIsRefused() {
        String admin = adminToken();
        String title = unique("날짜");
        Map<String, String> request = new HashMap<>(carousel(title, "N"));
        request.put("startAt", "내일");
        ResponseEntity<JsonNode> answer = multipart("/admin/carousel",
                parts("carouselRequest", json(request), "image", file("a.png", png())), admin);
        assertThat(answer.getStatusCode().isError()).isTrue();
        assertThat(list("/admin/carousel?keyword=" + title + "&page=1&size=10", admin).path("totalSize").asInt()).isZero();
    }
}
