/*
 * Groups the reply shapes for free articles under a holder class that cannot be created. Detail
 * carries one article in full, with its text, a list of image strings and attached file entries;
 * Category is a lighter row with file and view counts instead of content; Info wraps a list of
 * Category rows with a total count. All three get a Lombok builder and an all-fields constructor
 * and none has a no-argument constructor, so instances come from the builder or that constructor
 * and can then be changed through setters.
 */
package egovframework.openplatform.dto.admin.article;

import egovframework.openplatform.vo.assist_device.OpenPlatformAssistDeviceVO;
import lombok.AllArgsConstructor;
import lombok.Builder;

import java.util.List;

public final class FreeArticleResponse {

    private FreeArticleResponse() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @Builder
    @AllArgsConstructor
    public static class Detail {

        private int id;

        private String isShow;

        private String nickname;

        private String title;

        private String content;

        /**
         * Both lists are kept by reference: the setter stores and the getter returns the same list
         * object, so later changes the caller makes to that list show through this object.
         */
        private List<String> imageList;

        /**
         * The element type is the nested FileResponse class from the assist device value object
         * package, so this shape depends on that class.
         */
        private List<OpenPlatformAssistDeviceVO.FileResponse> fileList;

        private String type;

        public int getId() {
            return this.id;
        }

        public String getIsShow() {
            return this.isShow;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getTitle() {
            return this.title;
        }

        public String getContent() {
            return this.content;
        }

        public List<String> getImageList() {
            return this.imageList;
        }

        public List<OpenPlatformAssistDeviceVO.FileResponse> getFileList() {
            return this.fileList;
        }

        public String getType() {
            return this.type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setFileList(List<OpenPlatformAssistDeviceVO.FileResponse> fileList) {
            this.fileList = fileList;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Builder
    @AllArgsConstructor
    public static class Category {

        private int id;

        private String isShow;

        private String title;

        /**
         * Held as text and passed through unparsed; its format is whatever the producer supplies.
         */
        private String registerDate;

        private String nickname;

        /**
         * Plain ints default to 0 when the builder omits them, so a missing count reads as zero
         * rather than absent; the same holds for viewCount.
         */
        private int fileCount;

        private int viewCount;

        public int getId() {
            return this.id;
        }

        public String getIsShow() {
            return this.isShow;
        }

        public String getTitle() {
            return this.title;
        }

        public String getRegisterDate() {
            return this.registerDate;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getFileCount() {
            return this.fileCount;
        }

        public int getViewCount() {
            return this.viewCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFileCount(int fileCount) {
            this.fileCount = fileCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }

    @Builder
    @AllArgsConstructor
    public static class Info {

        /**
         * Set independently of articleList, so nothing here keeps it equal to the list's size; a
         * caller can report 120 in total while listing 10 rows.
         */
        private int totalSize;

        private List<Category> articleList;

        public int getTotalSize() {
            return this.totalSize;
        }

        public List<Category> getArticleList() {
            return this.articleList;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public void setArticleList(List<Category> articleList) {
            this.articleList = articleList;
        }
    }
}
