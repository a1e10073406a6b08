/*
 * Rebuilds a ParcelOptions from a safe-parcel Parcel. The object header gives the position where
 * the object ends, and field headers are read until that position is reached. Each field is
 * dispatched on its id, which is the header's low 16 bits taken by the char cast. Fields absent
 * from the parcel keep their defaults of null, false or 0, and unknown ids are skipped.
 * ensureAtEnd then checks that reading stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel reader) {
        int end = SafeParcelReader.validateObjectHeader(reader);
        boolean secondFlag = false;
        boolean firstFlag = false;
        ParcelState state = null;
        int[] firstArray = null;
        int[] secondArray = null;
        int value = 0;
        while (reader.dataPosition() < end) {
            int header = reader.readInt();
            switch ((char) header) {
                case 1:
                    state = SafeParcelReader.createParcelable(reader, header, ParcelState.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(reader, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(reader, header);
                    break;
                case 4:
                    firstArray = SafeParcelReader.createIntArray(reader, header);
                    break;
                case 5:
                    value = SafeParcelReader.readInt(reader, header);
                    break;
                case 6:
                    secondArray = SafeParcelReader.createIntArray(reader, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(reader, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(reader, end);
        // Arguments are passed in field-id order, 1 through 6.
        return new ParcelOptions(state, firstFlag, secondFlag, firstArray, value, secondArray);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized array for Parcelable array creation; its elements start as null.
        return new ParcelOptions[size];
    }
}
