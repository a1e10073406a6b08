package app.core

import dramero.world.android.network.datakt.RegisterInfo

/**
 * Loads the register info and wraps it in a successful [Result].
 */
suspend fun fetchRegisterInfo(): Result<RegisterInfo> {
    // Exceptions from loadRegisterInfo propagate and are never wrapped as Result.failure.
    val result = RegisterRepo.instance.loadRegisterInfo()
    return Result.success(result)
}
