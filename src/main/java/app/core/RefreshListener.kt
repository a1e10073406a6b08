package app.core

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** The pull-to-refresh listener of the refresh layout (SmartRefreshLayout's OnRefreshListener). */
typealias RefreshListener = OnRefreshListener

/** The layout that a pull-to-refresh comes from, handed to [RefreshListener.onRefresh]. */
typealias RefreshEvent = RefreshLayout

/** The pull-to-refresh listener under the name the shared handlers (MultiCallback, UiEventHandler) give it. */
typealias CallbackHandler = OnRefreshListener
