/*
 * One class with several roles: type picks the role and payload holds its data. readId3Metadata
 * uses a 10-byte scratch buffer to peek past the ID3 tags at the start of an input and decodes the
 * first one that parses. dispatch hands the payload to a listener chosen by type. onResult and
 * reset swap the session in a SessionHolder under its lock. loadInfo and createSource return the
 * payload through a remote call or as a byte source, and failures in dispatch and loadInfo are
 * rethrown unchanged through rethrow.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzffi;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class Id3Extractor
        implements SourceProvider, ErrorMapper,
        ResultListener, InfoLoader, ResettableHolder, CodecRanker {
    /**
     * Selects the dispatch branch: 3, 6, 2 and 7 have their own cases, and every other value,
     * including the 0 set by the no-argument constructor, takes the report-release case.
     */
    public final int type;
    /**
     * Role-dependent data, cast in each method: a ParsableBuffer for ID3 reading, a SessionHolder
     * that is also the lock for onResult and reset, a ClientWrapper, a byte array, or the object
     * passed to a listener.
     */
    public final Object payload;

    public Id3Extractor(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Peeks consecutive ID3 tags from the current peek position, decodes the first one that
     * parses, and leaves the peek position just past all of them; returns null when no tag
     * decodes. For example, tags with payload sizes 1000 and 490 give tag sizes 1010 and 500, and
     * the peek position ends 1510 bytes in.
     */
    public final TagMetadata readId3Metadata(MediaInput input,
                                             FrameFilter decoder)
            throws IOException {
        // Running total of every tag's bytes, headers included, used to place the final peek
        // position.
        int framesSize = 0;
        TagMetadata id3Metadata = null;
        while (true) {
            try {
                ((DefaultMediaInput) input).peekFully(((ParsableBuffer) this.payload).data, 0, 10, false);
            } catch (EOFException ignored) {
                // Running out of input before a full 10-byte header means there are no more tags.
                break;
            }
            ((ParsableBuffer) this.payload).setPosition(0);
            // Stops at the first header that does not begin with the marker the header check
            // expects.
            if (((ParsableBuffer) this.payload).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableBuffer) this.payload).skipBytes(3);
            int framePayloadSize = ((ParsableBuffer) this.payload).readSyncSafeInt();
            // The stored size leaves out the 10-byte header, so it is added back.
            int tagSize = framePayloadSize + 10;
            // Only the first tag that decodes is parsed; once id3Metadata is set, later tags are
            // only skipped over. A tag that fails leaves id3Metadata null, so the next tag is
            // parsed instead.
            parseTag:
            if (id3Metadata == null) {
                // Copies the header already peeked and peeks the rest of the tag behind it, so the
                // whole tag sits in one array.
                byte[] id3Data = new byte[tagSize];
                System.arraycopy(((ParsableBuffer) this.payload).data, 0, id3Data, 0, 10);
                ((DefaultMediaInput) input).peekFully(id3Data, 10, framePayloadSize, false);
                ArrayList frames = new ArrayList<>();

                ParsableBuffer id3Buffer = new ParsableBuffer(id3Data, tagSize);
                FrameSpec id3Header;
                int id3SizeLeft = id3Buffer.limit - id3Buffer.position;
                // Parses the header into a FrameSpec, or null when the data is too short, lacks
                // the marker, or uses an unsupported version or the version 2 compression flag.
                parseHeader:
                if (id3SizeLeft < 10) {
                    DebugLog.warn("Id3Decoder", "Data too short to be an ID3 tag");
                    id3Header = null;
                } else {
                    int id = id3Buffer.readUnsignedInt24();
                    if (id != 4801587) {
                        DebugLog.warn("Id3Decoder",
                                "Unexpected first three bytes of ID3 tag header: 0x" +
                                String.format("", id));
                        id3Header = null;
                    } else {
                        int majorVersion = id3Buffer.readUnsignedByte();
                        id3Buffer.skipBytes(1);
                        int flags = id3Buffer.readUnsignedByte();
                        // Byte count of the frame area, reduced below by any extended header or
                        // footer.
                        int framesSize2 = id3Buffer.readSyncSafeInt();
                        if (majorVersion == 2) {
                            boolean compression = (flags & 64) != 0;
                            if (compression) {
                                DebugLog.warn("Id3Decoder",
                                        "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                id3Header = null;
                                break parseHeader;
                            }
                        } else if (majorVersion == 3) {
                            if ((flags & 64) != 0) {
                                // In version 3 the extended header size does not count its own
                                // 4-byte size field, so 4 more is subtracted.
                                int extendedHeaderSize = id3Buffer.readInt();
                                id3Buffer.skipBytes(extendedHeaderSize);
                                framesSize2 -= extendedHeaderSize + 4;
                            }
                        } else if (majorVersion == 4) {
                            if ((flags & 64) != 0) {
                                // In version 4 the size counts its own 4-byte field, which was
                                // already read, so only size minus 4 is skipped. For example, a
                                // size of 10 skips 6 bytes and removes 10 from the frame area.
                                int extendedHeaderSize2 = id3Buffer.readSyncSafeInt();
                                id3Buffer.skipBytes(extendedHeaderSize2 - 4);
                                framesSize2 -= extendedHeaderSize2;
                            }
                            // Flag 16 marks a 10-byte footer, which is not frame data.
                            if ((flags & 16) != 0) {
                                framesSize2 -= 10;
                            }
                        } else {
                            ToStringFormatter.logValue("Skipped ID3 tag with unsupported majorVersion=", majorVersion, "Id3Decoder");
                            id3Header = null;
                            break parseHeader;
                        }

                        boolean unsynchronization = false;
                        // Only versions below 4 take unsynchronization from the tag-level flag
                        // here.
                        if ((majorVersion < 4) && (flags & 128) != 0) {
                            unsynchronization = true;
                        }
                        id3Header = new FrameSpec(majorVersion, unsynchronization, framesSize2);
                    }
                }
                if (id3Header != null) {
                    int startPosition = id3Buffer.position;
                    // Frame headers are 6 bytes for version 2 and 10 otherwise; when fewer bytes
                    // than this remain, frame decoding ends.
                    int compressionHeaderSize = id3Header.value == 2 ? 6 : 10;
                    int extendedHeaderSize3 = id3Header.count;
                    if (id3Header.enabled) {
                        // Undoing unsynchronization shrinks the data, so the frame area length
                        // becomes the size it returns.
                        extendedHeaderSize3 = Id3FrameReader.removeUnsynchronization(id3Buffer, extendedHeaderSize3);
                    }
                    // Confines frame reading to the frame area, so bytes after it are not parsed
                    // as frames.
                    id3Buffer.setLimit(startPosition + extendedHeaderSize3);
                    boolean unsignedIntFrameSizeHackAllowed = false;
                    // If the frames fail validation, a version 4 tag is checked again with the
                    // flag set to true, and on success that flag goes to every decodeFrame call;
                    // any other failure drops this tag.
                    if (!Id3FrameReader.validateFrames(id3Buffer, id3Header.value, compressionHeaderSize, false)) {
                        if (id3Header.value != 4 ||
                                !Id3FrameReader.validateFrames(id3Buffer, 4, compressionHeaderSize, true)) {
                            ToStringFormatter.logValue("Failed to validate ID3 tag with majorVersion=", id3Header.value, "Id3Decoder");
                            id3Metadata = null;
                            break parseTag;
                        } else {
                            unsignedIntFrameSizeHackAllowed = true;
                        }
                    }
                    while (true) {
                        int remainingLength = id3Buffer.limit - id3Buffer.position;
                        if (remainingLength < compressionHeaderSize) {
                            break;
                        }
                        Id3Frame frame = Id3FrameReader.decodeFrame(id3Header.value,
                                id3Buffer,
                                unsignedIntFrameSizeHackAllowed,
                                compressionHeaderSize,
                                decoder);
                        // Frames that come back as null are left out of the list.
                        if (frame != null) {
                            frames.add(frame);
                        }
                    }

                    id3Metadata = new TagMetadata(frames);
                }
            } else {
                ((DefaultMediaInput) input).advancePeekPosition(framePayloadSize, false);
            }
            framesSize += tagSize;
        }
        // Rewinds the peek position, then moves it past every tag seen, so the caller's next peek
        // starts right after the ID3 data no matter how far the loop peeked.
        input.resetPeekPosition();
        ((DefaultMediaInput) input).advancePeekPosition(framesSize, false);
        return id3Metadata;
    }


    @Override
    public final void dispatch(Object view) {
        try {
            switch (this.type) {
                case 3: {
                    String item = (String) this.payload;
                    ((MessageHandler) view).onMessage(item);
                } break;
                case 6: {
                    zze target = (zze) this.payload;
                    ((ErrorCodeListener) view).onErrorCode(target.zza);
                } break;
                case 2: {
                    PlayerInfo player = (PlayerInfo) this.payload;
                    ((PlayerObserver) view).onPlayerChanged(player);
                } break;
                case 7: {
                    LogEntry resource = (LogEntry) this.payload;
                    ReportLogger adError = (ReportLogger) view;
                    Object context = resource.context;
                    String message = resource.message;
                    adError.logInfo((LogContext) context, message);
                } break;
                default: {
                    EndToEndReport endToEndReport = (EndToEndReport) this.payload;
                    ReleaseTarget target = (ReleaseTarget) view;

                    int i = ReportSettings.LEVEL;
                    // Releases the report's data; type 0 also ends up here.
                    target.release(endToEndReport.data);
                }
            }
        } catch (Throwable cause) {
            // rethrow never returns; the throw keyword only lets the compiler accept this path.
            throw rethrow(cause);
        }
    }

    @Override
    public final void onResult(Object ad) {
        ManagedSession receiver = (ManagedSession) ad;
        // Under the holder's lock, stops any current session before the new one replaces it and is
        // started; reset clears it under the same lock.
        synchronized (this.payload) {
            if (((SessionHolder) this.payload).current != null) {
                ((SessionHolder) this.payload).current.stop();
            }
            ((SessionHolder) this.payload).current = receiver;
            ((SessionHolder) this.payload).current.start();
        }
    }

    /**
     * Message role: dispatch passes this string to a MessageHandler.
     */
    public Id3Extractor(String message) {
        this.type = 3;
        this.payload =  message;
    }

    /**
     * ID3 role: the 10-byte buffer holds exactly one tag header for readId3Metadata.
     */
    public Id3Extractor() {
        this.type = 0;
        this.payload =  new ParsableBuffer(10);
    }

    @Override
    public final zzdq loadInfo() {
        try {
            ClientWrapper sdk;
            sdk = (ClientWrapper) this.payload;
            try {
                return ((RemoteClient) sdk.delegate).fetchInfo();
            } catch (RemoteException e) {
                // A RemoteException is wrapped in zzffi, which the outer catch then passes through
                // rethrow unchanged.
                throw new zzffi(e);
            }
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    @Override
    public final ByteSource createSource() {
        // Wraps the payload byte array in a ByteArraySource.
        byte[] schemeData = (byte[]) this.payload;
        return new ByteArraySource(schemeData);
    }

    /**
     * Throws the given throwable as it is, checked or not, because the cast to T is erased; the
     * RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public final void reset() {
        // Clears the current session under the same lock that onResult uses, without stopping it.
        synchronized (this.payload) {
            ((SessionHolder) this.payload).current = null;
        }
    }
}
