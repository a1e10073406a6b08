/*
 * Supplies the fixed English messages that PayConfig.text uses until an app assigns its own
 * TextConfig; each method returns a constant string and holds no state.
 */
package com.talvetra.mdp.paycenter.config

class DefaultTextConfig : TextConfig {
    override fun googleServiceError(): String {
        return "Not eligible for Google services."
    }

    override fun skuAlreadyOwned(): String {
        return "The product hasn't been paid, please don't buy again"
    }

    override fun skuListError(): String {
        return "Miss products,we can get available product"
    }

    override fun payCanceled(): String {
        return "Top-up has been cancelled"
    }

    override fun paySuccess(): String {
        return "Top-up success"
    }
}
