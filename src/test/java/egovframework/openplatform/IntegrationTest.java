package egovframework.openplatform;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.common.PathUrl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Runs the whole service on a random port against MariaDB and calls it over HTTP, through the
 * real filter chain. Every test makes its own members and rows, so a database left by earlier
 * runs does no harm.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class IntegrationTest {

    @Autowired
    protected TestRestTemplate rest;

    /**
     * Appends the first 8 hex characters of a random UUID, e.g. "admin" + "3f2a9c1e". This keeps
     * ids and titles apart from rows left by earlier runs.
     */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Signs a new member up through POST /user/signUp and returns the access token. */
    protected String signUp(String memberId) {
        // Member type "1" is the plain member that the admin tests expect in the member list with
        // role=1.
        Map<String, String> body = Map.of("id", memberId, "snsGubun", "kakao", "nickname", memberId, "memberType", "1");
        return post("/user/signUp", body, null).getBody().at("/data/accessToken").asText();
    }

    /** Creates a new admin through POST /admin, signs in through POST /admin/login and returns the access token. */
    protected String adminToken() {
        String memberId = unique("admin");
        post("/admin", Map.of("memberId", memberId, "name", memberId, "password", "admin1234"), null);
        return post("/admin/login", Map.of("loginId", memberId, "password", "admin1234"), null)
                .getBody().at("/data/tokenResponse/accessToken").asText();
    }

    /** Posts an idea with one file (category codes in category1, a Kakao link) and returns its id, found through the list. */
    protected long postIdea(String token, String title, String category1) {
        // The six text fields are added afterwards because Map.of takes at most 10 pairs, and
        // these 12 would not fit. The copy into a HashMap makes the map writable for the loop.
        Map<String, Object> idea = new HashMap<>(Map.of("title", title, "category1", category1, "category2", "1",
                "category3", "1", "kakaoLink", "https://open.kakao.com/" + title));
        for (String field : List.of("forUse", "purposeOfUse", "inconvenience", "howUse", "produceUse", "etcPoint")) {
            idea.put(field, field);
        }
        multipart("/openrequest", parts("ideaRequest", json(idea), "fileList", file("idea.txt", "idea".getBytes())), token);
        // The create call gives no id back, so the idea is looked up by title. This relies on the
        // title being unique: with a shared title the first match is returned.
        return get("/openrequest?pageSize=1&query=" + title, null).getBody().at("/openRequestList/0/ideaSeq").asLong();
    }

    /** Registers a device with an image and one file, publishes it with a Kakao link and returns its id. */
    protected long postDevice(String token, String title, String category1, String fileName) {
        Map<String, Object> device = Map.of("category1", category1, "category2", "1", "category3", "1", "title", title,
                "forAndPurposeUse", "p", "howUse", "h", "makeTime", "1h", "videoLinkUrl", "https://v", "etcLinkUrl", "https://e");
        // The create answer carries the new id in /data. The image part must be a real picture,
        // which png() provides.
        long id = multipart("/assistdevice", parts("assistDeviceRequest", json(device), "imageList", file("d.png", png()),
                "fileList", file(fileName, "%PDF-1.4".getBytes())), token).getBody().at("/data").asLong();
        // Publishing is a second call. The device is registered before this step.
        post("/assistdevice/manual/sub/end/" + id, Map.of("kakaoLink", "https://open.kakao.com/d" + id), token);
        return id;
    }

    protected ResponseEntity<JsonNode> get(String url, String token) {
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers(token)), JsonNode.class);
    }

    protected ResponseEntity<JsonNode> post(String url, Object body, String token) {
        HttpHeaders headers = headers(token);
        // Without a JSON content type the map body would not be written as JSON.
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(url, HttpMethod.POST, new HttpEntity<>(body, headers), JsonNode.class);
    }

    /** Posts a multipart form; values are made with {@link #json} and {@link #file}. */
    protected ResponseEntity<JsonNode> multipart(String url, MultiValueMap<String, Object> parts, String token) {
        HttpHeaders headers = headers(token);
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return rest.exchange(url, HttpMethod.POST, new HttpEntity<>(parts, headers), JsonNode.class);
    }

    /**
     * Takes alternating name and value arguments, e.g. ("a", x, "b", y). An odd count throws
     * ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException. A repeated
     * name adds a second value under that name.
     */
    protected static MultiValueMap<String, Object> parts(Object... nameValuePairs) {
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        for (int i = 0; i < nameValuePairs.length; i += 2) {
            parts.add((String) nameValuePairs[i], nameValuePairs[i + 1]);
        }
        return parts;
    }

    /** A JSON part of a multipart form. */
    protected static HttpEntity<Object> json(Object value) {
        // Gives the part its own JSON content type so the service binds it as an object rather
        // than as plain text.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(value, headers);
    }

    /** A file part of a multipart form. */
    protected static ByteArrayResource file(String fileName, byte[] content) {
        // A plain ByteArrayResource has no filename, so its part would be sent without one and
        // would not arrive as an uploaded file.
        return new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return fileName;
            }
        };
    }

    /** A real 4x4 PNG image. */
    protected static byte[] png() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // An all-black image. Its bytes are a decodable PNG, not just a .png name.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Where the file behind a public URL is stored in the given upload folder. */
    protected static Path stored(PathUrl folder, String url) {
        // Keeps only the last path segment, so ".../x/abc.png" maps to upload folder + "abc.png".
        // A URL without '/' is used whole, because lastIndexOf gives -1 and -1 + 1 is 0.
        return Paths.get(folder.getUpload(), url.substring(url.lastIndexOf('/') + 1));
    }

    protected static HttpHeaders headers(String token) {
        HttpHeaders headers = new HttpHeaders();
        // A null token sends no Authorization header, so the call is anonymous.
        if (token != null) {
            headers.setBearerAuth(token);
        }
        return headers;
    }
}
