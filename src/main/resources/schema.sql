-- Tables of the open platform, created where missing at every start; seed rows are inserted once.

-- ==== Members and admin accounts ====

CREATE TABLE IF NOT EXISTS MEMBER (
    MEMBER_ID      VARCHAR(100) NOT NULL PRIMARY KEY,
    PASSWORD       VARCHAR(200),
    SNS_GBN        VARCHAR(20),
    NICKNAME       VARCHAR(100),
    ETC01          VARCHAR(100),
    HASHTAG        VARCHAR(1000),
    OPEN_PROFILE   TEXT,
    MEMBER_ROLE    VARCHAR(20),
    IMAGE_URL      VARCHAR(500),
    TOKEN          VARCHAR(1000),
    POSITION       VARCHAR(100),
    CALL_NUMBER    VARCHAR(50),
    PHONE_NUMBER   VARCHAR(50),
    EMAIL          VARCHAR(200),
    ASSIGNED_TASK  VARCHAR(500),
    DELETE_YN      CHAR(1) DEFAULT 'N',
    IS_SHOW        CHAR(1) DEFAULT 'Y',
    EDIT_MEMBER_ID VARCHAR(100),
    LAST_LOGIN_DATE DATETIME(3),
    LOGIN_COUNT    INT NOT NULL DEFAULT 0,
    REG_DT         DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE  DATETIME
);

-- The admin API answers only to these addresses (ValidIpFilter).
CREATE TABLE IF NOT EXISTS ALLOW_IP (
    ID            BIGINT NOT NULL PRIMARY KEY,
    IP            VARCHAR(100),
    USE_IT        VARCHAR(10),
    MEMBER_ID     VARCHAR(100),
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP
);

INSERT IGNORE INTO ALLOW_IP (ID, IP, USE_IT, MEMBER_ID) VALUES (1, '127.0.0.1', 'Y', 'root'), (2, '0:0:0:0:0:0:0:1', 'Y', 'root');

