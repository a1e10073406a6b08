package app.core

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh of the explore page: loads the banners (/v1/ugc/banners) and the channels with
 * their first characters (/v1/ugc/explore) and hands both to the page (MultiActionListener kind 2).
 * Banners that fail to load count as none; a failed channel load hands on nulls.
 */
internal class ExploreRefreshListener(private val fragment: ExploreFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        LiveDataBuilder.build(IoDispatcher2.io) {
            val banners = runCatching {
                ApiHolder.caller.executeCall(ApiHolder.service.banners("/v1/ugc/banners")).data?.bannerList
            }.getOrNull()
            val channels = ApiHolder.caller.executeCall(ApiHolder.service.explore("/v1/ugc/explore")).data?.channels
            Result.success(banners to channels)
        }.observe(fragment.viewLifecycleOwner) { result ->
            val data = result.getOrNull()
            MultiActionListener(fragment, 2).call(data?.first, data?.second)
        }
    }
}
