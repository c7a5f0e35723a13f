/*
 * Mutable value holder for one carousel entry: a category, a title, body text, link settings, an
 * identifier string and a sort position. Setters fill it and getters read it. equals, hashCode and
 * toString all read the same eight fields, so two instances with matching values count as equal
 * and hash alike.
 */
package egovframework.openplatform.dto.admin;

public class AssistDeviceCarouselDto {
    /**
     * Fields have package access, so code in the same package can read or write them directly
     * without going through the setters.
     */
    String category;
    String title;
    String contents;
    String linkYN;
    String linkTarget;
    String linkURL;
    String UUID;
    /**
     * Primitive, so an instance whose setOrderSeq was never called holds 0 rather than null.
     */
    int orderSeq;

    public String getCategory() {
        return this.category;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContents() {
        return this.contents;
    }

    public String getLinkYN() {
        return this.linkYN;
    }

    public String getLinkTarget() {
        return this.linkTarget;
    }

    public String getLinkURL() {
        return this.linkURL;
    }

    public String getUUID() {
        return this.UUID;
    }

    public int getOrderSeq() {
        return this.orderSeq;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setContents(final String contents) {
        this.contents = contents;
    }

    public void setLinkYN(final String linkYN) {
        this.linkYN = linkYN;
    }

    public void setLinkTarget(final String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public void setLinkURL(final String linkURL) {
        this.linkURL = linkURL;
    }

    public void setUUID(final String UUID) {
        this.UUID = UUID;
    }

    public void setOrderSeq(final int orderSeq) {
        this.orderSeq = orderSeq;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AssistDeviceCarouselDto)) return false;
        final AssistDeviceCarouselDto other = (AssistDeviceCarouselDto) o;
        // Both sides must accept each other's type. If a subclass overrides canEqual to refuse
        // plain instances, equality fails in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        // Null-safe comparison: two nulls match, a null against a value does not, and otherwise
        // String.equals decides. The same pattern repeats for every reference field below.
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$contents = this.getContents();
        final Object other$contents = other.getContents();
        if (this$contents == null ? other$contents != null : !this$contents.equals(other$contents)) return false;
        final Object this$linkYN = this.getLinkYN();
        final Object other$linkYN = other.getLinkYN();
        if (this$linkYN == null ? other$linkYN != null : !this$linkYN.equals(other$linkYN)) return false;
        final Object this$linkTarget = this.getLinkTarget();
        final Object other$linkTarget = other.getLinkTarget();
        if (this$linkTarget == null ? other$linkTarget != null : !this$linkTarget.equals(other$linkTarget))
            return false;
        final Object this$linkURL = this.getLinkURL();
        final Object other$linkURL = other.getLinkURL();
        if (this$linkURL == null ? other$linkURL != null : !this$linkURL.equals(other$linkURL)) return false;
        final Object this$UUID = this.getUUID();
        final Object other$UUID = other.getUUID();
        if (this$UUID == null ? other$UUID != null : !this$UUID.equals(other$UUID)) return false;
        // orderSeq is compared by value, so entries that differ only in position are not equal.
        if (this.getOrderSeq() != other.getOrderSeq()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AssistDeviceCarouselDto;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result*59 + fieldHash, using 43 for a null field; int
        // overflow wraps silently. For example, a null category gives 1*59+43 = 102, and a null
        // title then gives 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $contents = this.getContents();
        result = result * PRIME + ($contents == null ? 43 : $contents.hashCode());
        final Object $linkYN = this.getLinkYN();
        result = result * PRIME + ($linkYN == null ? 43 : $linkYN.hashCode());
        final Object $linkTarget = this.getLinkTarget();
        result = result * PRIME + ($linkTarget == null ? 43 : $linkTarget.hashCode());
        final Object $linkURL = this.getLinkURL();
        result = result * PRIME + ($linkURL == null ? 43 : $linkURL.hashCode());
        final Object $UUID = this.getUUID();
        result = result * PRIME + ($UUID == null ? 43 : $UUID.hashCode());
        // Every field is mutable and feeds the hash. Changing one while the object sits in a
        // HashSet or serves as a HashMap key leaves it under its old bucket, so lookups stop
        // finding it.
        result = result * PRIME + this.getOrderSeq();
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and values are neither quoted nor escaped, so a
        // comma inside a title makes the output ambiguous to split.
        return "AssistDeviceCarouselDto(category=" + this.getCategory() + ", title=" + this.getTitle() + ", contents=" + this.getContents() + ", linkYN=" + this.getLinkYN() + ", linkTarget=" + this.getLinkTarget() + ", linkURL=" + this.getLinkURL() + ", UUID=" + this.getUUID() + ", orderSeq=" + this.getOrderSeq() + ")";
    }
}
