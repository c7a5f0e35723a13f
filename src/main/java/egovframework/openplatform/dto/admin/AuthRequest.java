/*
 * Wraps the admin login body as a nested class; the outer class itself cannot be instantiated.
 */
package egovframework.openplatform.dto.admin;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public final class AuthRequest {

    private AuthRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class Login {
        @NotBlank
        private String loginId;
        @NotBlank
        private String password;
    }
}
