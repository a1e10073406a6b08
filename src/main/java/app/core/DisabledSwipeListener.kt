package app.core

/**
 * Set on the home card stack while its swipes are switched off: a right swipe made meanwhile is
 * put back and the stack keeps this listener until it is enabled again.
 */
class DisabledSwipeListener(@JvmField val fragment: HomeFragment) : CardStackView.SwipeListener
