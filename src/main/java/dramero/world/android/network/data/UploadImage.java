/*
 * Model holding a list of Media entries, with JSON names fixed by @SerializedName, and cloning
 * delegated to BaseModel.
 */
package dramero.world.android.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.BaseModel;

public final class UploadImage extends BaseModel {

    @SerializedName("media")
    private List<Media> media;

    /**
     * Static nested class, so entries can be built without an UploadImage instance; unset fields
     * keep their defaults, 0 for duration and null for the rest.
     */
    public static final class Media {
        @SerializedName("duration")
        private int duration;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("name")
        private String name;
        /**
         * Typed as Object, so callers must check the runtime type of whatever value
         * deserialization stores here.
         */
        @SerializedName("size")
        private Object size;
        @SerializedName("url")
        private String url;

        public final int getDuration() {
            return this.duration;
        }

        public final String getMediaType() {
            return this.mediaType;
        }

        public final String getName() {
            return this.name;
        }

        public final Object getSize() {
            return this.size;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public final void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSize(Object size) {
            this.size = size;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final List<Media> getMedia() {
        return this.media;
    }

    public final void setMedia(List<Media> media) {
        this.media = media;
    }
}
