package app.core;

import java.io.IOException;

/**
 * The call interface.
 */
public interface Call extends Cloneable {

    interface Factory {

        /**
         * Produces a new {@link Call}.
         */
        Call newCall(okhttp3.Request request)
                throws IOException;
    }
}
