/*
 * Drives the category admin endpoints over HTTP and checks their effects through the public
 * keyword search at /openrequest/category and the life sub-category listing. Each test gets an
 * admin token first and gives its categories unique names, so a keyword search returns only that
 * test's rows, read back at /data/0. The static createCategory helper is also used by other test
 * classes, which pass themselves in as the IntegrationTest to act through. Life sub-categories
 * hang off type-3 categories and are numbered per parent, which the delete check depends on.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import egovframework.openplatform.common.PathUrl;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Categories by type and the life sub-categories of the type-3 ones (/admin/category, /admin/life, pickers). */
class CategoryTest extends IntegrationTest {

    /** Creates a category through POST /admin/category and returns its number. */
    static int createCategory(IntegrationTest test, String admin, int type, String name) {
        // The request part is JSON and the image part a PNG. A type-3 create without an image is
        // refused with code 4004, as the first test shows, so the helper always sends one.
        test.multipart("/admin/category", parts("categoryRequest", json(Map.of("type", type, "name", name)),
                "image", file("c.png", png())), admin);
        // The number is read back by searching on the name, which relies on the name being unique;
        // a name matching several categories would return whichever the search lists first.
        return test.get("/openrequest/category?keyword=" + name, null).getBody().at("/data/0/number").asInt();
    }

    /**
     * The parameter is an Object so a test can also send the literal text null. The result is the
     * /data node, which the tests index by position.
     */
    private JsonNode lives(Object category) {
        return get("/category/life?category=" + category, null).getBody().at("/data");
    }

    @Test
    void adminManagesCategoriesThatVisitorsPick() {
        String admin = adminToken();
        String name = unique("cat");
        int number = createCategory(this, admin, 1, name);
        JsonNode picked = get("/openrequest/category?keyword=" + name, null).getBody().at("/data/0");
        assertThat(picked.at("/type").asInt()).isEqualTo(1);
        // A type-1 category created with an image gets an image URL under the category image
        // folder.
        assertThat(picked.at("/imageUrl").asText()).startsWith("https://files.example/at_rd/images/category/");

        // The update sends no image part. The check after it shows the category keeps an image URL
        // after an update without one.
        multipart("/admin/category/update", parts("categoryRequest",
                json(Map.of("id", number, "type", 1, "name", name + "x"))), admin);
        // Searching on the old name still matches after the rename, because name + "x" contains
        // name.
        picked = get("/openrequest/category?keyword=" + name, null).getBody().at("/data/0");
        assertThat(picked.at("/name").asText()).isEqualTo(name + "x");
        assertThat(picked.at("/imageUrl").asText()).startsWith("https://files.example/");

        // Delete takes both id and type. Afterwards the keyword search returns an empty data
        // array.
        post("/admin/category/delete", Map.of("id", number, "type", 1), admin);
        assertThat(get("/openrequest/category?keyword=" + name, null).getBody().at("/data").size()).isZero();

        // A type-3 (life) category sent without any image part is refused with code 4004.
        JsonNode noImage = multipart("/admin/category", parts("categoryRequest",
                json(Map.of("type", 3, "name", unique("life")))), admin).getBody();
        assertThat(noImage.at("/code").asInt()).isEqualTo(4004);
    }

    @Test
    void aCategoryImageMustBeAnImage() {
        String admin = adminToken();
        String name = unique("cat");
        // An HTML body named .html is refused as a category image with code 4001, and no category
        // is created under that name.
        JsonNode refused = multipart("/admin/category", parts("categoryRequest", json(Map.of("type", 1, "name", name)),
                "image", file("x.html", "<p>".getBytes())), admin).getBody();
        assertThat(refused.at("/code").asInt()).isEqualTo(4001);
        assertThat(get("/openrequest/category?keyword=" + name, null).getBody().at("/data").size()).isZero();

        int number = createCategory(this, admin, 1, name);
        String imageUrl = get("/openrequest/category?keyword=" + name, null).getBody().at("/data/0/imageUrl").asText();
        // A refused update must leave both the existing image URL and its stored file untouched.
        refused = multipart("/admin/category/update", parts("categoryRequest", json(Map.of("id", number, "type", 1, "name", name)),
                "image", file("x.html", "<p>".getBytes())), admin).getBody();
        assertThat(refused.at("/code").asInt()).isEqualTo(4001);
        assertThat(get("/openrequest/category?keyword=" + name, null).getBody().at("/data/0/imageUrl").asText()).isEqualTo(imageUrl);
        assertThat(stored(PathUrl.CATEGORY_IMAGE_PATH, imageUrl)).exists();
        post("/admin/category/delete", Map.of("id", number, "type", 1), admin);
    }

    @Test
    void adminManagesLifeSubCategoriesPerParent() {
        String admin = adminToken();
        // Two type-3 parents each receive one life sub-category, so each parent's first life has
        // the same id.
        int first = createCategory(this, admin, 3, unique("life"));
        int second = createCategory(this, admin, 3, unique("life"));
        String a = unique("a");
        String b = unique("b");
        post("/admin/life", Map.of("category", String.valueOf(first), "name", a), admin);
        post("/admin/life", Map.of("category", String.valueOf(second), "name", b), admin);
        assertThat(lives(first).at("/0/category").asText()).isEqualTo(a);
        // Life ids are numbered per parent: the first life under a parent gets id 1, which is why
        // both parents hold an id 1 in the delete below.
        assertThat(lives(first).at("/0/id").asInt()).isEqualTo(1);
        // A category of null yields a JSON null at /data rather than an empty array.
        assertThat(lives("null").isNull()).isTrue();

        // The rename is keyed by sub-category name alone, with no parent. Only the life under
        // second changes because b is unique.
        post("/admin/category/life/update", Map.of("subCategoryName", b, "changeCategoryName", b + "x"), admin);
        assertThat(lives(second).at("/0/category").asText()).isEqualTo(b + "x");
        assertThat(lives(first).at("/0/category").asText()).isEqualTo(a);
        JsonNode unknown = post("/admin/category/life/update", Map.of("subCategoryName", unique("none"), "changeCategoryName", "x"), admin).getBody();
        // Renaming a name that no life carries is answered with code 5001.
        assertThat(unknown.at("/code").asInt()).isEqualTo(5001);

        // life id 1 exists under both parents: only the named parent's goes
        post("/admin/category/life/delete", Map.of("categoryId", first, "subCategoryId", 1), admin);
        // Deleting by categoryId and subCategoryId empties only first's list, while second keeps
        // its one entry.
        assertThat(lives(first).size()).isZero();
        assertThat(lives(second).size()).isEqualTo(1);
    }
}
