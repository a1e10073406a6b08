/*
 * Per-stream state: a channel and its reader, a 64-byte DataBuffer, and the flags headerSent,
 * finished and aborted, which all start false; aborted gets Java's default.
 */
package app.core;

public final class StreamSession {

    public final StreamChannel channel;
    public final SessionReader reader;
    public final DataBuffer buffer;
    public boolean headerSent;
    public boolean finished;
    public boolean aborted;

    public StreamSession(StreamChannel channel, SessionReader reader) {
        super();
        this.channel = channel;
        this.reader = reader;
        final int size = 64;
        buffer = new DataBuffer(new byte[size], size);
        headerSent = false;
        finished = false;
    }
}
