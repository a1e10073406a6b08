package app.core;

import java.util.Iterator;

import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt;

/**
 * Loads the main dispatcher from the factory with the highest priority.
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
        // The factory with the highest priority is the one used; on a tie the earlier one is
        // kept.
        if (!iterator.hasNext()) {
            factory = null;
        } else {
            factory = iterator.next();
            if (iterator.hasNext()) {
                int best = ((DispatcherFactory) factory).priority();
                do {
                    DispatcherFactory next = iterator.next();
                    int p = next.priority();
                    if (p > best) {
                        best = p;
                        factory = next;
                    }
                } while (iterator.hasNext());
            }
        }

        if (factory != null) {
            try {
                // If create throws, onCreateFailed is called and the failure is rethrown with its cause.
                result = factory.create();
            } catch (Throwable e) {
                factory.onCreateFailed();
                throw new IllegalStateException("Main dispatcher factory failed to create the Main dispatcher", e);
            }
        }

        // Reached when no factory exists or create returned null.
        if (result == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher"
                    + ", e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        mainDispatcher = result;
    }
}
