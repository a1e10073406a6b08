/*
 * Runs the profile request through SessionRepo, then calls onDone; onDone is skipped if that call
 * throws.
 */
package app.core

suspend fun refreshProfile(onDone: () -> Unit) {
    SessionRepo.instance.executeCall(
        SessionRepo.api.request("/v1/profile")
    )
    onDone()
}
