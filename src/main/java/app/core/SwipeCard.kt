package app.core

/** The card stack's name for its swipeable card. */
typealias SwipeCard = AnimatedView
