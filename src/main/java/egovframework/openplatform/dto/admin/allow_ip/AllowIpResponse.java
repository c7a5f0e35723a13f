/*
 * Groups the reply shapes for allowed-IP data under a holder class that cannot be created. Detail
 * holds one entry's id, ip and useIt; Category adds a nickname and a registration date kept as
 * text; Info pairs a list of Category entries with a total count. Each nested class gets a Lombok
 * builder and an all-fields constructor, and none has a no-argument constructor.
 */
package egovframework.openplatform.dto.admin.allow_ip;

import lombok.AllArgsConstructor;
import lombok.Builder;

import java.util.List;

public final class AllowIpResponse {

    private AllowIpResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Builder
    @AllArgsConstructor
    public static class Detail {

        int id;

        String ip;

        String useIt;

        public int getId() {
            return this.id;
        }

        public String getIp() {
            return this.ip;
        }

        public String getUseIt() {
            return this.useIt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setUseIt(String useIt) {
            this.useIt = useIt;
        }
    }

    /**
     * The field order id, ip, useIt, nickname, registerDate is also the parameter order of the
     * generated all-fields constructor, so reordering the fields changes that constructor's
     * signature.
     */
    @Builder
    @AllArgsConstructor
    public static class Category {

        int id;

        String ip;

        String useIt;

        String nickname;

        String registerDate;

        public int getId() {
            return this.id;
        }

        public String getIp() {
            return this.ip;
        }

        public String getUseIt() {
            return this.useIt;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getRegisterDate() {
            return this.registerDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setUseIt(String useIt) {
            this.useIt = useIt;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }
    }

    @Builder
    @AllArgsConstructor
    public static class Info {

        /**
         * Stored apart from allowIpList and never derived from it, so it can differ from the
         * list's size, for example a total of 42 alongside a list of 10 entries.
         */
        int totalSize;

        List<Category> allowIpList;

        public int getTotalSize() {
            return this.totalSize;
        }

        public List<Category> getAllowIpList() {
            return this.allowIpList;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public void setAllowIpList(List<Category> allowIpList) {
            this.allowIpList = allowIpList;
        }
    }
}
