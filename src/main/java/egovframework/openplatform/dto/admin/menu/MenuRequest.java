/*
 * Holds the request body for updating a menu, nested in a holder class that throws if anyone tries
 * to instantiate it.
 */
package egovframework.openplatform.dto.admin.menu;

import lombok.Getter;
import lombok.Setter;

public final class MenuRequest {

    private MenuRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    public static class Update {

        private String isShow;
    }
}
