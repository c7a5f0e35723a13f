/*
 * Holds the input shape for registering an idea: the outer class only groups request types and
 * refuses instantiation, while the nested Register class carries every submitted value as a
 * String. Ten fields are marked @NotNull and ten are optional. All of them are reached through
 * plain getters and setters that do no conversion, so any check beyond null presence is left to
 * the code that uses the object.
 */
package egovframework.openplatform.dto.open_request;

import javax.validation.constraints.NotNull;

public final class IdeaRequest {
    /**
     * The constructor throws instead of merely being private, so even a reflective call cannot
     * produce an instance. Nested types such as Register are static and need no outer object.
     */
    private IdeaRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    /**
     * Register is static, so a binder or caller can create it directly with its implicit
     * no-argument constructor and then fill it through the setters.
     */
    public static class Register {
        @NotNull
        private String category1;

        @NotNull
        private String category2;

        @NotNull
        private String category3;

        @NotNull
        private String title;

        @NotNull
        private String forUse;

        @NotNull
        private String purposeOfUse;

        @NotNull
        private String inconvenience;

        @NotNull
        private String howUse;

        @NotNull
        private String produceUse;

        @NotNull
        private String etcPoint;

        /**
         * From isAutomatic onward the fields carry no constraint and may stay null. isAutomatic is
         * a String rather than a boolean, so any text is accepted as it comes.
         */
        private String isAutomatic;
        private String preferredDesgin;
        private String peristalsisDevice;
        private String videoLink;
        private String explanationLink;
        private String kakaoLink;
        private String kakaoPassword;
        private String kakaoAttendCondition;
        private String kakaoAccessMethod;

        private String deviceId;

        public String getCategory1() {
            return category1;
        }

        public String getCategory2() {
            return category2;
        }

        public String getCategory3() {
            return category3;
        }

        public String getTitle() {
            return title;
        }

        public String getForUse() {
            return forUse;
        }

        public String getPurposeOfUse() {
            return purposeOfUse;
        }

        public String getInconvenience() {
            return inconvenience;
        }

        public String getHowUse() {
            return howUse;
        }

        public String getProduceUse() {
            return produceUse;
        }

        public String getEtcPoint() {
            return etcPoint;
        }

        /**
         * Returns the raw String, so callers must compare its text themselves; null means the
         * value was never set.
         */
        public String getIsAutomatic() {
            return isAutomatic;
        }

        public String getPreferredDesgin() {
            return preferredDesgin;
        }

        public String getPeristalsisDevice() {
            return peristalsisDevice;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public String getExplanationLink() {
            return explanationLink;
        }

        public String getKakaoLink() {
            return kakaoLink;
        }

        public String getKakaoPassword() {
            return kakaoPassword;
        }

        public String getKakaoAttendCondition() {
            return kakaoAttendCondition;
        }

        public String getKakaoAccessMethod() {
            return kakaoAccessMethod;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * None of the setters trims, checks or converts its argument. A null passed here is
         * stored, and only a validation run would flag it for the ten required fields.
         */
        public void setCategory1(String category1) {
            this.category1 = category1;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public void setCategory3(String category3) {
            this.category3 = category3;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForUse(String forUse) {
            this.forUse = forUse;
        }

        public void setPurposeOfUse(String purposeOfUse) {
            this.purposeOfUse = purposeOfUse;
        }

        public void setInconvenience(String inconvenience) {
            this.inconvenience = inconvenience;
        }

        public void setHowUse(String howUse) {
            this.howUse = howUse;
        }

        public void setProduceUse(String produceUse) {
            this.produceUse = produceUse;
        }

        public void setEtcPoint(String etcPoint) {
            this.etcPoint = etcPoint;
        }

        public void setIsAutomatic(String isAutomatic) {
            this.isAutomatic = isAutomatic;
        }

        public void setPreferredDesgin(String preferredDesgin) {
            this.preferredDesgin = preferredDesgin;
        }

        public void setPeristalsisDevice(String peristalsisDevice) {
            this.peristalsisDevice = peristalsisDevice;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        public void setExplanationLink(String explanationLink) {
            this.explanationLink = explanationLink;
        }

        public void setKakaoLink(String kakaoLink) {
            this.kakaoLink = kakaoLink;
        }

        public void setKakaoPassword(String kakaoPassword) {
            this.kakaoPassword = kakaoPassword;
        }

        public void setKakaoAttendCondition(String kakaoAttendCondition) {
            this.kakaoAttendCondition = kakaoAttendCondition;
        }

        public void setKakaoAccessMethod(String kakaoAccessMethod) {
            this.kakaoAccessMethod = kakaoAccessMethod;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
