/*
 * Groups three response shapes for carousel data as static nested classes. Info describes a single
 * image entry, Result pairs a count with a list of Info, and Category describes an entry that also
 * carries link settings and text content. The outer class only serves as a namespace, and its
 * constructor throws. Each nested type is built through its static builder(): chained setter-style
 * calls collect values, and build() passes them positionally to the all-arguments constructor.
 * None of the nested types overrides equals or hashCode, so instances compare by identity.
 */
package egovframework.openplatform.dto.admin;

import java.util.List;

public final class CarouselResponse {

    /**
     * Private and throwing, so the outer class is never instantiated, not even through reflection.
     */
    private CarouselResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Package-access fields hold the data, and nothing here validates them; any of them may be
     * null.
     */
    public static class Info {
        String imageUrl;
        String title;
        /**
         * startAt and endAt are plain Strings. No date format is enforced, and nothing checks that
         * startAt comes before endAt.
         */
        String startAt;
        String endAt;
        String isUse;
        /**
         * Boxed types, so arrangement and id stay null rather than 0 when the builder never sets
         * them.
         */
        Integer arrangement;
        Long id;
        String imageExplanation;

        /**
         * InfoBuilder's constructor is package-private, so code in other packages gets a builder
         * only through this method.
         */
        public static InfoBuilder builder() {
            return new InfoBuilder();
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getStartAt() {
            return this.startAt;
        }

        public String getEndAt() {
            return this.endAt;
        }

        public String getIsUse() {
            return this.isUse;
        }

        public Integer getArrangement() {
            return this.arrangement;
        }

        public Long getId() {
            return this.id;
        }

        public String getImageExplanation() {
            return this.imageExplanation;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setStartAt(final String startAt) {
            this.startAt = startAt;
        }

        public void setEndAt(final String endAt) {
            this.endAt = endAt;
        }

        public void setIsUse(final String isUse) {
            this.isUse = isUse;
        }

        public void setArrangement(final Integer arrangement) {
            this.arrangement = arrangement;
        }

        public void setId(final Long id) {
            this.id = id;
        }

        public void setImageExplanation(final String imageExplanation) {
            this.imageExplanation = imageExplanation;
        }

        /**
         * Several String parameters follow each other here (title, startAt, endAt, isUse), so
         * swapped arguments still compile; the builder's named methods avoid that risk.
         */
        public Info(final String imageUrl, final String title, final String startAt, final String endAt, final String isUse, final Integer arrangement, final Long id, final String imageExplanation) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isUse = isUse;
            this.arrangement = arrangement;
            this.id = id;
            this.imageExplanation = imageExplanation;
        }

        /**
         * Each setter-style method stores its value and returns the same builder so calls chain. A
         * builder can be reused, and each build() call makes a new Info from the values currently
         * held.
         */
        public static class InfoBuilder {
            private String imageUrl;
            private String title;
            private String startAt;
            private String endAt;
            private String isUse;
            private Integer arrangement;
            private Long id;
            private String imageExplanation;

            InfoBuilder() {
            }

            public InfoBuilder imageUrl(final String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public InfoBuilder title(final String title) {
                this.title = title;
                return this;
            }

            public InfoBuilder startAt(final String startAt) {
                this.startAt = startAt;
                return this;
            }

            public InfoBuilder endAt(final String endAt) {
                this.endAt = endAt;
                return this;
            }

            public InfoBuilder isUse(final String isUse) {
                this.isUse = isUse;
                return this;
            }

            public InfoBuilder arrangement(final Integer arrangement) {
                this.arrangement = arrangement;
                return this;
            }

            public InfoBuilder id(final Long id) {
                this.id = id;
                return this;
            }

            public InfoBuilder imageExplanation(final String imageExplanation) {
                this.imageExplanation = imageExplanation;
                return this;
            }

            /**
             * Argument order must match the Info constructor exactly, so adding a field means
             * changing both places.
             */
            public Info build() {
                return new Info(this.imageUrl, this.title, this.startAt, this.endAt, this.isUse, this.arrangement, this.id, this.imageExplanation);
            }

            @Override
            public String toString() {
                // Describes the builder's pending values, not a built Info; Info itself keeps
                // Object's toString.
                return "CarouselResponse.Info.InfoBuilder(imageUrl=" + this.imageUrl + ", title=" + this.title + ", startAt=" + this.startAt + ", endAt=" + this.endAt + ", isUse=" + this.isUse + ", arrangement=" + this.arrangement + ", id=" + this.id + ", imageExplanation=" + this.imageExplanation + ")";
            }
        }
    }

    /**
     * totalSize is stored as given and never computed from carousellist. A Result can therefore
     * hold 3 items with totalSize 40, or an empty list with totalSize 0.
     */
    public static class Result {
        /**
         * Primitive, so a Result whose builder never called totalSize() holds 0.
         */
        int totalSize;
        /**
         * Holds whatever list reference it receives, so later changes to that list show through
         * getCarousellist.
         */
        List<Info> carousellist;

        public static ResultBuilder builder() {
            return new ResultBuilder();
        }

        public int getTotalSize() {
            return this.totalSize;
        }

        /**
         * Returns the held list itself, so callers can change the Result's contents through it.
         */
        public List<Info> getCarousellist() {
            return this.carousellist;
        }

        public void setTotalSize(final int totalSize) {
            this.totalSize = totalSize;
        }

        public void setCarousellist(final List<Info> carousellist) {
            this.carousellist = carousellist;
        }

        public Result(final int totalSize, final List<Info> carousellist) {
            this.totalSize = totalSize;
            this.carousellist = carousellist;
        }

        public static class ResultBuilder {
            private int totalSize;
            private List<Info> carousellist;

            ResultBuilder() {
            }

            public ResultBuilder totalSize(final int totalSize) {
                this.totalSize = totalSize;
                return this;
            }

            public ResultBuilder carousellist(final List<Info> carousellist) {
                // Keeps the given reference as is, with no copy and no null check.
                this.carousellist = carousellist;
                return this;
            }

            /**
             * An unset carousellist stays null rather than becoming an empty list, so callers that
             * iterate it need a null check.
             */
            public Result build() {
                return new Result(this.totalSize, this.carousellist);
            }

            @Override
            public String toString() {
                // Prints the list through its own toString. Because Info does not override
                // toString, each element appears as its class name and hash code.
                return "CarouselResponse.Result.ResultBuilder(totalSize=" + this.totalSize + ", carousellist=" + this.carousellist + ")";
            }
        }
    }

    /**
     * Like Info, but with link settings (linkUrl, isLink, isBlanck) and content in place of
     * arrangement. Every value except the boxed id is a String, and none is checked or converted.
     */
    public static class Category {
        String linkUrl;
        String isLink;
        /**
         * The accessor names getIsBlanck and setIsBlanck and the builder method follow this
         * spelling, so a rename must change all of them together.
         */
        String isBlanck;
        String imageUrl;
        String title;
        String startAt;
        String endAt;
        String isUse;
        Long id;
        String content;
        String imageExplanation;

        /**
         * CategoryBuilder's constructor is package-private, so code elsewhere builds through this
         * method or the public constructor.
         */
        public static CategoryBuilder builder() {
            return new CategoryBuilder();
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public String getIsLink() {
            return this.isLink;
        }

        public String getIsBlanck() {
            return this.isBlanck;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getStartAt() {
            return this.startAt;
        }

        public String getEndAt() {
            return this.endAt;
        }

        public String getIsUse() {
            return this.isUse;
        }

        public Long getId() {
            return this.id;
        }

        public String getContent() {
            return this.content;
        }

        public String getImageExplanation() {
            return this.imageExplanation;
        }

        public void setLinkUrl(final String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setIsLink(final String isLink) {
            this.isLink = isLink;
        }

        public void setIsBlanck(final String isBlanck) {
            this.isBlanck = isBlanck;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setStartAt(final String startAt) {
            this.startAt = startAt;
        }

        public void setEndAt(final String endAt) {
            this.endAt = endAt;
        }

        public void setIsUse(final String isUse) {
            this.isUse = isUse;
        }

        public void setId(final Long id) {
            this.id = id;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        public void setImageExplanation(final String imageExplanation) {
            this.imageExplanation = imageExplanation;
        }

        /**
         * Eleven parameters, nine of them String, in the order CategoryBuilder.build passes them;
         * keep the two in step on any change.
         */
        public Category(final String linkUrl, final String isLink, final String isBlanck, final String imageUrl, final String title, final String startAt, final String endAt, final String isUse, final Long id, final String content, final String imageExplanation) {
            this.linkUrl = linkUrl;
            this.isLink = isLink;
            this.isBlanck = isBlanck;
            this.imageUrl = imageUrl;
            this.title = title;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isUse = isUse;
            this.id = id;
            this.content = content;
            this.imageExplanation = imageExplanation;
        }

        /**
         * Fields start null, and any not set before build() reach the Category as null.
         */
        public static class CategoryBuilder {
            private String linkUrl;
            private String isLink;
            private String isBlanck;
            private String imageUrl;
            private String title;
            private String startAt;
            private String endAt;
            private String isUse;
            private Long id;
            private String content;
            private String imageExplanation;

            CategoryBuilder() {
            }

            public CategoryBuilder linkUrl(final String linkUrl) {
                this.linkUrl = linkUrl;
                return this;
            }

            public CategoryBuilder isLink(final String isLink) {
                this.isLink = isLink;
                return this;
            }

            public CategoryBuilder isBlanck(final String isBlanck) {
                this.isBlanck = isBlanck;
                return this;
            }

            public CategoryBuilder imageUrl(final String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public CategoryBuilder title(final String title) {
                this.title = title;
                return this;
            }

            public CategoryBuilder startAt(final String startAt) {
                this.startAt = startAt;
                return this;
            }

            public CategoryBuilder endAt(final String endAt) {
                this.endAt = endAt;
                return this;
            }

            public CategoryBuilder isUse(final String isUse) {
                this.isUse = isUse;
                return this;
            }

            public CategoryBuilder id(final Long id) {
                this.id = id;
                return this;
            }

            public CategoryBuilder content(final String content) {
                this.content = content;
                return this;
            }

            public CategoryBuilder imageExplanation(final String imageExplanation) {
                this.imageExplanation = imageExplanation;
                return this;
            }

            /**
             * Each call creates a fresh Category; the builder keeps its values for later calls.
             */
            public Category build() {
                return new Category(this.linkUrl, this.isLink, this.isBlanck, this.imageUrl, this.title, this.startAt, this.endAt, this.isUse, this.id, this.content, this.imageExplanation);
            }

            @Override
            public String toString() {
                return "CarouselResponse.Category.CategoryBuilder(linkUrl=" + this.linkUrl + ", isLink=" + this.isLink + ", isBlanck=" + this.isBlanck + ", imageUrl=" + this.imageUrl + ", title=" + this.title + ", startAt=" + this.startAt + ", endAt=" + this.endAt + ", isUse=" + this.isUse + ", id=" + this.id + ", content=" + this.content + ", imageExplanation=" + this.imageExplanation + ")";
            }
        }
    }
}
