package app.core;

import java.util.Iterator;

import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt;

/**
 * Loads the main dispatcher from the first factory found.
 */
public final class MainDispatcherLoader {
    /**
     * Set once in the static initialiser. If that throws, class initialisation fails and every
     * later use of this class fails as well.
     */
    @JvmField
    public static final BaseComponent mainDispatcher;

    static {
        ViewHelper2.getSystemBooleanProperty("kotlinx.coroutines.fast.service.loader", true);

        BaseComponent result = null;

        Iterable<DispatcherFactory> factories = SequencesKt.toList(SequencesKt.asSequence(MathUtils.serviceIterator()));
        Iterator<DispatcherFactory> iterator = factories.iterator();
        DispatcherFactory factory;
        // The first factory from the service iterator is the one used; the later ones are only
        // visited.
        if (!iterator.hasNext()) {
            factory = null;
        } else {
            factory = iterator.next();
            if (iterator.hasNext()) {
                ((DispatcherFactory) factory).priority();
                do {
                    ((DispatcherFactory) iterator.next()).priority();
                } while (iterator.hasNext());
            }
        }

        if (factory != null) {
            try {
                // If create throws, onCreateFailed is called and result stays null.
                result = factory.create();
            } catch (Throwable e) {
                factory.onCreateFailed();
            }
        }

        // Reached both when no factory exists and when create failed.
        if (result == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher"
                    + ", e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        mainDispatcher = result;
    }
}
