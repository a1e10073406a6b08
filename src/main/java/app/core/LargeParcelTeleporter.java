/*
 * Sends a Parcelable across a Parcel as a file descriptor: on the first write the object is
 * marshalled to bytes, a task on ThreadPools.executor writes the bytes into a pipe, and only the
 * pipe's read end goes into the outgoing parcel. Once descriptor is set, later writes reuse it
 * without marshalling again.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;

/**
 * Writes a large parcelable's marshalled bytes into a pipe and parcels only
 * the pipe's read end.
 */
public final class LargeParcelTeleporter extends ParcelableBase {
    public static final Parcelable.Creator<LargeParcelTeleporter> CREATOR = new LargeParcelTeleporterCreator();

    public Parcelable parcelable;
    public ParcelFileDescriptor descriptor;
    public boolean ready;

    /**
     * Wraps an already open descriptor; parcelable stays null, so writeToParcel takes the branch
     * that skips marshalling.
     */
    public LargeParcelTeleporter(ParcelFileDescriptor parcelFileDescriptor) {
        this.descriptor = parcelFileDescriptor;
        this.parcelable = null;
        this.ready = true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Requires parcelable to be set whenever descriptor is null; the temporary Parcel is
        // recycled in finally even if writeToParcel or marshall throws.
        if (this.descriptor == null) {
            Parcel _parcel = Parcel.obtain();
            final byte[] bytes;
            try {
                parcelable.writeToParcel(_parcel, 0);
                bytes = _parcel.marshall();
            } finally {
                _parcel.recycle();
            }

            ParcelFileDescriptor readEnd = null;
            ParcelFileDescriptor.AutoCloseOutputStream out = null;
            ParcelFileDescriptor[] pipe;

            try {
                pipe = ParcelFileDescriptor.createPipe();
                ParcelFileDescriptor writeEnd = pipe[1];
                out = new ParcelFileDescriptor.AutoCloseOutputStream(writeEnd);
                // The bytes are written on another thread because a pipe buffers only a limited
                // amount; writing them all here could block until the receiver starts reading.
                ParcelPipeWriter task = new ParcelPipeWriter(out, bytes);
                ThreadPools.executor.execute(task);
                readEnd = pipe[0];
            } catch (IOException ioe) {
                AdLog.logError("Error transporting the ad response", ioe);
                zzt.zzo().g(ioe, "LargeParcelTeleporter.pipeData.2");
                IoUtils.closeQuietly(out);
            }
            // If creating the pipe failed, readEnd is still null, so a null descriptor is written
            // and the next writeToParcel call tries the whole transfer again.
            this.descriptor = readEnd;
        }
        // The value returned by beginObject is passed to endObject to finish the object, with the
        // descriptor written as field 2 in between.
        int count = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.descriptor, flags);
        ParcelWriter.endObject(parcel, count);
    }
}
