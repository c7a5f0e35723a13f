package egovframework.openplatform.common;

import java.io.File;

/* 기본 설정에 따라 Data 폴더 아래에 images, file이 저장되고 url:at_rd/images 이런식으로 웹서버를 통해 접근할 수 있습니다. */
public enum PathUrl {

    /**
     * The first argument is relative to getBasePath(); the second is the public URL prefix, and is
     * null for entries not served by URL.
     */
    DETAIL_TASK_IMAGE_PATH("images/detailTask", "https://files.example/at_rd/images/detailTask/"),
    DEVICE_IMAGE_PATH("images/assistDevice", "https://files.example/at_rd/images/assistDevice/"),
    DEVICE_FILE_PATH("file/assistDevice", null),
    OPEN_DEVICE_IMAGE_PATH("images/device", "https://files.example/at_rd/images/device/"),
    USER_IMAGE_PATH("images/user", "https://files.example/at_rd/images/user/"),
    BANNER_IMAGE_PATH("images/banner", "https://files.example/at_rd/images/banner/"),
    CAROUSEL_IMAGE_PATH("images/carousel", "https://files.example/at_rd/images/carousel/"),
    CATEGORY_IMAGE_PATH("images/category", "https://files.example/at_rd/images/category/"),
    IDEA_IMAGE_PATH("images/openrequest", "https://files.example/at_rd/images/openrequest/"),
    IDEA_FILE_PATH("file/openrequest", null),
    ARTICLE_IMAGE_PATH("images/article", "https://files.example/at_rd/images/article/"),
    ARTICLE_FILE_PATH("file/article", null),
    PARTNER_IMAGE_PATH("images/parthner", "https://files.example/at_rd/images/parthner/"),
    TMP_IMAGE_PATH("images/tmp", "https://files.example/at_rd/images/tmp/"),
    MESSAGE_IMAGE_PATH("images/message", "https://files.example/at_rd/images/message/");

    // 환경별 기본 경로
    // 운영환경: /data1/data_upload/nrc/upload/atrd/upload/
    // 로컬환경: 사용자 홈 디렉토리/openplatform-uploads/
    private static final String PRODUCTION_BASE_PATH = "/data1/data_upload/nrc/upload/atrd/upload/";
    /**
     * Read once at class load, so a later change to user.home has no effect.
     */
    private static final String LOCAL_BASE_PATH = System.getProperty("user.home") + "/openplatform-uploads/";

    // 로컬환경 여부 판단 (운영서버 경로 존재 여부로 판단)
    private static boolean isLocalEnvironment() {
        File prodPath = new File(PRODUCTION_BASE_PATH);
        return !prodPath.exists();
    }

    // 현재 환경에 맞는 기본 경로 반환
    public static String getBasePath() {
        return isLocalEnvironment() ? LOCAL_BASE_PATH : PRODUCTION_BASE_PATH;
    }

    // 절대 경로 반환 (환경에 따라 자동 선택)
    public String getUpload() {
        // Base paths end with '/', and relative paths have no leading slash, so plain
        // concatenation gives a valid path.
        String fullPath = getBasePath() + relativePath;
        File dir = new File(fullPath);
        if (!dir.exists()) {
            // The mkdirs result is ignored; if creation fails, the path is still returned and the
            // failure only shows when a write is attempted.
            dir.mkdirs();  // 폴더가 없으면 생성
        }
        return fullPath;
    }

    // 상대 경로
    final String relativePath;
    final String path;

    public String getRelativePath() {
        return this.relativePath;
    }

    public String getPath() {
        return this.path;
    }

    PathUrl(String relativePath, String path) {
        this.relativePath = relativePath;
        this.path = path;
    }

}
