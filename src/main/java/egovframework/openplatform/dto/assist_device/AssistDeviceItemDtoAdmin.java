/*
 * Holds one item's data in a variant of AssistDeviceItemDto. It has the same author fields,
 * counters, rating and string flags, plus a visibility string and three category strings. It lacks
 * role, badge, isNew, the existing-image list and the file list. It has no builder, so instances
 * come from the empty constructor and setters, or from the all-arguments constructor in field
 * order.
 */
package egovframework.openplatform.dto.assist_device;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes twenty-two parameters in field declaration order. It cannot
 * be swapped for AssistDeviceItemDto's constructor, because the two classes have different field
 * sets and a different order.
 */
@AllArgsConstructor
@NoArgsConstructor
public class AssistDeviceItemDtoAdmin {
    /**
     * Fields have package access, so classes in this package can skip the accessors. Under the
     * empty constructor the numeric fields start at 0 and the reference fields at null.
     */
    int DRNK;
    int openPlatformSeq;
    String title;
    String registerDate;
    String memberType;
    String nickname;
    String isNRC;
    String isUseTest;
    String isIDEA;
    int countLike;
    int countStorage;
    /**
     * The property name here is countCommnet, which gives getCountCommnet and setCountCommnet. Any
     * mapping by property name must use this spelling. It differs from countComment in
     * AssistDeviceItemDto, so this value does not carry over between the two classes by name.
     */
    int countCommnet;
    double totalRating;
    int fileDownCount;
    String isClickLike;
    String isClickStore;
    String memberId;
    /**
     * This class has only one image list. Its getter returns the stored list itself, so changes
     * made through it affect this object.
     */
    List<AssistDeviceImgItem> imageList;
    /**
     * isShow and the three category fields are plain Strings and nothing checks their content. A
     * field that is never set stays null.
     */
    String isShow;
    String category1;
    String category2;
    String category3;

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

    public int getCountCommnet() {
        return this.countCommnet;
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

    public String getIsShow() {
        return this.isShow;
    }

    public String getCategory1() {
        return this.category1;
    }

    public String getCategory2() {
        return this.category2;
    }

    public String getCategory3() {
        return this.category3;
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

    public void setCountCommnet(int countCommnet) {
        this.countCommnet = countCommnet;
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

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }
}
