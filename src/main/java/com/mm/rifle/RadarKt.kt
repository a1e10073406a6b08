/*
 * Reports whether the device's primary ABI, read from Build.CPU_ABI, is one of three 64-bit ABIs.
 */
package com.mm.rifle

import android.os.Build

internal fun is64BitRuntime(): Boolean {
    val abi = Build.CPU_ABI
    return "arm64-v8a" == abi || "x86_64" == abi || "mips64" == abi
}
