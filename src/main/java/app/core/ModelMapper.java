/*
 * A single CallFunction whose type field picks the mapping: 0 tests a LifecycleState for
 * FOREGROUND, 1 transforms a RawPicture, and any other value clones a Media through
 * User.cloneMedia.
 */
package app.core;

import android.os.Handler;

import com.dramero.common.android.app.LifecycleState;

import dramero.world.android.network.data.RawPicture;
import dramero.world.android.network.datakt.Media;
import dramero.world.android.network.datakt.User;

public final class ModelMapper implements CallFunction {
	public final int type;

	public static final ModelMapper IS_FOREGROUND_MAPPER = new ModelMapper(0);
	public static final ModelMapper RAW_PICTURE_MAPPER = new ModelMapper(1);
	public static final ModelMapper USER_MAPPER = new ModelMapper(2);

	public ModelMapper(int type) {
		this.type = type;
	}

	@Override
	public final Object call(Object o) {
		// The input must match the class its type expects, or the cast throws ClassCastException;
		// for example, USER_MAPPER given a RawPicture fails.
		switch (type) {
			case 0: {
				LifecycleState lifecycleState = (LifecycleState) o;
				Handler handler = MainThread.handler;
				return lifecycleState == LifecycleState.FOREGROUND;
			}
			case 1: {
				RawPicture original = (RawPicture) o;
				return RawPicture.transform(original);
			}
			default: {
				Media media = (Media) o;
				return User.cloneMedia(media);
			}
		}
	}
}
