/*
 * An ApiCaller base class whose companion builds three preference objects keyed by the session's
 * current user id. It does so once when the companion first loads, and again on each
 * resetSwipeCardPrefs call.
 */
package app.core

import dramero.world.android.network.ApiCaller

open class SwipeCardPrefs : ApiCaller() {
    companion object {
        // The per-user preference objects are created here but not kept
        init {
            LiveEvent<Any?>()
            LiveEvent<Any?>()
            LiveEvent<Any?>()
            val session = SessionRepo.instance
            // For user id 7 the key is current_user_swipe_card_time_7, with default 0.
            ObservableValue(StringUtil.builder("current_user_swipe_card_time_").append(session.getUserId()).toString(), 0)
            StringPreference(StringUtil.builder("swipe_card_next_reset_time_").append(session.getUserId()).toString(), "")
            BooleanPreference(StringUtil.builder("should_show_bonus_alert_").append(session.getUserId()).toString(), false)
        }

        /**
         * Reads the user id at call time, so the keys follow whoever is signed in now, with
         * defaults 0, "" and false.
         */
        fun resetSwipeCardPrefs() {
            val session = SessionRepo.instance
            ObservableValue(StringUtil.builder("current_user_swipe_card_time_").append(session.getUserId()).toString(), 0)
            StringPreference(StringUtil.builder("swipe_card_next_reset_time_").append(session.getUserId()).toString(), "")
            BooleanPreference(StringUtil.builder("should_show_bonus_alert_").append(session.getUserId()).toString(), false)
        }
    }
}
