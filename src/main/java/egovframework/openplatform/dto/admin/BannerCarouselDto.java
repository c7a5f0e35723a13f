/*
 * Mutable value holder for a banner carousel entry: a sort position, link settings and an
 * identifier string. Setters fill it and getters read it. equals, hashCode and toString are all
 * built from these five fields, so instances compare by value.
 */
package egovframework.openplatform.dto.admin;

public class BannerCarouselDto {
    /**
     * Package-access fields let same-package code bypass the setters. orderSeq reads 0 until it is
     * set.
     */
    int orderSeq;
    String linkYN;
    String linkTarget;
    String linkURL;
    String UUID;

    public int getOrderSeq() {
        return this.orderSeq;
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
        if (!(o instanceof BannerCarouselDto)) return false;
        final BannerCarouselDto other = (BannerCarouselDto) o;
        // The canEqual check keeps equals symmetric when a subclass narrows which types it
        // accepts.
        if (!other.canEqual(this)) return false;
        // The primitive orderSeq is checked first, before the null-safe String comparisons that
        // follow.
        if (this.getOrderSeq() != other.getOrderSeq()) return false;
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
        return other instanceof BannerCarouselDto;
    }

    @Override
    public int hashCode() {
        // Worked example with every String null and orderSeq 0: 1*59+0 = 59, then 59*59+43 = 3524,
        // 3524*59+43 = 207959, 207959*59+43 = 12269624, and 12269624*59+43 = 723907859. Larger
        // inputs overflow int and wrap. Changing a field after insertion into a hash-based
        // collection strands the entry.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getOrderSeq();
        final Object $linkYN = this.getLinkYN();
        result = result * PRIME + ($linkYN == null ? 43 : $linkYN.hashCode());
        final Object $linkTarget = this.getLinkTarget();
        result = result * PRIME + ($linkTarget == null ? 43 : $linkTarget.hashCode());
        final Object $linkURL = this.getLinkURL();
        result = result * PRIME + ($linkURL == null ? 43 : $linkURL.hashCode());
        final Object $UUID = this.getUUID();
        result = result * PRIME + ($UUID == null ? 43 : $UUID.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null; values are not escaped.
        return "BannerCarouselDto(orderSeq=" + this.getOrderSeq() + ", linkYN=" + this.getLinkYN() + ", linkTarget=" + this.getLinkTarget() + ", linkURL=" + this.getLinkURL() + ", UUID=" + this.getUUID() + ")";
    }
}
