/*
 * Names the play-type strings as constants of a source-retained string annotation, so the
 * annotation serves only compile-time checks and is absent at runtime.
 */
package dramero.world.android.network.datakt.conversation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * Like DrameRoPlayMode, plus "chatBotPlay", which has no DrameRoPlayMode counterpart.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@StringDef
public @interface DrameRoPlayType {

    String play = "play";

    String chatBot = "chatBot";

    String chatBotPlay = "chatBotPlay";


    /**
     * The Companion singleton repeats all three strings as static finals. A value added to the
     * interface must be added here too, or it will be reachable one way only.
     */
    Companion Companion = DrameRoPlayType.Companion.$$INSTANCE;
    final class Companion {

        public static final String play = "play";
        public static final String chatBot = "chatBot";
        public static final String chatBotPlay = "chatBotPlay";

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
