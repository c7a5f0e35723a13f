/*
 * Checks the menu and slang endpoints against rows already in the database, and writes back
 * whatever each test changes. The menu test hides the first listed menu, reads it and shows it
 * again, and only then asserts. The slang test saves the current words, replaces them, and
 * rewrites the saved ones joined with commas.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Menu visibility (seed rows) and the slang list (one seed row). */
class MenuSlangTest extends IntegrationTest {

    @Test
    void adminHidesAMenuAndEveryoneSeesIt() {
        String admin = adminToken();
        JsonNode menus = get("/menu", null).getBody().at("/data");
        assertThat(menus.findValuesAsText("menuName")).contains("Notice", "Idea", "AsisDevice");
        // Takes whichever menu comes first, so at least one menu row must exist.
        long id = menus.get(0).get("id").asLong();

        post("/admin/menu/update/" + id, Map.of("isShow", "N"), admin);
        JsonNode menu = get("/menu/" + id, null).getBody().at("/data");
        // Showing the menu again before any assertion means a failed check cannot leave it hidden
        // for other tests.
        post("/admin/menu/update/" + id, Map.of("isShow", "Y"), admin);

        assertThat(menu.get("menuName").asText()).isEqualTo(menus.get(0).get("menuName").asText());
        assertThat(menu.get("isShow").asText()).isEqualTo("N");
        assertThat(get("/menu/" + id, null).getBody().at("/data/isShow").asText()).isEqualTo("Y");
    }

    @Test
    void aMenuThatDoesNotExistIsNoMenu() {
        // An id far beyond any existing row; any error status passes, not one particular code.
        assertThat(get("/menu/987654321", null).getStatusCode().isError()).isTrue();
    }

    @Test
    void adminReplacesTheSlangList() {
        String admin = adminToken();
        List<String> saved = new ArrayList<>();
        get("/slang", null).getBody().at("/data").forEach(word -> saved.add(word.asText()));

        post("/admin/slang", Map.of("keyword", "바보,멍청이"), admin);
        JsonNode changed = get("/slang", null).getBody().at("/data");
        // The slang keyword is one comma-separated string, and it comes back as an array in the
        // same order.
        post("/admin/slang", Map.of("keyword", String.join(",", saved)), admin);

        assertThat(changed.toString()).isEqualTo("[\"바보\",\"멍청이\"]");
        // The admin view must hold as many words as were saved, which confirms the restore.
        assertThat(get("/admin/slang", admin).getBody().at("/data").size()).isEqualTo(saved.size());
    }
}
