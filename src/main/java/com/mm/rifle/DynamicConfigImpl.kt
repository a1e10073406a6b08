/*
 * Supplies configuration values to the monitoring plugins: every lookup returns the caller's
 * default, except three I/O detector switches, which are always false whatever default is passed.
 */
package com.mm.rifle

import apm.DynamicConfig

object DynamicConfigImpl : DynamicConfig {
    override fun get(key: String, defInt: Int): Int {
        return defInt
    }

    override fun get(key: String, defStr: String): String {
        return defStr
    }

    /**
     * Has no override modifier, so calls through the DynamicConfig interface never reach it.
     */
    fun get(key: String, defFloat: Float): Float {
        return defFloat
    }

    override fun get(key: String, defBool: Boolean): Boolean {
        return run {
            when (key) {
                DynamicConfig.Key.clicfg_matrix_io_file_io_main_thread_enable.name -> false
                DynamicConfig.Key.clicfg_matrix_io_repeated_read_enable.name -> false
                DynamicConfig.Key.clicfg_matrix_io_small_buffer_enable.name -> false
                else -> defBool
            }
        }
    }

    override fun get(key: String, defLong: Long): Long {
        return defLong
    }
}
