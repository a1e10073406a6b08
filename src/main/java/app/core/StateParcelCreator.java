/*
 * Parcelable creator that restores ParcelableState from a Parcel and allocates ParcelableState
 * arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateParcelCreator
    implements Parcelable.Creator
{

    public StateParcelCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ParcelableState(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // The slots start null, and the element type has to be ParcelableState.
        return new ParcelableState[i];
    }
}
