/*
 * Holds partner organization data in three shapes, grouped as nested classes under one holder
 * class. Register and Update carry the same thirteen fields. Search carries a different set, with
 * an int id, a locationTag, a nickname and a registerDate. Lombok generates the accessors and
 * builders for Register and Update, while Search spells out the equivalent constructor and builder
 * by hand. No state is shared between the classes, and none of them requires any particular order
 * of calls.
 */
package egovframework.openplatform.vo.admin;

import java.math.BigDecimal;
import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Serves only as a namespace; the private constructor throws, so even a reflective instantiation
 * attempt fails.
 */
public final class PartnerVO {
    private PartnerVO(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Has no no-argument constructor, so instances come from the builder or the all-args
     * constructor. That constructor's parameters follow field declaration order, so reordering
     * fields changes its signature.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Register{
        /**
         * A BigDecimal here, whereas Search uses an int id, so any code that copies the id between
         * them must convert it.
         */
        private BigDecimal id;//IDENTIFY

        private String title;//기관명
        private String tel;//대표전화
        private String cell;//휴대전화번호

        private String homePage;//홈페이지
        private String devOrProdArea;//개발 및 제공 가능지역

        private String location;//기존 주소
        private String postNumber;//우편번호
        private String detailLocation;//상세주소

        private String memberId;//회원Id
        /**
         * Kept as a free-form String, not a boolean; nothing here limits which values it may take.
         */
        private String isShow;//노출여부

        private String type;//기관유형
        private String imageUrl;//이미지경로URL
    }

    @Getter
    @Setter
    public static class Search {
        /**
         * Defaults to 0 when set neither through the builder nor by a setter.
         */
        private int id;//IDENTIFY
        private String isShow;//노출여부
        private String imageUrl;//이미지경로URL

        private String title;//기관명
        private String tel;//대표전화

        private String cell;//휴대전화번호
        /**
         * Holds the same meaning as devOrProdArea in Register and Update under a different name,
         * so any mapping code must pair the two explicitly.
         */
        private String field;//개발 및 제공 가능지역
        private String type;//기관유형

        private String locationTag;//지역태그
        private String location;//기관주소

        private String nickname;//회원이름
        private Timestamp registerDate;//등록시간

        private String homePage;
        
        /**
         * Returns a fresh, empty builder on every call.
         */
        public static SearchBuilder builder() {
            return new SearchBuilder();
        }

        /**
         * Leaves every reference field null and id at 0, so the object can be filled later through
         * the setters.
         */
        public Search() {
        }

        /**
         * build() passes its arguments by position, so this parameter order and the argument list
         * in build() must change together.
         */
        public Search(int id, String isShow, String imageUrl, String title, String tel, String cell, String field,
                String type, String locationTag, String location, String nickname, Timestamp registerDate,
                String homePage) {
            this.id = id;
            this.isShow = isShow;
            this.imageUrl = imageUrl;
            this.title = title;
            this.tel = tel;
            this.cell = cell;
            this.field = field;
            this.type = type;
            this.locationTag = locationTag;
            this.location = location;
            this.nickname = nickname;
            this.registerDate = registerDate;
            this.homePage = homePage;
        }
        /**
         * Keeps its own copy of every field, and each setter returns this so calls can be chained.
         * Each build() creates a new Search from the current values, so one builder can be reused,
         * and later builds reflect later changes.
         */
        public static class SearchBuilder {
            private int id;//IDENTIFY
            private String isShow;//노출여부
            private String imageUrl;//이미지경로URL
            private String title;//기관명
            private String tel;//대표전화
            private String cell;//휴대전화번호
            private String field;//개발 및 제공 가능지역
            private String type;//기관유형
            private String locationTag;//지역태그
            private String location;//기관주소
            private String nickname;//회원이름
            private Timestamp registerDate;//등록시간
            private String homePage;
            /**
             * Package-private, so code outside this package obtains a builder through
             * Search.builder().
             */
            SearchBuilder() {
            }
            public SearchBuilder id(int id) {
                this.id = id;
                return this;
            }
            public SearchBuilder isShow(String isShow) {
                this.isShow = isShow;
                return this;
            }
            public SearchBuilder imageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }
            public SearchBuilder title(String title) {
                this.title = title;
                return this;
            }
            public SearchBuilder tel(String tel) {
                this.tel = tel;
                return this;
            }
            public SearchBuilder cell(String cell) {
                this.cell = cell;
                return this;
            }
            public SearchBuilder field(String field) {
                this.field = field;
                return this;
            }
            public SearchBuilder type(String type) {
                this.type = type;
                return this;
            }
            public SearchBuilder locationTag(String locationTag) {
                this.locationTag = locationTag;
                return this;
            }
            public SearchBuilder location(String location) {
                this.location = location;
                return this;
            }
            public SearchBuilder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }
            public SearchBuilder registerDate(Timestamp registerDate) {
                this.registerDate = registerDate;
                return this;
            }
            public SearchBuilder homePage(String homePage) {
                this.homePage = homePage;
                return this;
            }
            /**
             * For example, Search.builder().id(7).title("A").build() yields id 7 and title "A",
             * with every other field left null.
             */
            public Search build() {
                return new Search(id, isShow, imageUrl, title, tel, cell, field, type, locationTag, location, nickname,
                        registerDate, homePage);
            }
            /**
             * Prints every builder field, including tel and cell, and shows unset values as
             * "null".
             */
            @Override
            public String toString() {
                return "PartnerVO.Search.SearchBuilder(id=" + id + ", isShow=" + isShow + ", imageUrl=" + imageUrl
                        + ", title=" + title + ", tel=" + tel + ", cell=" + cell + ", field=" + field + ", type="
                        + type + ", locationTag=" + locationTag + ", location=" + location + ", nickname=" + nickname
                        + ", registerDate=" + registerDate + ", homePage=" + homePage + ")";
            }
        }
    }
    /**
     * Declares the same fields as Register but in a different order: title comes first and id sits
     * near the end. Positional calls to the two all-args constructors are therefore not
     * interchangeable.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @Builder
    public static class Update{
        private String title;//기관명
        private String tel;//대표전화
        private String cell;//휴대전화번호

        private String homePage;//홈페이지
        private String devOrProdArea;//개발 및 제공 가능지역

        private String location;//기존 주소
        private String postNumber;//우편번호
        private String detailLocation;//상세주소

        private String isShow;//노출여부
        private String type;//기관유형
        private String memberId;//회원Id

        private BigDecimal id;//IDENTIFY
        private String imageUrl;//이미지경로URL
    }
}
