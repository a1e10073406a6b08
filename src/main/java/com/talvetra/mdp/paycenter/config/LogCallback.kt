/*
 * Single logging hook that accepts any number of strings, including none.
 */
package com.talvetra.mdp.paycenter.config

interface LogCallback {
    fun callback(vararg string: String)
}
