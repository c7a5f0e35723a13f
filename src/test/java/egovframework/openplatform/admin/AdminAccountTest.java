/*
 * Drives admin sign-in, admin account upkeep, member and open-member editing, the IP allow list
 * and token checks through the running service. Most tests create a fresh admin and act with its
 * bearer token. Each check reads both the HTTP status and the "code" field in the body. The
 * allow-list test opens raw sockets bound to chosen loopback addresses, so the service sees a
 * source address outside the list. The token test reads TokenProvider's private key by reflection
 * to build an expired token that is still validly signed.
 */
package egovframework.openplatform.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.IntegrationTest;
import egovframework.openplatform.auth.TokenProvider;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.ResponseEntity;
import org.springframework.test.util.ReflectionTestUtils;

class AdminAccountTest extends IntegrationTest {

    /**
     * Used only to reach its private "key" field in the token test.
     */
    @Autowired
    TokenProvider tokenProvider;

    /**
     * The random port the server listens on, needed by getFrom, which connects without
     * TestRestTemplate.
     */
    @LocalServerPort
    int port;

    /**
     * Posts without a token, so creating an admin needs no sign-in. Its phone number "010-1" is
     * checked later in the admin list.
     */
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
        // Gives 10.x.y.z with a last octet of 1 to 254, random so that allow-list rows left by
        // earlier runs are unlikely to clash.
        return "10." + r.nextInt(256) + "." + r.nextInt(256) + "." + r.nextInt(1, 255);
    }

    /** A loopback address other than 127.0.0.1, so a connection from it reaches the service from outside the allow list. */
    private static String randomLoopbackIp() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return "127." + r.nextInt(256) + "." + r.nextInt(256) + "." + r.nextInt(2, 255);
    }

    /** GETs the url over a connection made from the given local address, with an X-Forwarded-For header where one is given; returns the raw answer. */
    private String getFrom(String ip, String url, String forwardedFor) throws IOException {
        try (Socket socket = new Socket()) {
            // Binding to the given address with port 0 fixes the source address the server sees
            // and lets the system pick the source port.
            socket.bind(new InetSocketAddress(ip, 0));
            socket.connect(new InetSocketAddress("127.0.0.1", port));
            // "Connection: close" makes the server end the stream after its reply, so readAllBytes
            // returns once the whole response is in.
            socket.getOutputStream().write(("GET " + url + " HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n"
                    + (forwardedFor == null ? "" : "X-Forwarded-For: " + forwardedFor + "\r\n") + "\r\n").getBytes(StandardCharsets.UTF_8));
            // Returns the status line, headers and body as one string, which callers match with
            // startsWith and contains.
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void adminSignsIn() {
        String id = createAdmin("pw1");
        // Before any login, the exist check for the new id answers 200.
        assertThat(get("/admin/valid", null).getStatusCodeValue()).isEqualTo(200);
        assertThat(get("/admin/valid/exist?memberId=" + id, null).getStatusCodeValue()).isEqualTo(200);

        JsonNode data = login(id, "pw1").getBody().get("data");
        assertThat(data.at("/tokenResponse/id").asText()).isEqualTo(id);
        // For a login just made, lastConnectDays is a fixed label, compared exactly as the service
        // writes it.
        assertThat(data.get("lastConnectDays").asText()).isEqualTo("1시간 이내");
        // a signed-in admin has a stored token
        ResponseEntity<JsonNode> exist = get("/admin/valid/exist?memberId=" + id, null);
        // After the login, the same exist check answers 409 with code 2005.
        assertThat(exist.getStatusCodeValue()).isEqualTo(409);
        assertThat(exist.getBody().get("code").asInt()).isEqualTo(2005);
        // the login time is recorded
        String token = data.at("/tokenResponse/accessToken").asText();
        assertThat(get("/admin?page=1&size=10&memberId=" + id, token).getBody().at("/data/adminList/0/lastLogin").asText())
                .isNotBlank();

        ResponseEntity<JsonNode> wrong = login(id, "nope");
        // A wrong password answers 401 with code 9004.
        assertThat(wrong.getStatusCodeValue()).isEqualTo(401);
        assertThat(wrong.getBody().get("code").asInt()).isEqualTo(9004);
    }

    @Test
    void adminsManageAdminAccounts() {
        String token = adminToken();
        String id = createAdmin("pw1");

        // The unique id plus deleteYn=N makes totalSize exactly 1.
        JsonNode list = get("/admin?page=1&size=10&deleteYn=N&memberId=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/adminList/0/phoneNumber").asText()).isEqualTo("010-1");

        // The request sends "tel" and "cell", and the detail returns them as callNumber and
        // phoneNumber.
        post("/admin/update", Map.of("memberId", id, "nickname", "renamed", "position", "lead", "deleteYn", "N",
                "tel", "02-1", "cell", "010-2", "email", "a@b.c", "assignedTask", "ops"), token);
        JsonNode detail = get("/admin/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("nickname").asText()).isEqualTo("renamed");
        assertThat(detail.get("callNumber").asText()).isEqualTo("02-1");
        assertThat(detail.get("phoneNumber").asText()).isEqualTo("010-2");

        // Setting the current password again is refused with 400 and code 9008. A different one is
        // then accepted, and login succeeds with it.
        ResponseEntity<JsonNode> same = post("/admin/password", Map.of("memberId", id, "password", "pw1"), token);
        assertThat(same.getStatusCodeValue()).isEqualTo(400);
        assertThat(same.getBody().get("code").asInt()).isEqualTo(9008);
        post("/admin/password", Map.of("memberId", id, "password", "pw2"), token);
        assertThat(login(id, "pw2").getStatusCodeValue()).isEqualTo(200);
        // an unknown member id is refused, not reported as changed
        ResponseEntity<JsonNode> unknown = post("/admin/password", Map.of("memberId", unique("nobody"), "password", "pw3"), token);
        // An unknown member id answers 404 with code 2001.
        assertThat(unknown.getStatusCodeValue()).isEqualTo(404);
        assertThat(unknown.getBody().get("code").asInt()).isEqualTo(2001);
        // a reset gives a new random password of eight letters and digits
        String reset = post("/admin/password/reset", Map.of("memberId", id), token).getBody().get("data").asText();
        // The reset returns the new password in "data". It must be eight lowercase letters or
        // digits, must differ from "q1w2e3r4", and must work for login.
        assertThat(reset).matches("[a-z0-9]{8}").isNotEqualTo("q1w2e3r4");
        assertThat(login(id, reset).getStatusCodeValue()).isEqualTo(200);
        assertThat(post("/admin/password/reset", Map.of("memberId", unique("nobody")), token).getStatusCodeValue())
                .isEqualTo(404);

        // a taken member id
        ResponseEntity<JsonNode> taken = get("/admin/member-id?memberId=" + id, token);
        // A taken id answers 409 with code 2004 from the id check. Creating an admin again with
        // that id gives the same 409 and 2004.
        assertThat(taken.getStatusCodeValue()).isEqualTo(409);
        assertThat(taken.getBody().get("code").asInt()).isEqualTo(2004);
        assertThat(get("/admin/member-id?memberId=" + unique("free"), token).getStatusCodeValue()).isEqualTo(200);
        ResponseEntity<JsonNode> again = post("/admin", Map.of("memberId", id, "name", id, "password", "pw9"), null);
        assertThat(again.getStatusCodeValue()).isEqualTo(409);
        assertThat(again.getBody().get("code").asInt()).isEqualTo(2004);
    }

    @Test
    void adminsManageMembers() {
        String token = adminToken();
        String id = unique("mem");
        signUp(id);

        // A kakao sign-up is found with role=1, and its role is returned as a label rather than a
        // code.
        JsonNode list = get("/admin/user?page=1&size=10&snsGubun=kakao&role=1&nickname=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/memberList/0/role").asText()).isEqualTo("아이디어 제안자");

        // Role "004" and the comma-separated hashTag "a,b" come back as a role label and a
        // two-entry hasTagList. The image URL keeps the .png extension, and devCount is zero for a
        // member with no devices.
        multipart("/admin/user/update", parts(
                "memberRequest", json(Map.of("memberId", id, "role", "004", "nickname", id + "x", "hashTag", "a,b")),
                "image", file("p.png", png())), token);
        JsonNode detail = get("/admin/user/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("nickname").asText()).isEqualTo(id + "x");
        assertThat(detail.get("role").asText()).isEqualTo("전문가");
        assertThat(detail.get("hasTagList")).hasSize(2);
        assertThat(detail.get("imageUrl").asText()).endsWith(".png");
        assertThat(detail.get("devCount").asInt()).isZero();

        // An .html file sent as the image is refused with 400, and the stored imageUrl stays the
        // one from the PNG upload.
        ResponseEntity<JsonNode> page = multipart("/admin/user/update", parts(
                "memberRequest", json(Map.of("memberId", id, "role", "004", "nickname", id + "x", "hashTag", "a,b")),
                "image", file("x.html", "<p>".getBytes())), token);
        assertThat(page.getStatusCodeValue()).isEqualTo(400);
        assertThat(get("/admin/user/detail?memberId=" + id, token).getBody().at("/data/imageUrl").asText())
                .isEqualTo(detail.get("imageUrl").asText());
    }

    @Test
    void adminsManageOpenMembers() {
        String token = adminToken();
        String id = unique("open");
        signUp(id);

        // The role is sent as "5,2", yet the detail shows a single label. The role=5 list filter
        // also finds the member.
        post("/admin/open/update", Map.of("memberId", id, "role", "5,2", "isShow", "N"), token);
        JsonNode detail = get("/admin/open/detail?memberId=" + id, token).getBody().get("data");
        assertThat(detail.get("role").asText()).isEqualTo("운영자");
        assertThat(detail.get("isShow").asText()).isEqualTo("N");

        JsonNode list = get("/admin/open?page=1&size=10&role=5&isShow=N&nickname=" + id, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        assertThat(list.at("/openMemberList/0/memberId").asText()).isEqualTo(id);
    }

    @Test
    void adminsManageTheIpWhitelist() throws IOException {
        String token = adminToken();
        String ip = randomIp();
        // The create answer carries 201 in its body "code" field.
        assertThat(post("/admin/ip", Map.of("ip", ip, "useIt", "Y"), token).getBody().get("code").asInt()).isEqualTo(201);

        JsonNode list = get("/admin/ip?page=1&size=10&ip=" + ip, token).getBody().get("data");
        assertThat(list.get("totalSize").asInt()).isEqualTo(1);
        int id = list.at("/allowIpList/0/id").asInt();
        // The row's nickname starts with "admin", the prefix adminToken uses, so it records the
        // admin who added it.
        assertThat(list.at("/allowIpList/0/nickname").asText()).startsWith("admin");

        String changed = randomIp();
        post("/admin/ip/update/" + id, Map.of("ip", changed, "useIt", "N"), token);
        JsonNode detail = get("/admin/ip/" + id, token).getBody().get("data");
        assertThat(detail.get("ip").asText()).isEqualTo(changed);
        assertThat(detail.get("useIt").asText()).isEqualTo("N");

        // The delete is posted with no body. Afterwards a search by the changed address finds
        // nothing.
        post("/admin/ip/delete/" + id, null, token);
        assertThat(get("/admin/ip?page=1&size=10&ip=" + changed, token).getBody().at("/data/totalSize").asInt()).isZero();

        // an address outside the allow list is refused, whatever forwarding header it sends; the simple registration lets it in
        String outside = randomLoopbackIp();
        // An address outside the list is refused with 403, and code 9007 appears in the body.
        assertThat(getFrom(outside, "/admin/valid", null)).startsWith("HTTP/1.1 403").contains("\"code\":9007");
        assertThat(getFrom(outside, "/admin/valid", "127.0.0.1")).startsWith("HTTP/1.1 403");
        // The simple registration is posted without a token, and afterwards the same address gets
        // 200.
        post("/admin/ip/simple", Map.of("ip", outside), null);
        assertThat(getFrom(outside, "/admin/valid", null)).startsWith("HTTP/1.1 200");
    }

    @Test
    void tokensAndRolesGuardTheEndpoints() {
        String member = signUp(unique("m"));
        // No token gives 401, and a member token on an admin endpoint gives 403.
        assertThat(get("/user/read", null).getStatusCodeValue()).isEqualTo(401);
        assertThat(get("/admin/user?page=1&size=10", member).getStatusCodeValue()).isEqualTo(403);

        // The service's own key signs this token, but its expiry is one minute in the past, so it
        // answers 401 with code 9000.
        Key key = (Key) ReflectionTestUtils.getField(tokenProvider, "key");
        String expired = Jwts.builder().setSubject("someone").claim("auth", "ROLE_USER")
                .setExpiration(new Date(System.currentTimeMillis() - 60_000))
                .signWith(SignatureAlgorithm.HS256, key).compact();
        ResponseEntity<JsonNode> answer = get("/user/read", expired);
        assertThat(answer.getStatusCodeValue()).isEqualTo(401);
        assertThat(answer.getBody().get("code").asInt()).isEqualTo(9000);

        // An ROLE_ADMIN claim signed with a different key answers 401 with code 9001, so the claim
        // alone grants nothing.
        String forged = Jwts.builder().setSubject("someone").claim("auth", "ROLE_ADMIN")
                .signWith(SignatureAlgorithm.HS256, "another key".getBytes()).compact();
        answer = get("/user/read", forged);
        assertThat(answer.getStatusCodeValue()).isEqualTo(401);
        assertThat(answer.getBody().get("code").asInt()).isEqualTo(9001);
    }
}
