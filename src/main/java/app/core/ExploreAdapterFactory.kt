/*
 * Supplies a new `CharacterAdapter` on every call; instances are never shared.
 */
package app.core

import dramero.world.android.viewmodel.community.explore.adapter.CharacterAdapter

/**
 * 创建 CharacterAdapter 实例的工厂
 */
internal object ExploreAdapterFactory : () -> CharacterAdapter {

    override fun invoke(): CharacterAdapter {
        return CharacterAdapter()
    }
}
