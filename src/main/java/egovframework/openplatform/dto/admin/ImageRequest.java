/*
 * Namespace holding one request shape, Image, which carries a table name, a table sequence number
 * and a list of strings named notIncludeImage. The outer constructor throws, so only Image is ever
 * created.
 */
package egovframework.openplatform.dto.admin;

import java.util.List;

public final class ImageRequest {
    private ImageRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    /**
     * No constructor is declared, so the implicit public no-argument one leaves all three fields
     * null until their setters run.
     */
    public static class Image{
        private List<String> notIncludeImage;
        private String tableName;
        private Long tableSeq;
        public List<String> getNotIncludeImage() {
            return this.notIncludeImage;
        }
        public String getTableName() {
            return this.tableName;
        }
        public Long getTableSeq() {
            return this.tableSeq;
        }
        public void setNotIncludeImage(final List<String> notIncludeImage) {
            this.notIncludeImage = notIncludeImage;
        }
        public void setTableName(final String tableName) {
            this.tableName = tableName;
        }
        public void setTableSeq(final Long tableSeq) {
            this.tableSeq = tableSeq;
        }
    }
}
