/*
 * Annotation marker with source retention in both Java and Kotlin, so it exists only at compile
 * time. It carries one string constant, checkIn, mirrored from Companion, plus a companion field
 * pointing at the singleton.
 */
package dramero.world.android.network.datakt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BonusType {

    String checkIn = Companion.checkIn;
    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final String checkIn = "checkIn";

        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
