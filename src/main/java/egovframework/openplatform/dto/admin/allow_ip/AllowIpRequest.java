/*
 * Groups three mutable request shapes for allowed-IP operations under a holder class that cannot
 * be created. Search carries date bounds, an ip, a useIt value and paging numbers; Simple carries
 * only an ip; Register carries an ip and a useIt value. Each has a Lombok no-argument constructor
 * plus setters, so an instance starts empty and is filled field by field.
 */
package egovframework.openplatform.dto.admin.allow_ip;

import lombok.NoArgsConstructor;

public final class AllowIpRequest {

    private AllowIpRequest() {
        // Throwing here, not just hiding the constructor, also blocks creation through reflection;
        // the nested classes are static, so they need no outer instance.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @NoArgsConstructor
    public static class Search {

        private String startDate;

        private String endDate;

        private String ip;

        private String useIt;

        /**
         * Stays 0 when never set, as does size; the String fields stay null when not supplied, and
         * nothing here checks range or format.
         */
        private int page;

        private int size;

        public String getStartDate() {
            return this.startDate;
        }

        public String getEndDate() {
            return this.endDate;
        }

        public String getIp() {
            return this.ip;
        }

        public String getUseIt() {
            return this.useIt;
        }

        public int getPage() {
            return this.page;
        }

        public int getSize() {
            return this.size;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setUseIt(String useIt) {
            this.useIt = useIt;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    @NoArgsConstructor
    public static class Simple {

        private String ip;

        public String getIp() {
            return this.ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }

    @NoArgsConstructor
    public static class Register {

        private String ip;

        private String useIt;

        public String getIp() {
            return this.ip;
        }

        public String getUseIt() {
            return this.useIt;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setUseIt(String useIt) {
            this.useIt = useIt;
        }
    }
}
