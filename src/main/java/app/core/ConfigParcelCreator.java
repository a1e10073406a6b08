/*
 * Parcelable creator that rebuilds ParcelableConfig objects from a Parcel and allocates correctly
 * typed arrays of them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置
 */
public final class ConfigParcelCreator
    implements Parcelable.Creator
{

    public ConfigParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ParcelableConfig(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Returns i null slots typed as ParcelableConfig[].
        return new ParcelableConfig[i];
    }
}
