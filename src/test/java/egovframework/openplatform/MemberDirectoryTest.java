/*
 * Signs up fourteen members under one random prefix, gives the first a unique hashtag and hides
 * the last through the admin open-member update, then searches the public directory by that
 * prefix. The hidden member drops out, so 13 are shown, and at 12 a page that makes two pages.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/** The open-platform member directory (GET /openplatform/getUserList): shown members, 12 a page. */
class MemberDirectoryTest extends IntegrationTest {

    @Test
    void theDirectoryListsShownMembersTwelveAPageFilteredByNameAndTag() {
        String prefix = unique("dir");
        List<String> tokens = new ArrayList<>();
        // 'a' through 'n' inclusive is fourteen letters, so fourteen members share the prefix.
        for (char c = 'a'; c <= 'n'; c++) {
            tokens.add(signUp(prefix + c));
        }
        String tag = unique("tag");
        post("/user/update", Map.of("nickname", prefix + "a", "memberType", "2", "hashTag", List.of("wheel", tag),
                "openProfile", "hi"), tokens.get(0));
        // isShow "N" on the last member keeps it out of the directory, so 13 of the 14 are listed.
        post("/admin/open/update", Map.of("memberId", prefix + "n", "role", "1", "isShow", "N"), adminToken());

        String list = "/openplatform/getUserList?query=" + prefix;
        JsonNode first = get(list, null).getBody();
        assertThat(first.path("totalMemberCnt").asInt()).isEqualTo(13);
        // 13 members at 12 a page gives 2 pages, the first holding 12 and the second holding 1.
        assertThat(first.path("totalPageCnt").asInt()).isEqualTo(2);
        assertThat(first.path("openMemberDto")).hasSize(12);
        assertThat(get(list + "&currentPage=2", null).getBody().path("openMemberDto")).hasSize(1);
        // A page past the last one answers 400 with code 1008 rather than an empty list.
        ResponseEntity<JsonNode> past = get(list + "&currentPage=3", null);
        assertThat(past.getStatusCodeValue()).isEqualTo(400);
        assertThat(past.getBody().path("code").asInt()).isEqualTo(1008);

        // The tag is random to this run and was given only to member "a", so exactly one row
        // matches.
        JsonNode tagged = get(list + "&hashTag=" + tag, null).getBody().path("openMemberDto");
        assertThat(tagged).hasSize(1);
        assertThat(tagged.at("/0/nickname").asText()).isEqualTo(prefix + "a");
        assertThat(tagged.at("/0/role").asText()).isNotEmpty();
        // No other member's nickname starts with prefix + "n", so this query matches only the
        // hidden member, and it counts zero.
        assertThat(get("/openplatform/getUserList?query=" + prefix + "n", null).getBody().path("totalMemberCnt").asInt()).isZero();
    }
}
