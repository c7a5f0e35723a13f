/*
 * Holds a single image URL string. It can be made empty and filled through the setter, or put
 * together by the nested builder, whose build passes the collected URL to the all-arguments
 * constructor.
 */
package egovframework.openplatform.dto.assist_device;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class AssistDeviceImgItem {
    String imageUrl;

    public static AssistDeviceImgItemBuilder builder() {
        return new AssistDeviceImgItemBuilder();
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Code outside this package can only get the builder through builder(), because its
     * constructor has package access. An item built without calling imageUrl() has a null
     * imageUrl.
     */
    public static class AssistDeviceImgItemBuilder {
        private String imageUrl;

        AssistDeviceImgItemBuilder() {
        }

        public AssistDeviceImgItemBuilder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public AssistDeviceImgItem build() {
            return new AssistDeviceImgItem(this.imageUrl);
        }

        @Override
        public String toString() {
            return "AssistDeviceImgItem.AssistDeviceImgItemBuilder(imageUrl=" + this.imageUrl + ")";
        }
    }
}
