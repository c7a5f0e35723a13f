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

-- issue 3: only the columns that the member counts read (UserRepository.getMemberInfoByAdmin,
-- getMemberCount, getMemberDevice); the ideas and devices issues replace these with their full tables.
CREATE TABLE IF NOT EXISTS OPEN_PAGE_REQUEST (
    ID        BIGINT NOT NULL PRIMARY KEY,
    MEMBER_ID VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS OPEN_PLATFORM (
    ID        BIGINT NOT NULL PRIMARY KEY,
    MEMBER_ID VARCHAR(100)
);
-- /issue 3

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
