package app.core

/** Where a ChatBreakLayout row stands: closed, or swiped open to show its left or right menu. */
enum class ScrollState {
    CLOSE, LEFTOPEN, RIGHTOPEN
}
