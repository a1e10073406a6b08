/*
 * Compile-time-only annotation holding the two chat role strings, player and bot. Each interface
 * constant is copied from the matching Companion constant, so both access paths yield the same
 * string. The companion field exposes the single Companion instance built in its static
 * initializer.
 */
package dramero.world.android.network.datakt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ChatMessageRole {

    String player = Companion.player;
    String bot = Companion.bot;
    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final String player = "player";
        public static final String bot = "bot";

        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
