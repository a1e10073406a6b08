/*
 * Registers an AppHelper task keyed asset_foul_words whose body blocks while fetching FoulWords.
 */
package app.core

import dramero.world.android.network.datakt.FoulWords

/**
 * 用以加载脏词库
 * */
class FoulWordsLoader {

    init {
        AppHelper.newTask("asset_foul_words", FoulWords::class.java) {
            kotlinx.coroutines.runBlocking { FoulWordsFetcher.instance.fetchFoulWords() }
        }
    }


}
