package app.core;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** A pooled socket connection with the references of the calls that use it. */
public class RealConnection {
    public final Socket socket;
    public final List<Reference<Object>> allocations = new ArrayList<>();
    /** When the last allocation was released, in System.nanoTime terms. */
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(Socket socket) {
        this.socket = socket;
    }
}
