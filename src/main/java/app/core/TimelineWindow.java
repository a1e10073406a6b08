/*
 * Holds the mutable state of one playback window, so a single instance can be refilled with set()
 * and reused. The constructor and set both keep uid and mediaItem non-null, using emptyTimeline
 * when no item is supplied, and set resets every other field. equals and hashCode cover the same
 * fields and both leave out hasManifestFlag, so equal windows hash alike.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class TimelineWindow {
    public static final Object placeholderTag = new Object();
    public static final PlayableItem emptyTimeline;
    public Object uid;
    public PlayableItem mediaItem;
    public PlaybackSettings manifest;

    public long startTimeUs;

    public long durationUs;

    public long defaultPositionUs;

    public long windowDurationUs;

    public boolean isSeekable;

    public boolean isDynamic;

    @Deprecated
    public boolean hasManifestFlag;

    public int firstPeriodIndex;

    public int lastPeriodIndex;

    public boolean isPlaceholder;

    static {
        // Builds the shared emptyTimeline item once, with an empty Uri source, fresh clipping and
        // playback settings, and empty metadata.
        MiscUtils builder = new MiscUtils();
        ListCursor emptyCursor = ListSupport.emptyCursor;
        FrozenSeq emptySeq = FrozenSeq.EMPTY;
        List list = Collections.emptyList();
        ItemMetadata metadata = ItemMetadata.EMPTY;
        Uri uri = Uri.EMPTY;
        PlaybackSource source = uri != null ? new PlaybackSource(uri, list, emptySeq) : null;
        ClippingSettings clipping = new ClippingSettings(builder, null);
        PlaybackSettings settings = new PlaybackSettings();
        SharedRegistry registry = SharedRegistry.DEFAULT;
        emptyTimeline = new PlayableItem("androidx.media3.common.Timeline", clipping, source, settings, metadata);
    }

    /**
     * Only uid and mediaItem are set here; the times stay 0 and the flags false until set() is
     * called.
     */
    public TimelineWindow() {
        this.uid = placeholderTag;
        this.mediaItem = emptyTimeline;
    }

    public final TimelineWindow set(PlayableItem mediaItem, boolean isSeekable, boolean isDynamic, PlaybackSettings manifest, long windowDurationUs) {
        this.uid = placeholderTag;
        // A null item is replaced so that mediaItem stays non-null, which hashCode depends on.
        this.mediaItem = mediaItem == null ? emptyTimeline : mediaItem;
        // Start, duration and default position are reset to -9223372036854775807 rather than taken
        // from the caller; only windowDurationUs comes from an argument.
        this.startTimeUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.defaultPositionUs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        // hasManifestFlag is kept in step with manifest, which is the pairing hasManifest checks.
        this.hasManifestFlag = manifest != null;
        this.manifest = manifest;
        this.windowDurationUs = windowDurationUs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.isPlaceholder = false;
        return this;
    }

    /**
     * Returns whether the window has a manifest.
     *
     * @return Whether the window has a manifest.
     */
    public final boolean hasManifest() {
        AppUtils.checkState(hasManifestFlag == (manifest != null));
        return manifest != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class comparison, so only another TimelineWindow can match.
        if (obj == null || !TimelineWindow.class.equals(obj.getClass())) {
            return false;
        }

        TimelineWindow that = (TimelineWindow) obj;
        // Object fields are compared with StringFormatter.areEqual, and the remaining fields with
        // ==.
        return StringFormatter.areEqual(this.uid, that.uid)
                && StringFormatter.areEqual(this.mediaItem, that.mediaItem)
                && StringFormatter.areEqual(null, null)
                && StringFormatter.areEqual(this.manifest, that.manifest)
                && this.startTimeUs == that.startTimeUs
                && this.durationUs == that.durationUs
                && this.defaultPositionUs == that.defaultPositionUs
                && this.isSeekable == that.isSeekable
                && this.isDynamic == that.isDynamic
                && this.isPlaceholder == that.isPlaceholder
                && this.windowDurationUs == that.windowDurationUs
                && this.firstPeriodIndex == that.firstPeriodIndex
                && this.lastPeriodIndex == that.lastPeriodIndex;
    }

    @Override
    public final int hashCode() {
        int result = 7;
        // uid and mediaItem are dereferenced, so they must be non-null here; a null manifest
        // contributes 0.
        result = 31 * result + uid.hashCode();
        result = 31 * result + mediaItem.hashCode();
        result = 31 * result + 0; // Empty slot.
        result = 31 * result + (manifest == null ? 0 : manifest.hashCode());
        // Each long is folded into an int as its high half xor its low half. For example,
        // -9223372036854775807 is 0x8000000000000001, shifting it right by 32 gives 0x80000000,
        // and the low 32 bits of the xor are 0x80000001, which is -2147483647.
        result = 31 * result + (int) (startTimeUs ^ (startTimeUs >>> 32));
        result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
        result = 31 * result + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
        result = 31 * result + (isSeekable ? 1 : 0);
        result = 31 * result + (isDynamic ? 1 : 0);
        result = 31 * result + (isPlaceholder ? 1 : 0);
        result = 31 * result + 0; // Empty slot.
        result = 31 * result + (int) (windowDurationUs ^ (windowDurationUs >>> 32));
        result = 31 * result + firstPeriodIndex;
        result = 31 * result + lastPeriodIndex;
        result = 31 * result + 0; // Empty slot.
        return result;
    }

}
