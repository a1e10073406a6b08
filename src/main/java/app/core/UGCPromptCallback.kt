package app.core

import android.app.Activity
import v.VScroll

/** The UGC prompt form's scroll listener: VScroll hides the keyboard of activity on a scroll. */
class UGCPromptCallback(val activity: Activity) : VScroll.ScrollListener
