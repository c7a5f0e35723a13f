/*
 * Holds the data for one listed item: author fields, counters and a rating, string flags, two
 * image lists and a file list, all read and written through plain accessors. There is no builder,
 * so an instance is either made empty and filled by setters, or made by the all-arguments
 * constructor, whose parameters follow the field declaration order. AssistDeviceListDto collects
 * these items together with a total count.
 */
package egovframework.openplatform.dto.assist_device;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * The generated all-arguments constructor takes twenty-three parameters in field order. Adding,
 * removing or reordering a field changes its signature, and every positional caller must follow
 * that change.
 */
@AllArgsConstructor
@NoArgsConstructor
public class AssistDeviceItemDto {
    /**
     * Fields have package access, so code in this package can read or assign them directly without
     * going through the accessors.
     */
    int DRNK;
    int openPlatformSeq;
    String title;
    String registerDate;
    // 회원 유형
    String memberType;
    // 회원 역할
    String role;
    String nickname;
    /**
     * isNRC, isUseTest and isIDEA are Strings rather than booleans. They hold whatever value the
     * caller supplies, and they stay null after the no-argument constructor until they are set.
     */
    String isNRC;
    String isUseTest;
    String isIDEA;
    /**
     * The counters are ints and totalRating is a double. After the no-argument constructor they
     * start at 0 and 0.0 until they are set.
     */
    int countLike;
    int countStorage;
    int countComment;
    double totalRating;
    int fileDownCount;
    String isClickLike;
    String isClickStore;
    String memberId;
    /**
     * Both image lists and the file list are null when the object is built empty. Their getters
     * return the stored list itself, so a caller that modifies the returned list changes this
     * object's contents.
     */
    List<AssistDeviceImgItem> imageList;
    List<AssistDeviceImgItem> existImageList;
    String badge;
    String isNew;
    /**
     * File is a type nested in AssistDeviceResponse. This class only keeps a list of references to
     * such entries.
     */
    List<AssistDeviceResponse.File> fileList;

    public int getDRNK() {
        return this.DRNK;
    }

    public int getOpenPlatformSeq() {
        return this.openPlatformSeq;
    }

    public String getTitle() {
        return this.title;
    }

    public String getRegisterDate() {
        return this.registerDate;
    }

    public String getMemberType() {
        return this.memberType;
    }

    public String getRole() {
        return this.role;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getIsNRC() {
        return this.isNRC;
    }

    public String getIsUseTest() {
        return this.isUseTest;
    }

    public String getIsIDEA() {
        return this.isIDEA;
    }

    public int getCountLike() {
        return this.countLike;
    }

    public int getCountStorage() {
        return this.countStorage;
    }

    public int getCountComment() {
        return this.countComment;
    }

    public double getTotalRating() {
        return this.totalRating;
    }

    public int getFileDownCount() {
        return this.fileDownCount;
    }

    public String getIsClickLike() {
        return this.isClickLike;
    }

    public String getIsClickStore() {
        return this.isClickStore;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public List<AssistDeviceImgItem> getImageList() {
        return this.imageList;
    }

    public List<AssistDeviceImgItem> getExistImageList() {
        return this.existImageList;
    }

    public String getBadge() {
        return this.badge;
    }

    public String getIsNew() {
        return this.isNew;
    }

    public List<AssistDeviceResponse.File> getFileList() {
        return this.fileList;
    }

    public void setDRNK(int DRNK) {
        this.DRNK = DRNK;
    }

    public void setOpenPlatformSeq(int openPlatformSeq) {
        this.openPlatformSeq = openPlatformSeq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIsNRC(String isNRC) {
        this.isNRC = isNRC;
    }

    public void setIsUseTest(String isUseTest) {
        this.isUseTest = isUseTest;
    }

    public void setIsIDEA(String isIDEA) {
        this.isIDEA = isIDEA;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCountStorage(int countStorage) {
        this.countStorage = countStorage;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public void setTotalRating(double totalRating) {
        this.totalRating = totalRating;
    }

    public void setFileDownCount(int fileDownCount) {
        this.fileDownCount = fileDownCount;
    }

    public void setIsClickLike(String isClickLike) {
        this.isClickLike = isClickLike;
    }

    public void setIsClickStore(String isClickStore) {
        this.isClickStore = isClickStore;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setImageList(List<AssistDeviceImgItem> imageList) {
        this.imageList = imageList;
    }

    public void setExistImageList(List<AssistDeviceImgItem> existImageList) {
        this.existImageList = existImageList;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setFileList(List<AssistDeviceResponse.File> fileList) {
        this.fileList = fileList;
    }
}
