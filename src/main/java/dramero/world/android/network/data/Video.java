/*
 * Video media model that adds a duration, a pixel size and a cover picture to the fields it
 * inherits from Media. The new_ factory runs nullCheck, so size and cover start as default objects
 * instead of null. equals and hashCode first defer to Media and then fold in the three extra
 * fields. clone builds a fresh instance, copying the inherited fields and cloning size and cover.
 */
package dramero.world.android.network.data;

import app.core.CollectionUtils;

@SuppressWarnings("ConstantConditions")
public class Video extends Media {

    public static final String TYPE = "video";
    public float duration;
    public Dimension size;
    public Picture cover;

    /**
     * Running nullCheck right away means callers of this factory can read size and cover without
     * null checks.
     */
    public static Video new_() {
        Video video = new Video();
        video.nullCheck();
        return video;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        Video video = (Video) o;
        // The superclass check runs after the cheap identity and type checks, so a different class
        // returns before any field is compared.
        if (!super.equals(o)) {
            return false;
        }
        return duration == video.duration
                && CollectionUtils.equalsSafe(size, video.size)
                && CollectionUtils.equalsSafe(cover, video.cover);
    }

    @Override
    public int hashCode() {
        // cached in the hashCode field inherited from Media
        if (hashCode == 0) {
            // Each term is added and the total is then multiplied by 41. With a super hash of 1, a
            // duration of 0 and null size and cover, the steps give 41, then (41+0)*41 = 1681,
            // then 1681*41 = 68921. A result that happens to be 0 is never cached and is
            // recomputed on each call.
            int hash = super.hashCode() * 41;
            hash = (hash + Float.floatToIntBits(duration)) * 41;
            hash += size != null ? size.hashCode() : 0;
            hash = hash * 41;
            hash += cover != null ? cover.hashCode() : 0;
            hashCode = hash;
        }
        return hashCode;
    }

    @Override
    public void nullCheck() {
        // Media's own defaults are filled first, and then only size and cover that are still null
        // are replaced.
        super.nullCheck();
        if (size == null) {
            size = Dimension.new_();
        }
        if (cover == null) {
            cover = Picture.new_();
        }
    }

    @Override
    public Video clone() {
        // The hashCode cache is not copied, so the clone computes its own hash on first use. A
        // null size or cover stays null in the copy rather than being defaulted.
        Video video = new Video();
        video.status = status;
        video.url = url;
        video.urlKey = urlKey;
        video.name = name;
        video.mediaType = mediaType;
        video.duration = duration;
        if (size != null) {
            video.size = size.clone();
        }
        if (cover != null) {
            video.cover = cover.clone();
        }
        return video;
    }
}
