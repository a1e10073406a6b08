/*
 * Parcelable creator for ParcelHolder. Objects are rebuilt through its Parcel constructor, and
 * newArray returns a correctly typed array whose slots are all null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelHolder(parcel);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new ParcelHolder[size];
    }
}
