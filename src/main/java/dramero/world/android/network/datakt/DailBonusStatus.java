/*
 * Compile-time-only annotation grouping four string constants for daily bonus states: claimed,
 * active and claimable, expired without a claim, and upcoming without participation. Each
 * interface constant reads its value from the Companion class, so Companion is the single place
 * where the strings are defined. Source retention in both Java and Kotlin keeps the annotation out
 * of class files, and companion exposes the singleton whose constructor is private.
 */
package dramero.world.android.network.datakt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface DailBonusStatus {

    String claimed = Companion.claimed;
    String activeClaimable = Companion.activeClaimable;
    String expiredNotClaimed = Companion.expiredNotClaimed;
    String upcomingNotParticipated = Companion.upcomingNotParticipated;
    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final String claimed = "claimed";
        public static final String activeClaimable = "activeClaimable";
        public static final String expiredNotClaimed = "expiredNotClaimed";
        public static final String upcomingNotParticipated = "upcomingNotParticipated";

        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
