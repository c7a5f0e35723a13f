/*
 * Defines the menu info response, a builder-enabled holder of id, name and show flag, nested in a
 * holder class that cannot be instantiated.
 */
package egovframework.openplatform.dto.admin.menu;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

public final class MenuResponse {

    private MenuResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @Builder
    public static class Info {

        private Long id;
        private String menuName;
        private String isShow;

        /**
         * Lombok's build() passes the fields to this constructor in declaration order, so the
         * parameter order must match the fields.
         */
        public Info(Long id, String menuName, String isShow) {
            this.id = id;
            this.menuName = menuName;
            this.isShow = isShow;
        }
    }
}
