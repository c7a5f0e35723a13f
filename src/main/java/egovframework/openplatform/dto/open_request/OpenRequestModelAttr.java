/*
 * Collects search, filter, sort and paging inputs: three category lists, a free-text query, order
 * and filter types, and the page number and size. The no-argument constructor with setters lets a
 * binder fill it field by field, while the eight-argument constructor sets all values at once.
 */
package egovframework.openplatform.dto.open_request;

import java.util.List;

public class OpenRequestModelAttr {
    /**
     * The category lists stay null when not supplied, which is distinct from an empty list; code
     * reading them must handle both.
     */
    List<String> category1;
    List<String> category2;
    List<String> category3;
    String query;
    String orderType;
    String filterType;
    /**
     * currentPage and pageSize default to 0 if never set, and nothing here rejects zero or
     * negative values.
     */
    int currentPage;
    int pageSize;

    public List<String> getCategory1() {
        return category1;
    }

    public List<String> getCategory2() {
        return category2;
    }

    public List<String> getCategory3() {
        return category3;
    }

    public String getQuery() {
        return query;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getFilterType() {
        return filterType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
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

    public void setQuery(String query) {
        this.query = query;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public OpenRequestModelAttr(List<String> category1, List<String> category2, List<String> category3, String query, String orderType, String filterType, int currentPage, int pageSize) {
        this.category1 = category1;
        this.category2 = category2;
        this.category3 = category3;
        this.query = query;
        this.orderType = orderType;
        this.filterType = filterType;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public OpenRequestModelAttr() {
    }
}
