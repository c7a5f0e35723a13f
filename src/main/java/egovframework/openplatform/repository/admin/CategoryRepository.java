package egovframework.openplatform.repository.admin;

import egovframework.openplatform.vo.admin.CategoryVO;
import egovframework.rte.psl.dataaccess.mapper.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for categories and life categories; most lookups take a type or a parent category id.
 */
@Mapper("categoryRepository")
public interface CategoryRepository {
    /** main_product */
    List<CategoryVO.Info> getCategoryList(BigDecimal type);
    /** 어드민 카테고리 전체 조회*/
    List<CategoryVO.All> getAllCategoryList(@Param("keyword") String keyword);
    /**
     * 어드민 카테고리 life_category_id로 가져오기
     * param categoryId*/
    List<CategoryVO.Life> getLifeCategoryList(BigDecimal categoryId);

    /**
     * life_category_id 어드민 정보 가져오기
     * */
    CategoryVO.Life getLifeCategoryListAndLifeCategoryId(@Param("id") BigDecimal id, @Param("lifeId")BigDecimal lifeId);

    /**
     * Resolves a category number to its id; null when there is no match.
     */
    BigDecimal getCategoryByCategoryNumber(String categoryNumber);

    /**
     * 어드민 카테고리 생성(행정직)
     * param lifeRegister*/
    void insertLifeCategory(CategoryVO.LifeRegister lifeRegister);

    /**
     * 어드민 카테고리 index 값 가져오기
     * */
    BigDecimal getLifeCategoryLastIndex(BigDecimal categoryId);

    /**
     * 어드민 카테고리 전체 가져오기(행정)
     * param id*/
    List<CategoryVO.LifeResponse> getAllLifeCategory(@Param("id") BigDecimal id);

    /**
     * 어드민 카테고리 전체 가져오기(디바이스)
     * param id*/
    List<CategoryVO.LifeResponse> getAllLifeCategoryDevice(@Param("id") BigDecimal id);

    /**
     * 생활행정 서비스의 디바이스 카테고리 명을 가지고 카테고리가 있는확인하고 id 가져오기
     * param categoryName*/
    BigDecimal findSubCategoryIdByCategoryName(@Param("categoryName") String categoryName);

    /**
     * 카테고리 생성 질문, 자격검증(이미지 포함)
     * param insert*/
    void insertCategoryByType(CategoryVO.Insert insert);

    /**
     * 카테고리 생성 지원디바이스_오픈소스(이미지 없는)
     * param notImage*/
    void insertCategoryByTypeNotImage(CategoryVO.NotImage notImage);

    /**
     * Highest id within the given type, used to derive the next id for that type.
     */
    BigDecimal getCategoryLastIndex(BigDecimal type);

    /**
     * 카테고리 수정(이미지 포함)
     * param insert*/
    void updateCategory(CategoryVO.Insert insert);

    /**
     * 카테고리 수정 지원디바이스_오픈소스(이미지 없는)
     * param notImage*/
    void updateCategoryNotImage(CategoryVO.NotImage notImage);

    /**
     * 카테고리 이미지 있는지 없는지 검사
     * param id,type*/
    String getCategoryImage(@Param("id") BigDecimal id, @Param("type") BigDecimal type);

    /**
     * Rows are keyed by both id and type, so both must match to delete.
     */
    void deleteCategory(@Param("id") BigDecimal id, @Param("type") BigDecimal type);

    /**
     * 어드민 디바이스 카테고리 수정이아니라 continue_category table의 category명 수정
     */
    void updateLifeCategroy(@Param("chagneCategoryName") String chagneCategoryName,@Param("categoryId") BigDecimal categoryId, @Param("subCategoryId") BigDecimal subCategoryId);

    /**
     * Looks up a life category by its name.
     */
    CategoryVO.LifeResponse getLifeCategoryByLifeCategoryName(@Param("categoryName") String categoryName);

    void deleteLifeCategory(@Param("categoryId") BigDecimal categoryId, @Param("id") BigDecimal id);

    /**
     * Category details by name, used to validate a category before use.
     */
    CategoryVO.ValidCategory getCategoryInfoByCategoryName(@Param("name") String name);
}
