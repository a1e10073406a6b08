/*
 * Adapts an optional page-name provider to the resolver interface and gives null for every
 * activity when no provider was supplied.
 */
package com.mm.rifle

import android.app.Activity
import apm.PageNameResolver

class PageNameProviderAdapter(
    private val pageNameProvider: IPageNameProvider?
) : PageNameResolver {
    override fun getPageName(activity: Activity): String? {
        return pageNameProvider?.getPageName(activity)
    }
}
