package egovframework.openplatform.dto.admin;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Holder for the admin category request bodies; only the nested classes are instantiated, each
 * bound from JSON. type is the category level (1 to 3; level 3 carries an image).
 */
public final class CategoryRequest {

    /**
     * Throws so that even reflection can't create the holder.
     */
    private CategoryRequest() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * A life sub-category under the category whose number is given in category.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Register {
        @NotBlank
        private String category;

        @NotBlank
        private String name;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CategoryRegister {
        /**
         * Only null is rejected; nothing here keeps type within 1 to 3.
         */
        @NotNull
        private Long type;

        @NotBlank
        private String name;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Update {
        @NotNull
        private Long id;

        @NotNull
        private Long type;

        @NotBlank
        private String name;
    }

    /**
     * The misspelled class name is the one the callers use.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Delte {
        @NotNull
        private Long id;

        @NotNull
        private Long type;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LifeUpdate {
        @NotBlank
        private String subCategoryName;

        @NotBlank
        private String changeCategoryName;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LifeDelete {
        /**
         * Unlike the other bodies, neither id is validated, so either may arrive null.
         */
        private Long categoryId;

        private Long subCategoryId;
    }
}
