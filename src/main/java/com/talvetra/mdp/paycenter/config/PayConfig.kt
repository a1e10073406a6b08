/*
 * Process-wide mutable settings read by the payment code; appId, getUid, httpClient and
 * logCallback stay null until the app assigns them.
 */
package com.talvetra.mdp.paycenter.config

import com.talvetra.mdp.paycenter.net.IHttpClient

object PayConfig {
    var appId: Int? = null

    var getUid: (() -> String)? = null

    var text: TextConfig = DefaultTextConfig()

    var host = "https://credit-api.example"

    var httpClient: IHttpClient? = null

    var logCallback: LogCallback? = null
}
