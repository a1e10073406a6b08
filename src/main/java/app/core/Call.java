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
        Call newCall(app.core.HttpRequest request)
                throws IOException;
    }
}
