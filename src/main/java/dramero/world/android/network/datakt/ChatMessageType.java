/*
 * Compile-time-only annotation listing the chat message type strings, nine in all, from plain text
 * to intro. Every interface constant is assigned from the Companion constant of the same name, so
 * a value changed in Companion changes both. Source retention in Java and Kotlin means the
 * annotation leaves no trace at runtime, and only the constant strings are used when the code
 * runs. companion refers to the private-constructor singleton.
 */
package dramero.world.android.network.datakt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ChatMessageType {

    String text = Companion.text;
    String notice = Companion.notice;
    String textPlot = Companion.textPlot;
    String audioPlot = Companion.audioPlot;
    String videoPlot = Companion.videoPlot;
    String loadAnim = Companion.loadAnim;
    String image = Companion.image;
    String greeting = Companion.greeting;
    String intro = Companion.intro;
    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final String text = "text";
        public static final String notice = "notice";
        public static final String textPlot = "textPlot";
        public static final String audioPlot = "audioPlot";
        public static final String videoPlot = "videoPlot";
        public static final String loadAnim = "loadAnim";
        public static final String image = "image";
        public static final String greeting = "greeting";
        public static final String intro = "intro";

        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
