/*
 * Tests how files are stored and served. Attachments are downloaded by id, by stored name and as a
 * zip. Original and thumbnail images are looked up by the last path segment of the ATTACH row's
 * UUID. The editor image endpoints insert and update images. Uploads go through the free-article
 * and assistive-device endpoints via freeArticle and device. Results are checked in the HTTP
 * responses, in the ATTACH and ATTACH_LOG tables through JdbcTemplate, and in the files found with
 * stored and a PathUrl folder. FileServiceImpl is also called directly against a temporary folder,
 * and ArticleService runs the tmp-image cleanup when the test asks.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.common.FileServiceImpl;
import egovframework.openplatform.common.PathUrl;
import egovframework.openplatform.exception.file.FailToStoreFileException;
import egovframework.openplatform.service.openplatform.ArticleService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/** Attachment downloads, stored images and thumbnails by their ATTACH name, and the editor image jobs. */
class FileImageTest extends IntegrationTest {

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    ArticleService articleService;

    @Autowired
    FileServiceImpl fileService;

    private ResponseEntity<byte[]> bytes(String url, String token) {
        // Binary bodies need exchange with byte[], because the shared get helper returns JSON
        // nodes.
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers(token)), byte[].class);
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] image(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes an all-black RGB image of the given size as PNG, so the thumbnail test can check
        // the scaled dimensions.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void assertNotFound(ResponseEntity<JsonNode> answer) {
        // A missing file answers HTTP 404 with body code 8001. path is used so that a missing code
        // field reads as 0 instead of throwing.
        assertThat(answer.getStatusCodeValue()).isEqualTo(404);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(8001);
    }

    /** Writes a free-board post through POST /openplatform/free-article and returns its id. */
    private int freeArticle(String token, String title, Object... fileParts) {
        var parts = parts("articleRequest", json(Map.of("title", title, "content", "<p>x</p>", "type", "QNA")));
        // fileParts must come in name, value pairs, each pair added as one multipart part beside
        // the JSON request.
        for (int i = 0; i < fileParts.length; i += 2) {
            parts.add((String) fileParts[i], fileParts[i + 1]);
        }
        assertThat(multipart("/openplatform/free-article", parts, token).getBody().path("code").asInt()).isEqualTo(201);
        // The search relies on the unique title to make the new post the first row, even with
        // size=10.
        return get("/openplatform/article?boardSeq=3&page=1&size=10&keyword=" + title, null).getBody()
                .at("/data/articleList/0/id").asInt();
    }

    /** Registers an assistive device through POST /assistdevice with one image or file part; returns its id. */
    private long device(String token, String part, byte[] png) {
        // Fills all the fields the device request needs. The part argument decides whether the PNG
        // travels as fileList or imageList.
        Map<String, Object> request = Map.of("category1", "1", "category2", "2", "category3", "3", "title", unique("device"),
                "forAndPurposeUse", "purpose", "howUse", "how", "makeTime", "2h", "videoLinkUrl", "https://v/1", "etcLinkUrl", "https://e");
        // The created device's id is returned in data.
        return multipart("/assistdevice", parts("assistDeviceRequest", json(request), part, file("plan.png", png)), token)
                .getBody().path("data").asLong();
    }

    private List<String> images(String url) {
        List<String> out = new ArrayList<>();
        get(url, null).getBody().at("/data/imageList").forEach(n -> out.add(n.asText()));
        return out;
    }

    @Test
    void attachmentsDownloadUnderTheirOriginalNameAndEachDownloadIsLoggedWithItsPurpose() throws IOException {
        String token = signUp(unique("reader"));
        // A non-ASCII original name checks that such names survive into Content-Disposition and
        // into the zip entry names.
        int article = freeArticle(token, unique("files"), "fileList", file("안내.txt", text("first")),
                "fileList", file("plan.pdf", text("%PDF-1.4 plan")));
        // Attachment ids and stored uuids come from the article read endpoint's articleFileDto
        // array, in upload order.
        JsonNode files = get("/openplatform/readFreeBoard/" + article + "?boardSeq=3", null).getBody().path("articleFileDto");
        long first = files.at("/0/id").asLong();
        long second = files.at("/1/id").asLong();

        // The type parameter is the download purpose recorded in ATTACH_LOG; this STUDY download
        // writes the first log row.
        ResponseEntity<byte[]> one = bytes("/file/download/id?id=" + first + "&type=STUDY", token);
        assertThat(one.getBody()).isEqualTo(text("first"));
        assertThat(one.getHeaders().getContentDisposition().getFilename()).isEqualTo("안내.txt");
        // The by-name download takes the stored uuid and succeeds without a token.
        assertThat(bytes("/file/download/name?fileName=" + files.at("/1/uuid").asText() + "&type=DIRECT", null).getBody())
                .isEqualTo(text("%PDF-1.4 plan"));

        // a repeated id is zipped once
        ResponseEntity<byte[]> zip = bytes("/file/download/id/all?ids=" + first + "," + second + "," + first + "&type=EDUCATION", token);
        List<String> entries = new ArrayList<>();
        // Entries are read as UTF-8 so the non-ASCII name decodes. Each entry name is the
        // attachment id, an underscore, and the original name.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getBody()), StandardCharsets.UTF_8)) {
            for (var entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName() + "=" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // containsExactly fixes both the order and the single copy of the first attachment.
        assertThat(entries).containsExactly(first + "_안내.txt=first", second + "_plan.pdf=%PDF-1.4 plan");

        // The UUID column holds a path ending in the uuid, so the LIKE pattern matches any folder
        // prefix before the last slash.
        String firstUuid = "%/" + files.at("/0/uuid").asText();
        assertThat(jdbc.queryForList("SELECT PURPOSE FROM ATTACH_LOG WHERE UUID LIKE ? ORDER BY ID", String.class, firstUuid))
                .containsExactly("STUDY", "EDUCATION");
        // The single download and the zip each count one view, giving 2; the repeated id in the
        // zip counts once.
        assertThat(jdbc.queryForObject("SELECT VIEW_COUNT FROM ATTACH WHERE ID = ?", Integer.class, first)).isEqualTo(2);

        // Id-based downloads need a token and answer 401 without one.
        assertThat(get("/file/download/id?id=" + first, null).getStatusCodeValue()).isEqualTo(401);
        assertThat(get("/file/download/id/all?ids=" + first, null).getStatusCodeValue()).isEqualTo(401);
        // An unknown id gives 404 with code 8001, whether alone or among valid ids. A name
        // containing parent-directory steps gives the same answer.
        assertNotFound(get("/file/download/id?id=999999999", token));
        assertNotFound(get("/file/download/id/all?ids=" + first + ",999999999", token));
        assertNotFound(get("/file/download/name?fileName=../../../etc/passwd", null));
    }

    @Test
    void storedImagesAndThumbnailsAreFoundByTheirAttachName() throws IOException {
        // A 40x20 image makes the aspect ratio visible in the thumbnail.
        byte[] png = image(40, 20);
        long device = device(signUp(unique("maker")), "fileList", png);
        // The ATTACH row is keyed by the table name OPEN_PLATFORM and the device id.
        String path = jdbc.queryForObject("SELECT UUID FROM ATTACH WHERE TABLE_NAME = 'OPEN_PLATFORM' AND TABLE_SEQ = ?",
                String.class, device);
        // The image endpoints take only the last path segment of the stored UUID.
        String name = path.substring(path.lastIndexOf('/') + 1);

        ResponseEntity<byte[]> origin = bytes("/file/getOriginImg?UUID=" + name, null);
        assertThat(origin.getHeaders().getContentType()).isEqualTo(MediaType.IMAGE_PNG);
        assertThat(origin.getBody()).isEqualTo(png);
        ResponseEntity<byte[]> thumb = bytes("/file/getThumImg?UUID=" + name + "&width=10&height=10", null);
        assertThat(thumb.getHeaders().getContentType()).isEqualTo(MediaType.IMAGE_PNG);
        BufferedImage small = ImageIO.read(new ByteArrayInputStream(thumb.getBody()));
        // A 10x10 box holds the 40x20 image at 10x5. The width sets the scale, 10/40 = 0.25, and
        // the height becomes 20 x 0.25 = 5, so the ratio is kept rather than stretched.
        assertThat(new int[] {small.getWidth(), small.getHeight()}).containsExactly(10, 5);

        assertNotFound(get("/file/getOriginImg?UUID=" + unique("none") + ".png", null));
        assertNotFound(get("/file/getThumImg?UUID=" + unique("none") + ".png&width=10&height=10", null));
    }

    @Test
    void anUploadThatCannotBeWrittenFailsRatherThanNamingAMissingFile() throws IOException {
        MockMultipartFile document = new MockMultipartFile("file", "guide.txt", "text/plain", text("guide"));
        MockMultipartFile photo = new MockMultipartFile("image", "photo.png", "image/png", image(4, 4));
        Path folder = Files.createTempDirectory("uploads");
        // uploadImageFile returns a name relative to the folder, and resolving that name finds a
        // file with the same bytes.
        assertThat(folder.resolve(fileService.uploadImageFile(folder.toString(), photo))).hasBinaryContent(photo.getBytes());

        // This subfolder is never created. Each of the four upload methods must throw
        // FailToStoreFileException for it instead of returning a name.
        String missing = folder.resolve("missing").toString();
        assertThatThrownBy(() -> fileService.uploadOneFile(missing, document)).isInstanceOf(FailToStoreFileException.class);
        assertThatThrownBy(() -> fileService.uploadDocumentFile(missing, document)).isInstanceOf(FailToStoreFileException.class);
        assertThatThrownBy(() -> fileService.uploadThumFile(missing, photo)).isInstanceOf(FailToStoreFileException.class);
        assertThatThrownBy(() -> fileService.uploadImageFile(missing, photo)).isInstanceOf(FailToStoreFileException.class);
    }

    @Test
    void anEditorImageIsStoredInTheTmpFolder() throws IOException {
        byte[] png = image(4, 4);
        // The editor insert endpoint takes an upload with no token and returns the stored image
        // URL in data.
        ResponseEntity<JsonNode> answer = multipart("/image/insert", parts("image", file("photo.png", png)), null);
        assertThat(answer.getBody().path("code").asInt()).isEqualTo(201);
        String url = answer.getBody().path("data").asText();
        // The returned URL starts with the tmp image path and keeps the .png extension.
        assertThat(url).startsWith(PathUrl.TMP_IMAGE_PATH.getPath()).endsWith(".png");
        assertThat(stored(PathUrl.TMP_IMAGE_PATH, url)).hasBinaryContent(png);

        // used in an admin post, it stays where its src points after the tmp cleanup has run
        String title = unique("notice");
        multipart("/admin/article", parts("articleRequest", json(Map.of("title", title, "content", "<p><img src=\"" + url + "\"></p>",
                "isShow", "Y", "type", "NOTICE", "boardSeq", 1))), adminToken());
        // The cleanup is called directly so the test controls when it runs. The image referenced
        // by the post content must survive it.
        articleService.deleteTmpImage();
        int id = get("/openplatform/article?boardSeq=1&page=1&size=10&keyword=" + title, null).getBody().at("/data/articleList/0/id").asInt();
        assertThat(get("/openplatform/article/" + id, null).getBody().at("/data/content").asText()).contains(url);
        assertThat(stored(PathUrl.TMP_IMAGE_PATH, url)).hasBinaryContent(png);
    }

    @Test
    void uploadsThatAreNoImagesAreRefusedAndTheStoredImagesStay() {
        byte[] page = "<html></html>".getBytes();
        // An HTML upload to the editor insert endpoint is refused with 4001.
        assertThat(multipart("/image/insert", parts("image", file("x.html", page)), null).getBody().path("code").asInt()).isEqualTo(4001);

        int article = freeArticle(signUp(unique("editor")), unique("images"), "imageList", file("a.png", png()));
        List<String> before = images("/openplatform/article/" + article);
        // notIncludeImage lists the images to keep, and an empty list would replace them all. The
        // unchanged list afterwards shows that the refused file is caught before anything is
        // removed.
        Map<String, Object> request = Map.of("tableName", "article", "tableSeq", article, "notIncludeImage", List.of());
        assertThat(multipart("/image/update", parts("imageRequest", json(request), "imageList", file("x.html", page)), null)
                .getBody().path("code").asInt()).isEqualTo(4001);
        assertThat(images("/openplatform/article/" + article)).isEqualTo(before);
        assertThat(stored(PathUrl.ARTICLE_IMAGE_PATH, before.get(0))).exists();
    }

    private void update(String tableName, long tableSeq, List<String> keep) {
        // notIncludeImage carries the URLs to keep. One new PNG is always added, and code 200 is
        // expected.
        Map<String, Object> request = Map.of("tableName", tableName, "tableSeq", tableSeq, "notIncludeImage", keep);
        assertThat(multipart("/image/update", parts("imageRequest", json(request), "imageList", file("new.png", png())), null)
                .getBody().path("code").asInt()).isEqualTo(200);
    }

    @Test
    void imageUpdateKeepsTheListedImagesAndReplacesTheRest() {
        String token = signUp(unique("editor"));
        int article = freeArticle(token, unique("images"), "imageList", file("a.png", png()),
                "imageList", file("b.png", png()), "imageList", file("c.png", png()));
        List<String> before = images("/openplatform/article/" + article);
        assertThat(before).hasSize(3);

        // the first is kept: the two after it go, rows and files, and the new one comes last
        update("article", article, List.of(before.get(0)));
        List<String> after = images("/openplatform/article/" + article);
        assertThat(after).hasSize(2).startsWith(before.get(0)).doesNotContain(before.get(1), before.get(2));
        // The removed image's file is gone from the article folder, and the new image's file is
        // stored there.
        assertThat(stored(PathUrl.ARTICLE_IMAGE_PATH, before.get(1))).doesNotExist();
        assertThat(stored(PathUrl.ARTICLE_IMAGE_PATH, after.get(1))).exists();

        // device images live in the device folder
        long device = device(token, "imageList", png());
        String old = images("/assistdevice/" + device).get(0);
        assertThat(stored(PathUrl.DEVICE_IMAGE_PATH, old)).exists();
        // With an empty keep list, the device's only image is replaced and its file is deleted
        // from the device folder.
        update("device", device, List.of());
        assertThat(images("/assistdevice/" + device)).hasSize(1).doesNotContain(old);
        assertThat(stored(PathUrl.DEVICE_IMAGE_PATH, old)).doesNotExist();
    }
}
