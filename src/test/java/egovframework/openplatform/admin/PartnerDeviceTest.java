/*
 * Exercises the admin endpoints for partner organisations and maker-space devices, then reads the
 * same records through the public pages. Each test creates its own record under a title from
 * unique, so a keyword search finds exactly one row. It checks what the list and detail responses
 * derive from the request, then edits and deletes the record. The refusal tests check that a
 * rejected upload leaves no new row and leaves the stored image file in place. Admin calls pass
 * the admin token; public reads pass a null token.
 */
package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.common.PathUrl;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/** Partner organisations and maker-space devices: the admin API and the public directory that reads them. */
class PartnerDeviceTest extends IntegrationTest {

    /**
     * Today's date in ISO form (yyyy-MM-dd, from LocalDate.toString), fixed when the class loads.
     * It is used as both startDate and endDate, so the search only matches rows registered today.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Fails the test unless the array holds exactly one element, then returns it; this is why each
     * search includes a unique keyword.
     */
    private static JsonNode only(JsonNode list) {
        assertThat(list).hasSize(1);
        return list.get(0);
    }

    /**
     * Returns the first row whose field, read as text, equals value, or null when none does.
     * Callers can then assert presence or absence in a public list that also holds other tests'
     * rows.
     */
    private static JsonNode rowWith(JsonNode list, String field, String value) {
        for (JsonNode row : list) {
            if (row.path(field).asText().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Builds a mutable partner request. postNumber carries the bracketed postcode together with
     * the address, and the assertions below show it split into location and locationTag.
     */
    private Map<String, String> partner(String title, String address) {
        Map<String, String> request = new HashMap<>(Map.of("title", title, "tel", "02-123-4567", "cell", "010-1111-2222",
                "homepage", "https://p.example", "devOrProdArea", "수도권", "postNumber", address, "detailLocation", "3층"));
        request.put("isShow", "Y");
        request.put("type", "MOU");
        return request;
    }

    @Test
    void adminManagesPartnersAndThePublicDirectoryFiltersThemByRegion() {
        String admin = adminToken();
        String title = unique("기관");
        // Creation reports code 201 in the response body.
        assertThat(multipart("/admin/parthner/agency", parts("partnerRequest", json(partner(title, "[06236] 서울 강남구 테헤란로 1")),
                "image", file("logo.png", png())), admin).getBody().path("code").asInt()).isEqualTo(201);

        String search = "/admin/parthner/agency?isShow=Y&keyword=" + title + "&page=1&size=10";
        // The one-day range of today still finds the partner just created. location joins the
        // postcode without brackets, the address and detailLocation with spaces: "[06236] 서울 강남구
        // 테헤란로 1" plus "3층" gives "06236 서울 강남구 테헤란로 1 3층". locationTag is the first word after
        // the postcode, here 서울.
        JsonNode row = only(get(search + "&startDate=" + TODAY + "&endDate=" + TODAY, admin).getBody().at("/data/partnerList"));
        assertThat(row.path("location").asText()).isEqualTo("06236 서울 강남구 테헤란로 1 3층");
        assertThat(row.path("locationTag").asText()).isEqualTo("서울");
        assertThat(row.path("area").asText()).isEqualTo("수도권");
        assertThat(row.path("nickname").asText()).isNotEmpty();
        // A range ending in 2000 must exclude the new row, showing that endDate is applied.
        assertThat(get(search + "&endDate=2000-01-01", admin).getBody().at("/data/totalSize").asInt()).isZero();
        long id = row.path("id").asLong();

        // The update sends no image part, so the detail must keep the image URL from the list row
        // while locationTag follows the new address to 경기.
        multipart("/admin/parthner/agency/udpate/" + id,
                parts("partnerRequest", json(partner(title, "[13494] 경기 성남시 분당구 판교로 3"))), admin);
        JsonNode detail = get("/admin/parthner/agency/" + id, admin).getBody().path("data");
        assertThat(detail.path("locationTag").asText()).isEqualTo("경기");
        // The request field homepage is read back under the name homePage.
        assertThat(detail.path("homePage").asText()).isEqualTo("https://p.example");
        assertThat(detail.path("imageUrl").asText()).isEqualTo(row.path("imageUrl").asText());

        assertThat(rowWith(get("/openplatform/getPartnerList", null).getBody(), "title", title)).isNotNull();
        // Repeated location parameters match any of the listed regions: 경기 or 부산 includes the
        // moved partner, while 서울 alone no longer does.
        assertThat(rowWith(get("/openplatform/getPartnerList?location=경기&location=부산", null).getBody(), "title", title)).isNotNull();
        assertThat(rowWith(get("/openplatform/getPartnerList?location=서울", null).getBody(), "title", title)).isNull();

        post("/admin/parthner/agency/delete/" + id, null, admin);
        // Once the partner is deleted, the keyword search without a date range finds nothing.
        assertThat(get(search, admin).getBody().at("/data/totalSize").asInt()).isZero();
    }

    @Test
    void aPartnerLogoMustBeAnImage() {
        String admin = adminToken();
        String title = unique("기관");
        ResponseEntity<JsonNode> answer = multipart("/admin/parthner/agency", parts("partnerRequest",
                json(partner(title, "[06236] 서울 강남구 테헤란로 1")), "image", file("x.html", "<p>".getBytes())), admin);
        // An HTML file sent as the logo is refused with HTTP 400 and code 4001. The search that
        // follows confirms that no partner row was left behind.
        assertThat(answer.getStatusCodeValue()).isEqualTo(400);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(4001);
        String search = "/admin/parthner/agency?keyword=" + title + "&page=1&size=10";
        assertThat(get(search, admin).getBody().at("/data/totalSize").asInt()).isZero();

        multipart("/admin/parthner/agency", parts("partnerRequest", json(partner(title, "[06236] 서울 강남구 테헤란로 1")),
                "image", file("logo.png", png())), admin);
        JsonNode row = only(get(search, admin).getBody().at("/data/partnerList"));
        // A non-image on update is refused as well. The stored imageUrl must stay the same, and
        // its file must still exist under PathUrl.PARTNER_IMAGE_PATH.
        assertThat(multipart("/admin/parthner/agency/udpate/" + row.path("id").asLong(), parts("partnerRequest",
                json(partner(title, "[06236] 서울 강남구 테헤란로 1")), "image", file("x.html", "<p>".getBytes())), admin)
                .getStatusCodeValue()).isEqualTo(400);
        String imageUrl = get("/admin/parthner/agency/" + row.path("id").asLong(), admin).getBody().at("/data/imageUrl").asText();
        assertThat(imageUrl).isEqualTo(row.path("imageUrl").asText());
        assertThat(stored(PathUrl.PARTNER_IMAGE_PATH, imageUrl)).exists();
        post("/admin/parthner/agency/delete/" + row.path("id").asLong(), null, admin);
    }

    /**
     * Device request with type as a number. The map is immutable, which is enough because no
     * caller adds fields.
     */
    private Map<String, Object> device(String name, int type) {
        return Map.of("isShow", "Y", "type", type, "deviceName", name, "manufacurer", "제조사", "haveCount", 3,
                "specialNote", "주의", "detailContent", "상세");
    }

    @Test
    void adminManagesMakerSpaceDevicesShownOnThePublicPage() {
        String admin = adminToken();
        String name = unique("장비");
        assertThat(multipart("/admin/device", parts("deviceRequest", json(device(name, 1)), "image", file("d.png", png())), admin)
                .getBody().path("code").asInt()).isEqualTo(201);

        String search = "/admin/device?isShow=Y&keyword=" + name + "&page=1&size=10";
        // Type 1 is listed with deviceType 3D 프린터, and filtering by type 2 on the next lines must
        // drop the row.
        JsonNode row = only(get(search + "&type=1&startDate=" + TODAY + "&endDate=" + TODAY, admin).getBody().at("/data/deviceList"));
        assertThat(row.path("deviceType").asText()).isEqualTo("3D 프린터");
        assertThat(row.path("manufacurer").asText()).isEqualTo("제조사");
        assertThat(row.path("haveCount").asInt()).isEqualTo(3);
        assertThat(get(search + "&type=2", admin).getBody().at("/data/totalSize").asInt()).isZero();
        long id = row.path("id").asLong();

        // Changing to type 5 without an image part keeps the stored imageUrl and shows deviceType
        // 3D 스캐너.
        multipart("/admin/device/update/" + id, parts("deviceRequest", json(device(name, 5))), admin);
        JsonNode detail = get("/admin/device/" + id, admin).getBody().path("data");
        assertThat(detail.path("deviceType").asText()).isEqualTo("3D 스캐너");
        assertThat(detail.path("detailContent").asText()).isEqualTo("상세");
        assertThat(detail.path("imageUrl").asText()).isEqualTo(row.path("imageUrl").asText());
        // a type outside the list is refused before the stored image is touched
        assertThat(multipart("/admin/device/update/" + id, parts("deviceRequest", json(device(name, 11)), "image", file("e.png", png())),
                admin).getBody().path("code").asInt()).isEqualTo(4003);
        // The refused update (type 11, code 4003) must leave the original image file in place,
        // even though a new image was sent with it.
        assertThat(stored(PathUrl.OPEN_DEVICE_IMAGE_PATH, row.path("imageUrl").asText())).exists();
        // and so is a file that is no image
        assertThat(multipart("/admin/device/update/" + id, parts("deviceRequest", json(device(name, 5)), "image", file("x.html", "<p>".getBytes())),
                admin).getBody().path("code").asInt()).isEqualTo(4001);
        // A non-image file is refused with 4001 on update and, on the next line, on create.
        assertThat(stored(PathUrl.OPEN_DEVICE_IMAGE_PATH, row.path("imageUrl").asText())).exists();
        assertThat(multipart("/admin/device", parts("deviceRequest", json(device(unique("장비"), 1)), "image", file("x.html", "<p>".getBytes())),
                admin).getBody().path("code").asInt()).isEqualTo(4001);

        // The public page reports the type as the three-digit code 005 and gives its name
        // separately in deviceTypeName.
        JsonNode shown = rowWith(get("/openplatform/device", null).getBody(), "deviceName", name);
        assertThat(shown.path("deviceType").asText()).isEqualTo("005");
        assertThat(shown.path("deviceTypeName").asText()).isEqualTo("3D 스캐너");

        post("/admin/device/delete/" + id, null, admin);
        // After deletion, the keyword search without type or dates finds nothing.
        assertThat(get(search, admin).getBody().at("/data/totalSize").asInt()).isZero();
    }

    @Test
    void aDeviceTypeOutsideTheListIsRefusedAndTheListsStayReadable() {
        String admin = adminToken();
        ResponseEntity<JsonNode> answer = multipart("/admin/device",
                parts("deviceRequest", json(device(unique("장비"), 11)), "image", file("d.png", png())), admin);
        // Type 11 on create gives code 4003, and afterwards the admin list and the public page
        // must still answer 200.
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(4003);
        assertThat(get("/admin/device?page=1&size=10", admin).getStatusCodeValue()).isEqualTo(200);
        assertThat(get("/openplatform/device", null).getStatusCodeValue()).isEqualTo(200);
    }
}
