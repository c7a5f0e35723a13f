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
    LAST_LOGIN_DATE DATETIME,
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

-- issue 6: the device tables as far as the idea and category jobs reach them. Issue 7 owns and
-- defines them; at merge keep issue 7's definitions and drop this block.
CREATE TABLE IF NOT EXISTS OPEN_PLATFORM (
    ID        BIGINT NOT NULL PRIMARY KEY,
    MEMBER_ID VARCHAR(100),
    TITLE     VARCHAR(500),
    IDEA_ID   VARCHAR(500),
    DELETE_YN CHAR(1) DEFAULT 'N'
);

CREATE TABLE IF NOT EXISTS OPEN_PLATFORM_CATEGORY (
    OPEN_PLATFORM_ID BIGINT NOT NULL,
    CATEGORY_ID      BIGINT,
    SUB_CATEGORY_ID  BIGINT
);
-- end of issue 6 block
