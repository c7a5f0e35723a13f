/*
 * Mutable value holder for a partner banner entry: a sort position, a title, link settings and an
 * identifier string. Setters and getters move the six values in and out. equals, hashCode and
 * toString are all computed from those same six fields, so instances compare by value.
 */
package egovframework.openplatform.dto.admin;

public class PartnerBannerDto {
    /**
     * Package access lets same-package code set fields without the setters; orderSeq reads 0 until
     * it is set.
     */
    int orderSeq;
    String title;
    String linkYN;
    String linkTarget;
    String linkURL;
    String UUID;

    public int getOrderSeq() {
        return this.orderSeq;
    }

    public String getTitle() {
        return this.title;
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

    public void setOrderSeq(final int orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setTitle(final String title) {
        this.title = title;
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

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PartnerBannerDto)) return false;
        final PartnerBannerDto other = (PartnerBannerDto) o;
        // Symmetry guard: both sides must accept each other's type through canEqual before any
        // field is compared.
        if (!other.canEqual(this)) return false;
        // The cheapest check comes first, the primitive orderSeq; the Strings follow in
        // declaration order, each compared null-safely.
        if (this.getOrderSeq() != other.getOrderSeq()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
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
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PartnerBannerDto;
    }

    @Override
    public int hashCode() {
        // Seeds result with 1, then multiplies by 59 before adding each field's hash, using 43 for
        // null. For example, orderSeq 2 with a null title gives 1*59+2 = 61, then 61*59+43 = 3642.
        // Overflow wraps within int.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getOrderSeq();
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $linkYN = this.getLinkYN();
        result = result * PRIME + ($linkYN == null ? 43 : $linkYN.hashCode());
        final Object $linkTarget = this.getLinkTarget();
        result = result * PRIME + ($linkTarget == null ? 43 : $linkTarget.hashCode());
        final Object $linkURL = this.getLinkURL();
        result = result * PRIME + ($linkURL == null ? 43 : $linkURL.hashCode());
        final Object $UUID = this.getUUID();
        // Every field is mutable and hashed, so changing one while the object sits in a HashSet or
        // serves as a HashMap key makes it unreachable by lookup.
        result = result * PRIME + ($UUID == null ? 43 : $UUID.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, and values are not escaped.
        return "PartnerBannerDto(orderSeq=" + this.getOrderSeq() + ", title=" + this.getTitle() + ", linkYN=" + this.getLinkYN() + ", linkTarget=" + this.getLinkTarget() + ", linkURL=" + this.getLinkURL() + ", UUID=" + this.getUUID() + ")";
    }
}
