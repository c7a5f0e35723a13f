/*
 * Holds a single request shape, Register, carrying one keyword; the outer class only groups it and
 * refuses construction, even through reflection.
 */
package egovframework.openplatform.dto.admin;

public final class SlangRequest {

    private SlangRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static class Register {

        String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
