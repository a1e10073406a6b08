package dramero.world.android.viewmodel.home.feed.card

import android.os.Bundle
import android.view.View
import app.core.ActFragment

/**
 * A page of the feed pager: initView runs once its view is made, lazyInit the first time the page
 * is shown, and onVisible / onInVisible each time it becomes or stops being the shown page (the
 * pager resumes only the shown page).
 */
open class BaseCardFragment : ActFragment() {
    private var initialized = false

    open fun initView() {
    }

    open fun lazyInit() {
    }

    open fun onVisible() {
    }

    open fun onInVisible() {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            lazyInit()
        }
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInVisible()
    }
}
