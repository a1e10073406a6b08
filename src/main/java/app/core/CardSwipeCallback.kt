package app.core

/** Connects the home card stack to the fragment that shows it, which handles each swipe's result. */
class CardSwipeCallback(@JvmField val fragment: HomeFragment) :
    CardStackView.StackCallback<dramero.world.android.viewmodel.home.stack.ProfileCardLight>