-- ==== Attachments (every part's files) ====

CREATE TABLE IF NOT EXISTS ATTACH (
    ID            BIGINT NOT NULL PRIMARY KEY,
    UUID          VARCHAR(500),
    FILE_NAME     VARCHAR(500),
    YEAR          VARCHAR(4),
    MONTH         VARCHAR(2),
    ORDER_SEQ     INT,
    TABLE_NAME    VARCHAR(50),
    TABLE_SEQ     BIGINT,
    MEMBER_ID     VARCHAR(100),
    NICKNAME      VARCHAR(100),
    VIEW_COUNT    INT DEFAULT 0,
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- One row per download, with its purpose (DIRECT, EDUCATION, STUDY, SERVICE, ETC) for the dashboard.
CREATE TABLE IF NOT EXISTS ATTACH_LOG (
    ID               BIGINT AUTO_INCREMENT PRIMARY KEY,
    ATTACH_ID        BIGINT,
    MEMBER_ID        VARCHAR(100),
    UUID             VARCHAR(500),
    PURPOSE          VARCHAR(20),
    OPEN_PLATFORM_ID BIGINT,
    REGISTER_DATE    DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- ==== Alarms (chat and board) ====

CREATE TABLE IF NOT EXISTS ALARM (
    ID                BIGINT AUTO_INCREMENT PRIMARY KEY,
    RECEIVE_MEMBER_ID VARCHAR(100),
    SEND_MEMBER_ID    VARCHAR(100),
    SEND_MEMBER_NAME  VARCHAR(100),
    TITLE             VARCHAR(500),
    TABLE_NAME        VARCHAR(50),
    TABLE_SEQ         BIGINT,
    CONTENT           TEXT,
    REGISTER_DATE     DATETIME(3) DEFAULT CURRENT_TIMESTAMP(3)
);

-- ==== Comments, their images and likes (boards, ideas, devices) ====

-- TABLE_NAME is the owner table (MC_ARTICLE, OPEN_PAGE_REQUEST), TABLE_ID the owner row;
-- DEPTH 1 is a comment, DEPTH 2 a reply to PARENT_COMMENT_ID.
CREATE TABLE IF NOT EXISTS COMMENTS (
    ID                BIGINT NOT NULL PRIMARY KEY,
    PARENT_COMMENT_ID BIGINT DEFAULT 0,
    DEPTH             INT,
    DEPTH_ORDER       INT,
    TABLE_NAME        VARCHAR(50),
    TABLE_ID          BIGINT,
    CONTENT           TEXT,
    MEMBER_ID         VARCHAR(100),
    REGISTER_DATE     DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE     DATETIME
);

CREATE TABLE IF NOT EXISTS COMMENT_IMAGE (
    ID         BIGINT AUTO_INCREMENT PRIMARY KEY,
    COMMENT_ID BIGINT,
    IMAGE_URL  VARCHAR(500)
);

-- Likes and saves: GUBUN is LIKE or STORAGE; TABLE_NAME the liked table (COMMENTS, OPEN_PAGE_REQUEST,
-- OPEN_PLATFORM, OPEN_PLATFORM_REVIEW), TABLE_ID its row.
CREATE TABLE IF NOT EXISTS LIKES (
    ID            BIGINT NOT NULL PRIMARY KEY,
    GUBUN         VARCHAR(10),
    TABLE_NAME    VARCHAR(50),
    TABLE_ID      BIGINT,
    MEMBER_ID     VARCHAR(100),
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- ==== Images of articles, devices, sub-manuals and reviews ====

-- TABLE_NAME is MC_ARTICLE, OPEN_PLATFORM, OPEN_PLATFORM_MANUAL or REVIEW; TARGET_ID the owner row.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_IMAGE (
    ID            BIGINT AUTO_INCREMENT PRIMARY KEY,
    TARGET_ID     BIGINT,
    TABLE_NAME    VARCHAR(50),
    IMAGE_URL     VARCHAR(500),
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- ==== Categories ====

-- Categories by TYPE (1, 2, 3; type 3 are the life situations, with an image); ID counts within a type.
CREATE TABLE IF NOT EXISTS CATEGORY (
    ID        BIGINT NOT NULL,
    TYPE      INT NOT NULL,
    NAME      VARCHAR(200),
    IMAGE_URL VARCHAR(500),
    PRIMARY KEY (ID, TYPE)
);

-- Sub-categories of a life-situation category (CATEGORY_ID); ID counts within the parent.
CREATE TABLE IF NOT EXISTS LIFE_CATEGORY (
    ID          BIGINT NOT NULL,
    CATEGORY_ID BIGINT NOT NULL,
    NAME        VARCHAR(200),
    PRIMARY KEY (CATEGORY_ID, ID)
);

-- ==== Menus and the slang list (admin settings) ====

-- One row per top-level menu of the front end (RouteForwardingController); the admin shows or hides each.
CREATE TABLE IF NOT EXISTS MENU (
    ID            BIGINT NOT NULL PRIMARY KEY,
    MENU_NAME     VARCHAR(100) NOT NULL,
    IS_SHOW       CHAR(1) NOT NULL DEFAULT 'Y',
    MEMBER_ID     VARCHAR(100),
    MODIFIED_DATE DATETIME
);

INSERT IGNORE INTO MENU (ID, MENU_NAME, IS_SHOW) VALUES
    (1, 'Notice', 'Y'), (2, 'Qna', 'Y'), (3, 'Reference', 'Y'), (4, 'NoticeBord', 'Y'),
    (5, 'Idea', 'Y'), (6, 'AsisDevice', 'Y'), (7, 'Corperation', 'Y'), (8, 'OpenMan', 'Y'),
    (9, 'Production', 'Y'), (10, 'Business', 'Y'), (11, 'Brand', 'Y'), (12, 'Operation', 'Y');

-- The banned words, kept as one comma-separated string in a single row.
CREATE TABLE IF NOT EXISTS SLANG (
    ID            BIGINT NOT NULL PRIMARY KEY,
    KEYWORD       TEXT NOT NULL,
    MEMBER_ID     VARCHAR(100),
    MODIFIED_DATE DATETIME
);

INSERT IGNORE INTO SLANG (ID, KEYWORD) VALUES (1, '바보,멍청이,병신,씨발,개새끼');

-- ==== Carousels and banners (admin) ====

CREATE TABLE IF NOT EXISTS ASSIST_DEVICE_CAROUSEL (
    ID                BIGINT NOT NULL PRIMARY KEY,
    TITLE             VARCHAR(500),
    CONTENTS          TEXT,
    LINK_YN           VARCHAR(10),
    LINK_TARGET       VARCHAR(10),
    LINK_URL          VARCHAR(1000),
    IMAGE_URL         VARCHAR(500),
    IMAGE_EXPLANATION VARCHAR(1000),
    START_DATE        DATETIME,
    END_DATE          DATETIME,
    IS_USE            VARCHAR(10),
    ORDER_SEQ         INT,
    MEMBER_ID         VARCHAR(100),
    EDIT_MEMBER_ID    VARCHAR(100),
    REGISTER_DATE     DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE     DATETIME
);

-- Bottom rolling banners
CREATE TABLE IF NOT EXISTS BANNER_CAROUSEL (
    ID                BIGINT NOT NULL PRIMARY KEY,
    TITLE             VARCHAR(500),
    LINK_YN           VARCHAR(10),
    LINK_TARGET       VARCHAR(10),
    LINK_URL          VARCHAR(1000),
    IMAGE_URL         VARCHAR(500),
    IMAGE_EXPLANATION VARCHAR(1000),
    START_DATE        DATETIME,
    END_DATE          DATETIME,
    IS_USE            VARCHAR(10),
    ORDER_SEQ         INT,
    MEMBER_ID         VARCHAR(100),
    EDIT_MEMBER_ID    VARCHAR(100),
    REGISTER_DATE     DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE     DATETIME
);

CREATE TABLE IF NOT EXISTS PARTNER_BANNER (
    ID                BIGINT NOT NULL PRIMARY KEY,
    TITLE             VARCHAR(500),
    LINK_YN           VARCHAR(10),
    LINK_TARGET       VARCHAR(10),
    LINK_URL          VARCHAR(1000),
    IMAGE_URL         VARCHAR(500),
    IMAGE_EXPLANATION VARCHAR(1000),
    START_DATE        DATETIME,
    END_DATE          DATETIME,
    IS_USE            VARCHAR(10),
    ORDER_SEQ         INT,
    MEMBER_ID         VARCHAR(100),
    EDIT_MEMBER_ID    VARCHAR(100),
    REGISTER_DATE     DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE     DATETIME
);

-- ==== Partner organisations and maker-space devices ====

-- LOCATION is POST_NUMBER + ' ' + DETAIL_LOCATION; the region tag is read from it (PartnerRepository.xml).
CREATE TABLE IF NOT EXISTS PARTNER (
    ID               BIGINT NOT NULL PRIMARY KEY,
    TITLE            VARCHAR(500),
    TEL              VARCHAR(50),
    CELL             VARCHAR(50),
    HOME_PAGE        VARCHAR(1000),
    DEV_OR_PROD_AREA VARCHAR(500),
    LOCATION         VARCHAR(1000),
    POST_NUMBER      VARCHAR(500),
    DETAIL_LOCATION  VARCHAR(500),
    TYPE             VARCHAR(50),
    IS_SHOW          VARCHAR(10),
    IMAGE_URL        VARCHAR(500),
    MEMBER_ID        VARCHAR(100),
    EDIT_MEMBER_ID   VARCHAR(100),
    REGISTER_DATE    DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE    DATETIME
);

-- DEVICE_TYPE is a code "001".."010" (OpenPlatformDeviceType).
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_DEVICE (
    ID             BIGINT NOT NULL PRIMARY KEY,
    DEVICE_TYPE    VARCHAR(3),
    DEVICE_NAME    VARCHAR(500),
    MANUFACTURER   VARCHAR(500),
    HAVE_COUNT     INT,
    SPECIAL_NOTE   TEXT,
    DETAIL_CONTENT TEXT,
    IMAGE_URL      VARCHAR(500),
    IS_SHOW        VARCHAR(10),
    MEMBER_ID      VARCHAR(100),
    EDIT_MEMBER_ID VARCHAR(100),
    REGISTER_DATE  DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE  DATETIME
);

-- ==== Business introduction ====

CREATE TABLE IF NOT EXISTS BUSINESS_HISTORY (
    ID             BIGINT NOT NULL PRIMARY KEY,
    YEAR           INT,
    MEMBER_ID      VARCHAR(100),
    EDIT_MEMBER_ID VARCHAR(100),
    REGISTER_DATE  DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE  DATETIME
);

CREATE TABLE IF NOT EXISTS HISTORY_DETAIL (
    DETAIL_ID  BIGINT NOT NULL PRIMARY KEY,
    HISTORY_ID BIGINT NOT NULL,
    MONTH      INT,
    CONTENT    TEXT
);

CREATE TABLE IF NOT EXISTS DEPT_CONTACT (
    ID             BIGINT NOT NULL PRIMARY KEY,
    POSITION       VARCHAR(100),
    NAME           VARCHAR(100),
    DEPARTMENT     VARCHAR(200),
    TEL            VARCHAR(50),
    MEMBER_ID      VARCHAR(100),
    EDIT_MEMBER_ID VARCHAR(100),
    REGISTER_DATE  DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE  DATETIME
);

-- Detail tasks of the operation process
CREATE TABLE IF NOT EXISTS DETAILTASK (
    ID             BIGINT NOT NULL PRIMARY KEY,
    TASK_NAME      VARCHAR(500),
    TASK_CONTENT   TEXT,
    IMAGE_URL      VARCHAR(500),
    MEMBER_ID      VARCHAR(100),
    EDIT_MEMBER_ID VARCHAR(100),
    REGISTER_DATE  DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE  DATETIME
);

-- The single business-partner image; the code only updates it, and it has no image until the first upload.
CREATE TABLE IF NOT EXISTS BUSINESS_PARTNER_IMAGE (
    ID        INT NOT NULL PRIMARY KEY,
    IMAGE_URL VARCHAR(500)
);

INSERT IGNORE INTO BUSINESS_PARTNER_IMAGE (ID, IMAGE_URL) VALUES (1, NULL);

-- One image per business-track category, keyed by the {category} of /admin/introduce/updateCategoryImage; the code only updates them.
CREATE TABLE IF NOT EXISTS PRE_TRACK (
    CATEGORY  VARCHAR(50) NOT NULL PRIMARY KEY,
    IMAGE_URL VARCHAR(500)
);

INSERT IGNORE INTO PRE_TRACK (CATEGORY, IMAGE_URL) VALUES ('1', NULL), ('2', NULL), ('3', NULL);

-- ==== Boards and FAQ ====

-- Articles of every board (BOARD_SEQ; the free board is 3). TYPE is the board's own kind
-- (NOTICE, CONTEST, EDU, CONSULT; QNA, INFORMATION, ETC, RECRUIT). MEMBER_NM is the author's
-- nickname when written.
CREATE TABLE IF NOT EXISTS MC_ARTICLE (
    ID            BIGINT NOT NULL PRIMARY KEY,
    BOARD_SEQ     INT NOT NULL,
    TYPE          VARCHAR(20),
    TITLE         VARCHAR(500),
    CONTENT       LONGTEXT,
    IP            VARCHAR(200),
    MEMBER_ID     VARCHAR(100),
    MEMBER_NM     VARCHAR(100),
    IS_SHOW       CHAR(1) DEFAULT 'Y',
    VIEW_COUNT    INT DEFAULT 0,
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE DATETIME,
    INDEX (BOARD_SEQ)
);

-- An article's attachments beside their ATTACH rows: FILE_URL is the stored file's absolute path,
-- FILE_NAME the original name.
CREATE TABLE IF NOT EXISTS MC_ARTICLE_FILE (
    ID         BIGINT AUTO_INCREMENT PRIMARY KEY,
    ARTICLE_ID BIGINT NOT NULL,
    ATTACH_ID  BIGINT,
    FILE_URL   VARCHAR(500),
    FILE_NAME  VARCHAR(500),
    FILE_SIZE  BIGINT,
    INDEX (ARTICLE_ID)
);

CREATE TABLE IF NOT EXISTS FAQ (
    ID            BIGINT NOT NULL PRIMARY KEY,
    TITLE         VARCHAR(500),
    CONTENT       TEXT,
    MEMBER_ID     VARCHAR(100),
    IS_SHOW       CHAR(1) DEFAULT 'Y',
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE DATETIME
);

-- ==== Ideas (open requests) ====

-- DELETE_YN 'Y' marks a member's one draft (deletes are physical). CATEGORY1..3 hold comma-separated
-- codes ("001,0012"); DEVICE_ID the comma-separated devices an IMPROVE idea starts from (NULL for a
-- NEW idea), DEV_DEVICE_ID the devices made from the idea. CONTENT is the one text field of ideas
-- kept from the older board format (read by /openrequest/exist/{id}).
CREATE TABLE IF NOT EXISTS OPEN_PAGE_REQUEST (
    ID                 BIGINT NOT NULL PRIMARY KEY,
    MEMBER_ID          VARCHAR(100),
    TYPE               VARCHAR(20),
    CATEGORY1          VARCHAR(500),
    CATEGORY2          VARCHAR(500),
    CATEGORY3          VARCHAR(500),
    TITLE              VARCHAR(500),
    CONTENT            LONGTEXT,
    FOR_USE            TEXT,
    PURPOSE_OF_USE     TEXT,
    INCONVENIENCE      TEXT,
    HOW_USE            TEXT,
    PRODUCE_USE        TEXT,
    ETC_POINT          TEXT,
    IS_AUTOMATIC       VARCHAR(20),
    PREFERRED_DESGIN   TEXT,
    PERISTALSIS_DEVICE TEXT,
    VIDEO_LINK         TEXT,
    EXPLANATION_LINK   TEXT,
    KAKAO_LINK         VARCHAR(500),
    DEVICE_ID          VARCHAR(500),
    DEV_DEVICE_ID      VARCHAR(500),
    STATUS             VARCHAR(20),
    CODE               VARCHAR(20),
    DELETE_YN          CHAR(1) DEFAULT 'N',
    IS_SHOW            CHAR(1) DEFAULT 'Y',
    EDIT_MEMBER_ID     VARCHAR(100),
    REGISTER_DATE      DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE      DATETIME
);

CREATE TABLE IF NOT EXISTS OPEN_PAGE_REQUEST_IMAGE (
    ID                   BIGINT AUTO_INCREMENT PRIMARY KEY,
    OPEN_PAGE_REQUEST_ID BIGINT,
    IMAGE_URL            VARCHAR(500)
);

-- FILE_URL is the stored file's absolute path (as ATTACH.UUID), FILE_NAME the original name.
CREATE TABLE IF NOT EXISTS OPEN_PAGE_REQUEST_FILE (
    ID                   BIGINT AUTO_INCREMENT PRIMARY KEY,
    OPEN_PAGE_REQUEST_ID BIGINT,
    FILE_URL             VARCHAR(500),
    FILE_NAME            VARCHAR(500),
    FILE_SIZE            BIGINT,
    ATTACH_ID            BIGINT
);

-- Links of an idea to life sub-categories: CATEGORY_ID the type-3 category, SUB_CATEGORY_ID the
-- LIFE_CATEGORY id within it.
CREATE TABLE IF NOT EXISTS OPEN_PAGE_REQUEST_CATEGORY (
    OPEN_PAGE_REQUEST_ID BIGINT NOT NULL,
    CATEGORY_ID          BIGINT,
    SUB_CATEGORY_ID      BIGINT
);

-- ==== Assistive devices, their files, manuals, sub-manuals, reviews and life-category links ====

-- CATEGORY1..3 hold comma-separated category numbers, stored zero-padded ("001", "0012") at registration;
-- DELETE_YN 'Y' marks a temporary draft, published by the last registration step. The DEVICE_INFO ..
-- CONTENT columns are those of devices registered before the migration (GET /assistdevice/exist/{id}).
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM (
    ID                  BIGINT NOT NULL PRIMARY KEY,
    CATEGORY1           VARCHAR(500),
    CATEGORY2           VARCHAR(500),
    CATEGORY3           VARCHAR(500),
    NURI_TYPE           VARCHAR(50),
    CCL_TYPE            VARCHAR(50),
    TITLE               VARCHAR(500),
    FOR_AND_PURPOSE_USE TEXT,
    HOW_USE             TEXT,
    VIDEO_LINK_URL      TEXT,
    ETC_LINK_URL        TEXT,
    MEMBER_ID           VARCHAR(100),
    DELETE_YN           CHAR(1) DEFAULT 'N',
    IDEA_ID             VARCHAR(1000),
    MAKE_TIME           VARCHAR(200),
    JOIN_MEMBER_ID      VARCHAR(1000),
    CODE                VARCHAR(20),
    STATUS              VARCHAR(30),
    KAKAO_LINK          VARCHAR(1000),
    TOTAL_RATING        DECIMAL(4,2) DEFAULT 0,
    IS_IDEA             CHAR(1) DEFAULT 'N',
    IS_USE_TEST         CHAR(1) DEFAULT 'N',
    BADGE               VARCHAR(100),
    IS_SHOW             CHAR(1) DEFAULT 'Y',
    DEVICE_INFO         TEXT,
    YOUTUBE_URL         TEXT,
    GITHUB_URL          VARCHAR(1000),
    MATERIALS           TEXT,
    CONTENT             TEXT,
    EDIT_MEMBER_ID      VARCHAR(100),
    REGISTER_DATE       DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE       DATETIME
);

-- Files of a device (TABLE_NAME OPEN_PLATFORM, ID = device) or of a manual (OPEN_PLATFORM_MANUAL, ID = manual);
-- ATTACH_ID is the ATTACH row that downloads go by.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_FILE (
    ATTACH_ID  BIGINT NOT NULL PRIMARY KEY,
    ID         BIGINT,
    TABLE_NAME VARCHAR(50),
    FILE_URL   VARCHAR(500),
    FILE_NAME  VARCHAR(500),
    FILE_SIZE  BIGINT,
    INDEX (ID, TABLE_NAME)
);

-- PARTS holds the materials, comma-separated.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_MANUAL (
    ID               BIGINT NOT NULL PRIMARY KEY,
    OPEN_PLATFORM_ID BIGINT,
    MEMBER_ID        VARCHAR(100),
    TITLE            VARCHAR(500),
    PARTS            TEXT,
    REGISTER_DATE    DATETIME DEFAULT CURRENT_TIMESTAMP,
    INDEX (OPEN_PLATFORM_ID)
);

-- Steps of a manual; CONTENT holds the step texts, comma-separated. Their images are OPEN_PLATFORM_IMAGE
-- rows with TABLE_NAME OPEN_PLATFORM_MANUAL and TARGET_ID = this ID.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_MANUAL_MORE (
    ID            BIGINT NOT NULL PRIMARY KEY,
    MANUAL_ID     BIGINT,
    MEMBER_ID     VARCHAR(100),
    TITLE         VARCHAR(500),
    CONTENT       TEXT,
    REGISTER_DATE DATETIME DEFAULT CURRENT_TIMESTAMP,
    INDEX (MANUAL_ID)
);

-- DEPTH 1 is a review (REVIEW_TYPE USE_REVIEW | MAKE_REVIEW, with a RATING), DEPTH 2 a reply to PARENTS_ID.
-- Their images are OPEN_PLATFORM_IMAGE rows with TABLE_NAME REVIEW; their likes LIKES rows of OPEN_PLATFORM_REVIEW.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_REVIEW (
    ID               BIGINT NOT NULL PRIMARY KEY,
    OPEN_PLATFORM_ID BIGINT,
    REVIEW_TYPE      VARCHAR(20),
    CONTENT          TEXT,
    RATING           DECIMAL(3,1),
    MEMBER_ID        VARCHAR(100),
    DEPTH            INT,
    PARENTS_ID       BIGINT DEFAULT 0,
    REGISTER_DATE    DATETIME DEFAULT CURRENT_TIMESTAMP,
    MODIFIED_DATE    DATETIME,
    INDEX (OPEN_PLATFORM_ID)
);

-- A device's life sub-categories: the LIFE_CATEGORY row (CATEGORY_ID, LIFE_CATEGORY_ID).
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_LIFE_CATEGORY (
    OPEN_PLATFORM_ID BIGINT NOT NULL,
    CATEGORY_ID      BIGINT,
    LIFE_CATEGORY_ID BIGINT,
    INDEX (OPEN_PLATFORM_ID)
);

-- ==== 1:1 messages (only removed with a withdrawing member; no job writes them) ====

CREATE TABLE IF NOT EXISTS MESSAGE (
    ID               BIGINT NOT NULL PRIMARY KEY,
    CONTENT          TEXT,
    MEMBER_ID        VARCHAR(100),
    TARGET_MEMBER_ID VARCHAR(100),
    IMAGE_URL        VARCHAR(500),
    IS_NEW           CHAR(1) DEFAULT 'Y',
    REGISTER_DATE    DATETIME DEFAULT CURRENT_TIMESTAMP
);
