/*
 * A view holder that shows one state view centred inside a full-size FrameLayout item. The
 * constructor builds the frame and passes the view to attachView. The companion also exposes
 * attachView so an existing container can be rebound to another view or cleared.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class StateViewHolder(parent: ViewGroup, state: View?) :
    RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }), LoadStateHost {
    val container: FrameLayout = itemView as FrameLayout

    init {
        StateViewAttacher.attachView(
            container, state
        )
    }

    companion object StateViewAttacher {
        /**
         * Null empties the container. If the view is already the only child, nothing changes.
         * Otherwise it detaches the view from any old parent, gives it centred wrap-content params
         * if it has none, and makes it the sole child.
         */
        fun attachView(container: ViewGroup, state: View?) {
            if (state == null) {
                container.removeAllViews()
            } else if (container.childCount != 1 || container.getChildAt(
                    0
                ) != state
            ) {
                // A view can have only one parent, so addView would throw if the view were still
                // attached elsewhere.
                val parentView = state.parent as? ViewGroup
                parentView?.removeView(state)
                // Params the view already has are kept, so a caller's layout wins over the default
                // centring.
                if (state.layoutParams == null) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    state.layoutParams = params
                }
                container.removeAllViews()
                container.addView(state)
            }
        }

    }

}
