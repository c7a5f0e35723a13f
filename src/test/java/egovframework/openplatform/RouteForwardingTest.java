/*
 * Checks that a front-end route such as /Idea, which is not an API path, answers 200 with the
 * index page holding the empty root div.
 */
package egovframework.openplatform;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class RouteForwardingTest extends IntegrationTest {

    @Test
    void frontEndRouteAnswersWithTheIndexPage() {
        ResponseEntity<String> response = rest.getForEntity("/Idea", String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(response.getBody()).contains("<div id=\"root\"></div>");
    }
}
