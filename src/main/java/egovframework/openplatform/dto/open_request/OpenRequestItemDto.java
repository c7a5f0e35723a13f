/*
 * Carries one row of the open-request list: the idea's sequence number, type, title, author
 * details, registration date as text, four counters, three String flags and its attached files.
 * Values arrive either through the fifteen-argument constructor or through the no-argument
 * constructor plus setters, and they leave through the getters. No method checks or derives
 * anything.
 */
package egovframework.openplatform.dto.open_request;

import java.util.List;

public class OpenRequestItemDto {
    /**
     * The fields are package-private, so code in the same package can read and write them
     * directly, bypassing the accessors.
     */
    int ideaSeq;
    String ideaType;
    String title;
    String nickname;
    String memberType;
    String role;
    String registerDate;
    /**
     * The four counters are plain ints that stay 0 when a row is built with the no-argument
     * constructor and never set. No code here keeps them non-negative.
     */
    int countComment;
    int countLike;
    int countStorage;
    int countFileDown;
    /**
     * isClickLike, isClickStore and isNew are Strings, not booleans, so no set of allowed values
     * is enforced here.
     */
    String isClickLike;
    String isClickStore;
    String isNew;
    /**
     * fileList stays null until it is set, and both the setter and the constructor store the given
     * list reference as is.
     */
    List<IdeaResponse.File> fileList;

    public int getIdeaSeq() {
        return ideaSeq;
    }

    public String getIdeaType() {
        return ideaType;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getRole() {
        return role;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getCountComment() {
        return countComment;
    }

    public int getCountLike() {
        return countLike;
    }

    public int getCountStorage() {
        return countStorage;
    }

    public int getCountFileDown() {
        return countFileDown;
    }

    public String getIsClickLike() {
        return isClickLike;
    }

    public String getIsClickStore() {
        return isClickStore;
    }

    public String getIsNew() {
        return isNew;
    }

    public List<IdeaResponse.File> getFileList() {
        return fileList;
    }

    public void setIdeaSeq(int ideaSeq) {
        this.ideaSeq = ideaSeq;
    }

    public void setIdeaType(String ideaType) {
        this.ideaType = ideaType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCountStorage(int countStorage) {
        this.countStorage = countStorage;
    }

    public void setCountFileDown(int countFileDown) {
        this.countFileDown = countFileDown;
    }

    public void setIsClickLike(String isClickLike) {
        this.isClickLike = isClickLike;
    }

    public void setIsClickStore(String isClickStore) {
        this.isClickStore = isClickStore;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setFileList(List<IdeaResponse.File> fileList) {
        this.fileList = fileList;
    }

    public OpenRequestItemDto() {
    }

    /**
     * Arguments follow the field declaration order. The four int counters sit next to each other,
     * so passing them in the wrong order still compiles and silently swaps the values.
     */
    public OpenRequestItemDto(int ideaSeq, String ideaType, String title, String nickname, String memberType, String role, String registerDate, int countComment, int countLike, int countStorage, int countFileDown, String isClickLike, String isClickStore, String isNew, List<IdeaResponse.File> fileList) {
        this.ideaSeq = ideaSeq;
        this.ideaType = ideaType;
        this.title = title;
        this.nickname = nickname;
        this.memberType = memberType;
        this.role = role;
        this.registerDate = registerDate;
        this.countComment = countComment;
        this.countLike = countLike;
        this.countStorage = countStorage;
        this.countFileDown = countFileDown;
        this.isClickLike = isClickLike;
        this.isClickStore = isClickStore;
        this.isNew = isNew;
        this.fileList = fileList;
    }
}
