/*
 * Drives the member account endpoints end to end over HTTP through the helpers inherited from
 * IntegrationTest. The first test runs one member through a fixed order of steps, each needing the
 * token from sign-up: nickname check, sign-up, profile read, profile update and image upload. The
 * second test posts an idea and then searches members by nickname, both exactly and by partial
 * keyword.
 */
package egovframework.openplatform.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.common.PathUrl;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

class UserAccountTest extends IntegrationTest {

    @Test
    void memberSignsUpAndKeepsProfile() {
        String id = unique("m");
        // Before sign-up the unused nickname yields code 1004, and the same call after sign-up
        // yields 1005, so the pair shows that sign-up reserves the nickname.
        assertThat(get("/user/checkNickname?nickname=" + id, null).getBody().get("code").asInt()).isEqualTo(1004);

        // Sign-up needs no token; its "data" object carries the accessToken that every later call
        // in this test sends as auth.
        JsonNode token = post("/user/signUp",
                Map.of("id", id, "snsGubun", "naver", "nickname", id, "memberType", "1,2"), null).getBody().get("data");
        assertThat(token.get("id").asText()).isEqualTo(id);
        String auth = token.get("accessToken").asText();
        // a taken nickname
        assertThat(get("/user/checkNickname?nickname=" + id, null).getBody().get("code").asInt()).isEqualTo(1005);

        JsonNode me = get("/user/read", auth).getBody();
        assertThat(me.get("member_ID").asText()).isEqualTo(id);
        assertThat(me.get("etc01").asText()).isEqualTo("1"); // "1,2" is kept as "001,002"
        // A new member has posted no devices, so devCount starts at zero.
        assertThat(me.get("devCount").asInt()).isZero();

        String nickname = unique("n");
        // memberType "2" replaces the earlier "1,2", giving etc01 "2"; the duplicate hashTag list
        // ["a", "a"] is read back as the single "a".
        JsonNode updated = post("/user/update", Map.of("nickname", nickname, "memberType", "2",
                "hashTag", List.of("a", "a"), "openProfile", "hello"), auth).getBody();
        assertThat(updated.get("code").asInt()).isEqualTo(200);
        me = get("/user/read", auth).getBody();
        assertThat(me.get("nickname").asText()).isEqualTo(nickname);
        assertThat(me.get("etc01").asText()).isEqualTo("2");
        assertThat(me.get("hashtag").asText()).isEqualTo("a");
        assertThat(me.get("open_PROFILE").asText()).isEqualTo("hello");

        multipart("/user/update/image", parts("image", file("me.png", png())), auth);
        String url = get("/user/read", auth).getBody().get("image_URL").asText();
        assertThat(url).startsWith(PathUrl.USER_IMAGE_PATH.getPath()).endsWith(".png");
        // The stored file name is the URL text after the last '/', so a URL ending in "/abc.png"
        // is looked up as "abc.png" under the upload directory.
        assertThat(new File(PathUrl.USER_IMAGE_PATH.getUpload(), url.substring(url.lastIndexOf('/') + 1))).exists();
        // only an image is taken, and the one kept stays
        ResponseEntity<JsonNode> page = multipart("/user/update/image", parts("image", file("x.html", "<p>".getBytes())), auth);
        // An HTML file is refused with status 400 before the stored image is touched.
        assertThat(page.getStatusCodeValue()).isEqualTo(400);
        assertThat(get("/user/read", auth).getBody().get("image_URL").asText()).isEqualTo(url);
        assertThat(new File(PathUrl.USER_IMAGE_PATH.getUpload(), url.substring(url.lastIndexOf('/') + 1))).exists();
    }

    @Test
    void membersAreFoundByNickname() {
        String id = unique("find");
        postIdea(signUp(id), unique("idea"), "1");

        JsonNode found = get("/user/name?keyword=" + id, null).getBody().get("data");
        // Searching for the new member's id finds exactly one member.
        assertThat(found).hasSize(1);
        assertThat(found.get(0).get("memberId").asText()).isEqualTo(id);
        // The expected counts come from setup: one idea posted gives requestCount 1, and no device
        // gives devCount 0.
        assertThat(found.get(0).get("role").asText()).isEqualTo("아이디어 제안자");
        assertThat(found.get(0).get("requestCount").asInt()).isEqualTo(1);
        assertThat(found.get(0).get("devCount").asInt()).isZero();
        // The keyword search also matches part of a nickname; substring(2) drops the first two
        // characters, so an id "findX" is searched as "ndX" and still returns the full id first.
        assertThat(get("/user/name/keyword?keyword=" + id.substring(2), null).getBody().get("data").get(0).asText())
                .isEqualTo(id);
        // With no keyword parameter the data list is empty.
        assertThat(get("/user/name/keyword", null).getBody().get("data")).isEmpty();
    }
}
