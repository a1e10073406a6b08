/*
 * Supplies typed settings read from a cached global config, with a fallback whenever the config or
 * a field is missing. `cfgStore` wraps a fetch from `GlobalConfigRepository`, and `init` starts a
 * refresh job for it on the worker dispatcher. Every getter goes through `getCfg`, which reads the
 * store's current state, so later calls can return newer values.
 */
package app.core

import dramero.world.android.network.datakt.CfgsData
import dramero.world.android.network.datakt.ChatBotReplayFormat
import dramero.world.android.network.datakt.IPACfg
import dramero.world.android.network.datakt.SceneCfg
import dramero.world.android.network.datakt.UgcConfig

class AppConfig {

    val cfgStore: CachedResource<CfgsData> = AppHelper.newTask("global_cfg", CfgsData::class.java) {
        GlobalConfigRepository.getInstance().fetchConfig()
    }

    fun isFacebookLoginEnabled(): Boolean {
        // The last matching OAuth entry decides the result, and with no config or no match the
        // flag is true.
        var enabled = true
        val cfg = getCfg()
        cfg?.OAuth?.forEach {
            if ("oauth-facebook" == it.OAuthType) {
                enabled = it.enabled
            }
        }
        return enabled
    }

    fun isGoogleLoginEnabled(): Boolean {
        var enabled = true
        val cfg = getCfg()
        cfg?.OAuth?.forEach {
            if ("oauth-google" == it.OAuthType) {
                enabled = it.enabled
            }
        }
        return enabled
    }

    fun isOauthAuthorizationEnabled(): Boolean {
        var enabled = true
        val cfg = getCfg()
        cfg?.authorization?.forEach {
            if ("oauth" == it.authType) {
                enabled = it.enabled
            }
        }
        return enabled
    }

    fun getCfg(): CfgsData? {
        val result = cfgStore.state()
        return result.current()
    }

    fun getChatBotReplayFormat(): ChatBotReplayFormat {
        val cfg = getCfg()
        cfg?.chatBotReplayFormat?.let { return it }
        return ChatBotReplayFormat()
    }

    fun getDefaultProductId(): String {
        val cfg = getIapCfg()
        // With no IAP config or no default product, this returns an empty string.
        return cfg?.general?.defaultProductId ?: ""
    }

    fun getBundleDiamonds() : Int {
        val cfg = getIapCfg()
        // This is zero when any level of the swipe unlock config is missing.
        return cfg?.swipe?.diamondsUnlock?.bundleDiamonds
            ?: 0
    }

    fun isCharacterTextAuditEnabled(): Boolean {
        val cfgData = getCfg()
        // Auditing stays on unless the config explicitly sets it off.
        return cfgData?.ugc?.customCharacter?.characterTextAudit
            ?: true
    }

    /**
     *  获取 UGC 配置
     * */
    fun getUgcConfig(): UgcConfig {
        val cfgData = getCfg()
        return cfgData?.ugc ?: UgcConfig()
    }

    fun getIapCfg() : IPACfg? {
        return getCfg()?.iap
    }
	
    fun getSceneCfg() : SceneCfg? {
        return getCfg()?.scene
    }

    init {
        // This refresh is launched at construction, so the getters return null or fallback values
        // until the store holds data.
        AppUtils.launch(AppScope.instance, AppDispatchers.worker, StoreRefreshJob(cfgStore, null), 2)
    }
}
