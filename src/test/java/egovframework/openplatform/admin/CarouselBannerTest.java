/*
 * Drives the admin carousel and the two banner lists over HTTP: it creates rows with unique
 * titles, finds them by keyword search, reads their details, edits, reorders and deletes them. The
 * database and upload folders outlast each run, so every test names its rows with unique() and
 * reads back only those rows or differences it caused. The ordering tests check that sent
 * positions decide the list order and that a delete leaves positions 1..n. The last tests check
 * refusals: unknown ids give resource-specific codes, and a bad date or a non-image file neither
 * creates a row nor leaves or replaces a stored image.
 */
package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.common.PathUrl;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.http.ResponseEntity;

/** Main-page carousel, bottom rolling banners and partner banners, through the admin API. */
class CarouselBannerTest extends IntegrationTest {

    /**
     * Carousel request fields; only title and isLink vary, so an update can be seen by the flip of
     * isLink. Dates go in as yyyyMMdd, and the detail view answers with yyyy-MM-dd, e.g. 20260101
     * becomes 2026-01-01.
     */
    private Map<String, String> carousel(String title, String isLink) {
        return Map.of("title", title, "content", "본문", "isBlanck", "Y", "isLink", isLink, "linkUrl", "https://a.example",
                "imageExplanation", "설명", "startAt", "20260101", "endAt", "20261231", "isUse", "Y");
    }

    /**
     * Banner requests use startDate/endDate and isBlank, where the carousel uses startAt/endAt and
     * isBlanck; the banner detail view answers with isBlanck, as read further down.
     */
    private Map<String, String> banner(String title) {
        return Map.of("title", title, "isLink", "Y", "linkUrl", "https://a.example", "isBlank", "Y",
                "imageExplanation", "설명", "startDate", "20260101", "endDate", "20260630", "isUse", "Y");
    }

    /**
     * path() gives a missing node instead of null when "data" is absent, so later lookups yield
     * empty text or 0 and the assertion reports the wrong value.
     */
    private JsonNode list(String url, String token) {
        return get(url, token).getBody().path("data");
    }

