/*
 * Rebuilds ParcelState objects from a Parcel: createFromParcel reads tagged fields into five
 * locals and passes them to the ParcelState constructor, while newArray supplies typed arrays for
 * the Parcelable framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.r(parcel);
        // Fields absent from the parcel keep these zero or false defaults, so a parcel without id
        // 2 yields false for the second argument.
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        int i2 = 0;
        int i3 = 0;
        // Field ids 1 to 5 map to the constructor arguments; other ids are skipped.
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the header for comparing field ids, but each
            // reader call still gets the full int.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.n(parcel, readInt);
            } else if (c != 2) {
                if (c == 3) {
                    z2 = SafeParcelReader.k(parcel, readInt);
                } else if (c == 4) {
                    i2 = SafeParcelReader.n(parcel, readInt);
                } else if (c != 5) {
                    SafeParcelReader.q(parcel, readInt);
                } else {
                    i3 = SafeParcelReader.n(parcel, readInt);
                }
            } else {
                z = SafeParcelReader.k(parcel, readInt);
            }
        }
        // Runs only after the loop has reached position r.
        SafeParcelReader.j(parcel, r);
        return new ParcelState(i, z, z2, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelState[i];
    }
}
