/*
 * Namespace for two response shapes, Info and Life, as static nested classes; the outer
 * constructor throws, so only the nested types are ever created. Each is assembled through
 * builder(), chained setter-style calls and build(), which hands the values to the all-arguments
 * constructor. Getters and setters remain for later reads and changes. Neither nested type
 * overrides equals, hashCode or toString.
 */
package egovframework.openplatform.dto.admin;

public final class CategoryResponse {
    /**
     * Throws on any call, including reflective ones.
     */
    private CategoryResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    public static class Info {

        /**
         * Unlike the carousel DTOs, these fields are private, so only the accessors reach them.
         * type and number are primitive and default to 0 when the builder never sets them.
         */
        private int type;
        private int number;
        private String name;
        private String imageUrl;

        public static InfoBuilder builder() {
            return new InfoBuilder();
        }


        public int getType() {
            return this.type;
        }

        public int getNumber() {
            return this.number;
        }

        public String getName() {
            return this.name;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public void setType(final int type) {
            this.type = type;
        }

        public void setNumber(final int number) {
            this.number = number;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * The two int parameters come first, so swapping type and number compiles silently; the
         * builder's named calls avoid that.
         */
        public Info(final int type, final int number, final String name, final String imageUrl) {
            this.type = type;
            this.number = number;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        public static class InfoBuilder {
            private int type;
            private int number;
            private String name;
            private String imageUrl;

            InfoBuilder() {
            }

            public InfoBuilder type(final int type) {
                this.type = type;
                return this;
            }

            public InfoBuilder number(final int number) {
                this.number = number;
                return this;
            }

            public InfoBuilder name(final String name) {
                this.name = name;
                return this;
            }

            public InfoBuilder imageUrl(final String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            /**
             * Unset name and imageUrl arrive as null, and each call builds a new Info from the
             * builder's current values.
             */
            public Info build() {
                return new Info(this.type, this.number, this.name, this.imageUrl);
            }

            @Override
            public String toString() {
                return "CategoryResponse.Info.InfoBuilder(type=" + this.type + ", number=" + this.number + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ")";
            }
        }
    }

    public static class Life {
        /**
         * Boxed Long, so a Life built without calling id() holds null rather than 0.
         */
        private Long id;
        private String category;

        public static LifeBuilder builder() {
            return new LifeBuilder();
        }

        public Long getId() {
            return this.id;
        }

        public String getCategory() {
            return this.category;
        }

        public void setId(final Long id) {
            this.id = id;
        }

        public void setCategory(final String category) {
            this.category = category;
        }

        public Life(final Long id, final String category) {
            this.id = id;
            this.category = category;
        }

        /**
         * Outside this package, a LifeBuilder can only be obtained through Life.builder().
         */
        public static class LifeBuilder {
            private Long id;
            private String category;

            LifeBuilder() {
            }

            public LifeBuilder id(final Long id) {
                this.id = id;
                return this;
            }

            public LifeBuilder category(final String category) {
                this.category = category;
                return this;
            }

            public Life build() {
                return new Life(this.id, this.category);
            }

            @Override
            public String toString() {
                // Shows the pending builder values; a built Life has no matching toString.
                return "CategoryResponse.Life.LifeBuilder(id=" + this.id + ", category=" + this.category + ")";
            }
        }
    }
}