    /**
     * Returns the id of the first row whose title matches; titles come from unique(), so one match
     * is expected, and none fails the test with the title in the message.
     */
    private static long idOf(JsonNode list, String title) {
        for (JsonNode row : list) {
            if (row.path("title").asText().equals(title)) {
                return row.path("id").asLong();
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** A 4x4 PNG of one random colour, so that its stored copy can be told from any other. */
    private static byte[] uniquePng() {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // Only pixel (0,0) gets a random 24-bit colour out of 1 << 24 = 16777216, and the rest
        // stay black, so two calls almost never give the same bytes.
        image.setRGB(0, 0, ThreadLocalRandom.current().nextInt(1 << 24));
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether the upload folder holds a file with exactly these bytes. */
    private static boolean storedCopy(PathUrl folder, byte[] content) {
        // Files.list reads only the folder's direct entries, and its stream holds an open
        // directory handle, which try-with-resources closes.
        try (Stream<Path> files = Files.list(Path.of(folder.getUpload()))) {
            return files.anyMatch(file -> {
                try {
                    // Comparing sizes first skips reading files of another length; a file that
                    // cannot be read counts as no match rather than failing the search.
                    return Files.size(file) == content.length && Arrays.equals(Files.readAllBytes(file), content);
                } catch (IOException e) {
                    return false;
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every row's position, read through the list in its order: 1..n when the order is renumbered. */
    private static List<Integer> positions(JsonNode list, String field) {
        // asInt() gives 0 for a missing field, so a row without the field breaks the 1..n check.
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

        // The keyword is the unique title, so exactly one row is expected; isUse=Y also matches,
        // since carousel() sends isUse Y.
        JsonNode found = list("/admin/carousel?keyword=" + title + "&isUse=Y&page=1&size=10", admin);
        assertThat(found.path("totalSize").asInt()).isEqualTo(1);
        long id = idOf(found.path("carousellist"), title);

        JsonNode detail = list("/admin/carousel/" + id, admin);
        assertThat(detail.path("content").asText()).isEqualTo("본문");
        assertThat(detail.path("isLink").asText()).isEqualTo("Y");
        assertThat(detail.path("startAt").asText()).isEqualTo("2026-01-01");
        assertThat(detail.path("imageUrl").asText()).startsWith("https://").endsWith(".png");

        // Carousel updates go to /admin/carousel/{id} with no image part; the detail must still
        // end in .png, so an update without a file keeps the old image.
        multipart("/admin/carousel/" + id, parts("carouselRequest", json(carousel(title, "N"))), admin);
        detail = list("/admin/carousel/" + id, admin);
        assertThat(detail.path("isLink").asText()).isEqualTo("N");
        assertThat(detail.path("imageUrl").asText()).endsWith(".png");

        // Deletes go through POST; afterwards the keyword search must count 0.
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
        // size=100000 puts every row on one page, so the last entries of the list are the last by
        // position.
        JsonNode all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        long firstId = idOf(all, first);
        long secondId = idOf(all, second);

        // Orders 100001 and 100000 are sent for first and second, the reverse of creation order,
        // so first must end last and second just before it whenever the list holds fewer rows than
        // that.
        post("/admin/carousel/order", List.of(Map.of("id", firstId, "order", 100001), Map.of("id", secondId, "order", 100000)), admin);
        all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        assertThat(all.get(all.size() - 2).path("id").asLong()).isEqualTo(secondId);

        // After second is deleted, first stays last and the positions must read 1, 2, 3 ... with
        // no gap, e.g. three remaining rows give [1, 2, 3].
        post("/admin/carousel/delete/" + secondId, null, admin);
        all = list("/admin/carousel?page=1&size=100000", admin).path("carousellist");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        List<Integer> order = positions(all, "arrangement");
        for (int i = 0; i < order.size(); i++) {
            assertThat(order.get(i)).isEqualTo(i + 1);
        }
        // Removes the remaining row so later runs start from the same shape.
        post("/admin/carousel/delete/" + firstId, null, admin);
    }

    /**
     * Bottom and partner banners share request and response shapes, so one test runs against both
     * bases.
     */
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
        // Banner lists report their count under totalSzie and their rows under rollingList, unlike
        // the carousel's totalSize and carousellist.
        assertThat(found.path("totalSzie").asInt()).isEqualTo(1);
        long firstId = idOf(found.path("rollingList"), first);
        JsonNode detail = list(base + "/" + firstId, admin);
        assertThat(detail.path("isBlanck").asText()).isEqualTo("Y");
        assertThat(detail.path("endDate").asText()).isEqualTo("2026-06-30");

        // Map.of builds an immutable map, so the request is copied into a HashMap before fields
        // are changed.
        Map<String, String> edit = new HashMap<>(banner(first));
        edit.put("isBlank", "N");
        edit.put("isUse", "N");
        // Banner updates use base/update/{id}, here with a new image, unlike the carousel's update
        // path.
        multipart(base + "/update/" + firstId, parts("bannerRequest", json(edit), "image", file("c.png", png())), admin);
        detail = list(base + "/" + firstId, admin);
        assertThat(detail.path("isBlanck").asText()).isEqualTo("N");
        assertThat(detail.path("isUse").asText()).isEqualTo("N");

        JsonNode all = list(base + "?page=1&size=100000", admin).path("rollingList");
        long secondId = idOf(all, second);
        // Banners take their position under orderSeq, where the carousel uses order.
        post(base + "/order", List.of(Map.of("id", firstId, "orderSeq", 100001), Map.of("id", secondId, "orderSeq", 100000)), admin);
        all = list(base + "?page=1&size=100000", admin).path("rollingList");
        assertThat(all.get(all.size() - 1).path("id").asLong()).isEqualTo(firstId);
        assertThat(all.get(all.size() - 2).path("id").asLong()).isEqualTo(secondId);

        post(base + "/delete/" + secondId, null, admin);
        // After a delete, positions read from orderSeq must run 1..n, as for the carousel.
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
        // Id 999999999 is expected to be unused; both answer 404, and the body code tells which
        // resource was missing: 3001 for the carousel, 3002 for either banner list.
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
    void aCarouselOrBannerWithABadDateIsRefusedAndStoresNoImage() {
        String admin = adminToken();
        String title = unique("날짜");
        Map<String, String> request = new HashMap<>(carousel(title, "N"));
        // startAt gets a word instead of a yyyyMMdd date; any error status is accepted here.
        request.put("startAt", "내일");
        // A fresh image, so storedCopy can tell whether this upload reached disk despite many
        // png() uploads from other tests.
        byte[] image = uniquePng();
        ResponseEntity<JsonNode> answer = multipart("/admin/carousel",
                parts("carouselRequest", json(request), "image", file("a.png", image)), admin);
        assertThat(answer.getStatusCode().isError()).isTrue();
        assertThat(list("/admin/carousel?keyword=" + title + "&page=1&size=10", admin).path("totalSize").asInt()).isZero();
        // The refused request must leave no file with these bytes in the carousel upload folder.
        assertThat(storedCopy(PathUrl.CAROUSEL_IMAGE_PATH, image)).isFalse();

        Map<String, String> banner = new HashMap<>(banner(title));
        banner.put("endDate", "내일");
        // Pairs each banner base with its upload folder: bottom banners with BANNER_IMAGE_PATH,
        // partner banners with PARTNER_IMAGE_PATH.
        for (Map.Entry<String, PathUrl> base : Map.of("/admin/bottom", PathUrl.BANNER_IMAGE_PATH,
                "/admin/parthner", PathUrl.PARTNER_IMAGE_PATH).entrySet()) {
            // The same image bytes are reused for both bases; each check looks only in that base's
            // folder.
            answer = multipart(base.getKey(), parts("bannerRequest", json(banner), "image", file("a.png", image)), admin);
            assertThat(answer.getStatusCode().isError()).isTrue();
            assertThat(list(base.getKey() + "?keyword=" + title + "&page=1&size=10", admin).path("totalSzie").asInt()).isZero();
            assertThat(storedCopy(base.getValue(), image)).isFalse();
        }
    }

    @Test
    void uploadsThatAreNoImagesAreRefused() {
        String admin = adminToken();
        String title = unique("html");
        ResponseEntity<JsonNode> answer = multipart("/admin/carousel",
                parts("carouselRequest", json(carousel(title, "N")), "image", file("x.html", "<p>".getBytes())), admin);
        assertThat(answer.getStatusCodeValue()).isEqualTo(400);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(4001);
        assertThat(list("/admin/carousel?keyword=" + title + "&page=1&size=10", admin).path("totalSize").asInt()).isZero();
        for (String base : List.of("/admin/bottom", "/admin/parthner")) {
            answer = multipart(base, parts("bannerRequest", json(banner(title)), "image", file("x.html", "<p>".getBytes())), admin);
            assertThat(answer.getStatusCodeValue()).isEqualTo(400);
            assertThat(list(base + "?keyword=" + title + "&page=1&size=10", admin).path("totalSzie").asInt()).isZero();
        }
    }

    /** An update refused for its file or its date leaves the stored image and its file as they were. */
    @Test
    void aRefusedUpdateKeepsTheStoredImage() {
        String admin = adminToken();
        String title = unique("유지");
        multipart("/admin/carousel", parts("carouselRequest", json(carousel(title, "N")), "image", file("a.png", png())), admin);
        long id = idOf(list("/admin/carousel?keyword=" + title + "&page=1&size=10", admin).path("carousellist"), title);
        String imageUrl = list("/admin/carousel/" + id, admin).path("imageUrl").asText();
        Map<String, String> badDate = new HashMap<>(carousel(title, "N"));
        badDate.put("endAt", "내일");
        // First refusal: a valid request with an HTML file must give 400.
        assertThat(multipart("/admin/carousel/" + id, parts("carouselRequest", json(carousel(title, "N")),
                "image", file("x.html", "<p>".getBytes())), admin).getStatusCodeValue()).isEqualTo(400);
        // Second refusal: a valid PNG with endAt set to a word must give an error status.
        assertThat(multipart("/admin/carousel/" + id, parts("carouselRequest", json(badDate), "image", file("b.png", png())), admin)
                .getStatusCode().isError()).isTrue();
        // After both refusals the detail keeps the same imageUrl, and the file it names still
        // exists in the carousel folder.
        assertThat(list("/admin/carousel/" + id, admin).path("imageUrl").asText()).isEqualTo(imageUrl);
        assertThat(stored(PathUrl.CAROUSEL_IMAGE_PATH, imageUrl)).exists();
        post("/admin/carousel/delete/" + id, null, admin);

        Map<String, String> badBanner = new HashMap<>(banner(title));
        badBanner.put("endDate", "내일");
        for (Map.Entry<String, PathUrl> base : Map.of("/admin/bottom", PathUrl.BANNER_IMAGE_PATH,
                "/admin/parthner", PathUrl.PARTNER_IMAGE_PATH).entrySet()) {
            multipart(base.getKey(), parts("bannerRequest", json(banner(title)), "image", file("a.png", png())), admin);
            long bannerId = idOf(list(base.getKey() + "?keyword=" + title + "&page=1&size=10", admin).path("rollingList"), title);
            String bannerImage = list(base.getKey() + "/" + bannerId, admin).path("imageUrl").asText();
            // The same two refusals against each banner base, whose updates go to /update/{id}.
            assertThat(multipart(base.getKey() + "/update/" + bannerId, parts("bannerRequest", json(banner(title)),
                    "image", file("x.html", "<p>".getBytes())), admin).getStatusCodeValue()).isEqualTo(400);
            assertThat(multipart(base.getKey() + "/update/" + bannerId, parts("bannerRequest", json(badBanner),
                    "image", file("b.png", png())), admin).getStatusCode().isError()).isTrue();
            assertThat(list(base.getKey() + "/" + bannerId, admin).path("imageUrl").asText()).isEqualTo(bannerImage);
            assertThat(stored(base.getValue(), bannerImage)).exists();
            // Deletes each banner inside the loop, so the second base's keyword search finds only
            // its own row.
            post(base.getKey() + "/delete/" + bannerId, null, admin);
        }
    }
}
