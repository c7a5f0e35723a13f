/*
 * Groups three mutable data holders for idea requests on the admin side. Info carries list filters
 * and paging values, Edit carries the fields of one request, and SubCategory is the element type
 * of Edit's sub-category list. The outer class serves only as a namespace, so callers refer to the
 * nested types as IdeaRequestAdmin.Info and so on. Each nested class is a plain JavaBean with an
 * implicit no-argument constructor and one getter/setter pair per field, and none of the accessors
 * validates, trims or copies what it receives. The only link between them is that Edit holds a
 * list of SubCategory; no method calls another, and instances share no state.
 */
package egovframework.openplatform.dto.admin.idea;

import java.util.List;

public final class IdeaRequestAdmin {
    /**
     * Throwing here, rather than only keeping the constructor private, also makes reflective
     * instantiation fail; the nested classes are static, so they never need an outer instance.
     */
    private IdeaRequestAdmin() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Holds filter and paging input; every field stays null or 0 until its setter runs, so readers
     * must treat unset values as absent instead of relying on defaults.
     */
    public static class Info {
        /**
         * Flags such as isShow are kept as String rather than boolean, so any text, including
         * null, passes through unchanged.
         */
        private String isShow;
        private String startDate;
        private String endDate;
        private String keyword;
        /**
         * Unlike Edit, which takes one value per category level, Info accepts several values per
         * level; the setters store the caller's list object itself, so later changes to that list
         * show through the getters.
         */
        private List<String> category1;
        private List<String> category2;
        private List<String> category3;
        /**
         * Sub-categories are filtered here by Integer values, while Edit carries SubCategory
         * objects that hold names.
         */
        private List<Integer> subCategory;
        private String orderType;
        private String code;
        /**
         * page and size are primitives, so an unset value reads as 0 rather than null; nothing
         * here rejects negatives or derives an offset, so page 3 with size 10 is returned exactly
         * as 3 and 10.
         */
        private int page;
        private int size;

        public String getIsShow() {
            return isShow;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getKeyword() {
            return keyword;
        }

        public List<String> getCategory1() {
            return category1;
        }

        public List<String> getCategory2() {
            return category2;
        }

        public List<String> getCategory3() {
            return category3;
        }

        public List<Integer> getSubCategory() {
            return subCategory;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getCode() {
            return code;
        }

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setCategory1(List<String> category1) {
            this.category1 = category1;
        }

        public void setCategory2(List<String> category2) {
            this.category2 = category2;
        }

        public void setCategory3(List<String> category3) {
            this.category3 = category3;
        }

        public void setSubCategory(List<Integer> subCategory) {
            this.subCategory = subCategory;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * Holds the field-by-field content of one request; JavaBean property names come from the
     * accessor names, so renaming a getter or setter, including spellings such as
     * getPreferredDesgin or getSubCategorieList, changes the property name that any bean-based
     * binding sees.
     */
    public static class Edit {
        private String isShow;
        private String category1;
        private String category2;
        private String category3;
        private String title;
        private String forUse;
        private String purposeOfUse;
        private String inconvenience;
        private String howUse;
        private String produceUse;
        private String etcPoint;
        private String isAutomatic;
        private String preferredDesgin;
        private String peristalsisDevice;
        private String videoLink;
        private String explanationLink;
        private String kakaoLink;
        private String deviceId;
        /**
         * Elements are SubCategory objects; null and an empty list are both accepted, and nothing
         * here tells them apart.
         */
        private List<SubCategory> subCategorieList;

        public String getIsShow() {
            return this.isShow;
        }

        public String getCategory1() {
            return this.category1;
        }

        public String getCategory2() {
            return this.category2;
        }

        public String getCategory3() {
            return category3;
        }

        public String getTitle() {
            return this.title;
        }

        public String getForUse() {
            return this.forUse;
        }

        public String getPurposeOfUse() {
            return purposeOfUse;
        }

        public String getInconvenience() {
            return inconvenience;
        }

        public String getHowUse() {
            return this.howUse;
        }

        public String getProduceUse() {
            return this.produceUse;
        }

        public String getEtcPoint() {
            return this.etcPoint;
        }

        public String getIsAutomatic() {
            return this.isAutomatic;
        }

        public String getPreferredDesgin() {
            return this.preferredDesgin;
        }

        public String getPeristalsisDevice() {
            return this.peristalsisDevice;
        }

        public String getVideoLink() {
            return this.videoLink;
        }

        public String getExplanationLink() {
            return this.explanationLink;
        }

        public String getKakaoLink() {
            return this.kakaoLink;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes elements changes this
         * Edit as well.
         */
        public List<SubCategory> getSubCategorieList() {
            return subCategorieList;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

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

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Keeps the given reference without copying it, so the caller and this Edit share one list
         * afterwards.
         */
        public void setSubCategorieList(List<SubCategory> subCategorieList) {
            this.subCategorieList = subCategorieList;
        }
    }

    /**
     * Pairs a sub-category name with a category name; neither field is checked for null or matched
     * against the other.
     */
    public static class SubCategory {
        private String subCategoryName;
        private String categoryName;

        public String getSubCategoryName() {
            return this.subCategoryName;
        }

        public String getCategoryName() {
            return this.categoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
