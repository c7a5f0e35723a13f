package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.auth.TokenProvider;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.Key;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.util.ReflectionTestUtils;

class AdminAccountTest extends IntegrationTest {

    @Autowired
    TokenProvider tokenProvider;

    private String createAdmin(String password) {
        String id = unique("adm");
        post("/admin", Map.of("memberId", id, "name", id, "password", password, "phoneNumber", "010-1"), null);
        return id;
    }

    private ResponseEntity<JsonNode> login(String id, String password) {
        return post("/admin/login", Map.of("loginId", id, "password", password), null);
    }

    private static String randomIp() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return "10." + r.nextInt(256) + "." + r.nextInt(256) + "." + r.nextInt(1, 255);
    }

    private ResponseEntity<JsonNode> getFrom(String ip, String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Forwarded-For", ip);
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), JsonNode.class);
    }

    @Test
    void adminSignsIn() {
        String id = createAdmin("pw1");
        assertThat(get("/admin/valid", null).getStatusCodeValue()).isEqualTo(200);
        assertThat(get("/admin/valid/exist?memberId=" + id, null).getStatusCodeValue()).isEqualTo(200);

        JsonNode data = login(id, "pw1").getBody().get("data");
        assertThat(data.at("/tokenResponse/id").asText()).isEqualTo(id);
        assertThat(data.get("lastConnectDays").asText()).isEqualTo("1시간 이내");
        // a signed-in admin has a stored token
        ResponseEntity<JsonNode> exist = get("/admin/valid/exist?memberId=" + id, null);
        assertThat(exist.getStatusCodeValue()).isEqualTo(409);
        assertThat(exist.getBody().get("code").asInt()).isEqualTo(2005);
        // the login time is recorded
        String token = data.at("/tokenResponse/accessToken").asText();
        assertThat(get("/admin?page=1&size=10&memberId=" + id, token).getBody().at("/data/adminList/0/lastLogin").asText())
                .isNotBlank();

        ResponseEntity<JsonNode> wrong = login(id, "nope");
        assertThat(wrong.getStatusCodeValue()).isEqualTo(401);
        assertThat(wrong.getBody().get("code").asInt()).isEqualTo(9004);
    }

    @Test
    void adminsManageAdminAccounts() {
        String token = adminToken();
        String id = createAdmin("pw1");

        JsonNode list = get("/admin?page=1&size=10&deleteYn=N&memberId=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/adminList/0/phoneNumber").asText()).isEqualTo("010-1");

        post("/admin/update", Map.of("memberId", id, "nickname", "renamed", "position", "lead", "deleteYn", "N",
                "tel", "02-1", "cell", "010-2", "email", "a@b.c", "assignedTask", "ops"), token);
        JsonNode detail = get("/admin/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("nickname").asText()).isEqualTo("renamed");
        assertThat(detail.get("callNumber").asText()).isEqualTo("02-1");
        assertThat(detail.get("phoneNumber").asText()).isEqualTo("010-2");

        ResponseEntity<JsonNode> same = post("/admin/password", Map.of("memberId", id, "password", "pw1"), token);
        assertThat(same.getStatusCodeValue()).isEqualTo(400);
        assertThat(same.getBody().get("code").asInt()).isEqualTo(9008);
        post("/admin/password", Map.of("memberId", id, "password", "pw2"), token);
        assertThat(login(id, "pw2").getStatusCodeValue()).isEqualTo(200);
        assertThat(post("/admin/password/reset", Map.of("memberId", id), token).getBody().get("data").asText())
                .isEqualTo("q1w2e3r4");
        assertThat(login(id, "q1w2e3r4").getStatusCodeValue()).isEqualTo(200);

        // a taken member id
        ResponseEntity<JsonNode> taken = get("/admin/member-id?memberId=" + id, token);
        assertThat(taken.getStatusCodeValue()).isEqualTo(409);
        assertThat(taken.getBody().get("code").asInt()).isEqualTo(2004);
        assertThat(get("/admin/member-id?memberId=" + unique("free"), token).getStatusCodeValue()).isEqualTo(200);
    }

    @Test
    void adminsManageMembers() {
        String token = adminToken();
        String id = unique("mem");
        signUp(id);

        JsonNode list = get("/admin/user?page=1&size=10&snsGubun=kakao&role=1&nickname=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/memberList/0/role").asText()).isEqualTo("아이디어 제안자");

        multipart("/admin/user/update", parts(
                "memberRequest", json(Map.of("memberId", id, "role", "004", "nickname", id + "x", "hashTag", "a,b")),
                "image", file("p.png", png())), token);
        JsonNode detail = get("/admin/user/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("nickname").asText()).isEqualTo(id + "x");
        assertThat(detail.get("role").asText()).isEqualTo("전문가");
        assertThat(detail.get("hasTagList")).hasSize(2);
        assertThat(detail.get("imageUrl").asText()).endsWith(".png");
        assertThat(detail.get("devCount").asInt()).isZero();
    }

    @Test
    void adminsManageOpenMembers() {
        String token = adminToken();
        String id = unique("open");
        signUp(id);

        post("/admin/open/update", Map.of("memberId", id, "role", "5,2", "isShow", "N"), token);
        JsonNode detail = get("/admin/open/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("role").asText()).isEqualTo("운영자");
        assertThat(detail.get("isShow").asText()).isEqualTo("N");

        JsonNode list = get("/admin/open?page=1&size=10&role=5&isShow=N&nickname=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/openMemberList/0/memberId").asText()).isEqualTo(id);
    }

    @Test
    void adminsManageTheIpWhitelist() {
        String token = adminToken();
        String ip = randomIp();
        assertThat(post("/admin/ip", Map.of("ip", ip, "useIt", "Y"), token).getBody().get("code").asInt()).isEqualTo(201);

        JsonNode list = get("/admin/ip?page=1&size=10&ip=" + ip, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        int id = list.at("/allowIpList/0/id").asInt();
        assertThat(list.at("/allowIpList/0/nickname").asText()).startsWith("admin");

        String changed = randomIp();
        post("/admin/ip/update/" + id, Map.of("ip", changed, "useIt", "N"), token);
        JsonNode detail = get("/admin/ip/" + id, token).getBody().get("data");
        assertThat(detail.get("ip").asText()).isEqualTo(changed);
        assertThat(detail.get("useIt").asText()).isEqualTo("N");

        post("/admin/ip/delete/" + id, null, token);
        assertThat(get("/admin/ip?page=1&size=10&ip=" + changed, token).getBody().at("/data/totalSize").asInt()).isZero();

        // an address outside the allow list is refused; the simple registration lets it in
        String outside = randomIp();
        ResponseEntity<JsonNode> refused = getFrom(outside, "/admin/valid");
        assertThat(refused.getStatusCodeValue()).isEqualTo(403);
        assertThat(refused.getBody().get("code").asInt()).isEqualTo(9007);
        post("/admin/ip/simple", Map.of("ip", outside), null);
        assertThat(getFrom(outside, "/admin/valid").getStatusCodeValue()).isEqualTo(200);
    }

    @Test
    void tokensAndRolesGuardTheEndpoints() {
        String member = signUp(unique("m"));
        assertThat(get("/user/read", null).getStatusCodeValue()).isEqualTo(401);
        assertThat(get("/admin/user?page=1&size=10", member).getStatusCodeValue()).isEqualTo(403);

        Key key = (Key) ReflectionTestUtils.getField(tokenProvider, "key");
        String expired = Jwts.builder().setSubject("someone").claim("auth", "ROLE_USER")
                .setExpiration(new Date(System.currentTimeMillis() - 60_000))
                .signWith(SignatureAlgorithm.HS256, key).compact();
        ResponseEntity<JsonNode> answer = get("/user/read", expired);
        assertThat(answer.getStatusCodeValue()).isEqualTo(401);
        assertThat(answer.getBody().get("code").asInt()).isEqualTo(9000);

        String forged = Jwts.builder().setSubject("someone").claim("auth", "ROLE_ADMIN")
                .signWith(SignatureAlgorithm.HS256, "another key".getBytes()).compact();
        answer = get("/user/read", forged);
        assertThat(answer.getStatusCodeValue()).isEqualTo(401);
        assertThat(answer.getBody().get("code").asInt()).isEqualTo(9001);
    }
}
