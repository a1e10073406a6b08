/*
 * Decoder subclass for API 21 and up that passes its pool, size limit and purgeable decoder
 * straight to its base, and computes bitmap sizes through BitmapSizes.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;

@TargetApi(21)
public final class BitmapSampleDecoder
		extends com.facebook.imagepipeline.platform.a {

	public BitmapSampleDecoder(BitmapMemoryPool bitmapPool, int maxBitmapSize, PurgeableDecoder purgeableDecoder) {
		super(bitmapPool, maxBitmapSize, purgeableDecoder);
	}

	@Override
	public final int d(
			int width,
			int height,
			BitmapFactory.Options options) {
		// The byte count depends only on width, height and options.inPreferredConfig; other option
		// fields do not affect it.
		return BitmapSizes.getSizeInBytes(width, height, options.inPreferredConfig);
	}
}
