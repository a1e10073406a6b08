/*
 * Rebuilds ParcelRecord objects from a Parcel for Android's Parcelable mechanism; newArray returns
 * an array of the requested size with all slots null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator<ParcelRecord> {
    @Override // android.os.Parcelable.Creator
    public final ParcelRecord createFromParcel(Parcel parcel) {
        return new ParcelRecord(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final ParcelRecord[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
