/*
 * Names the two play-mode strings, "play" and "chatBot", as constants of a string annotation with
 * source retention, so it is used only for compile-time checks and leaves nothing at runtime.
 */
package dramero.world.android.network.datakt.conversation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@StringDef
public @interface DrameRoPlayMode {

    String play = "play";

    String chatBot = "chatBot";

    /**
     * The same strings are also reachable through this Companion singleton's static fields.
     */
    Companion Companion = DrameRoPlayMode.Companion.$$INSTANCE;
    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public static final String play = "play";
        public static final String chatBot = "chatBot";

    }
}
