/*
 * Handles the result of a character-state request: dismisses the progress dialog if act is active,
 * shows a no-network toast on failure, and otherwise opens the Flutter report screen with the
 * character id, or shows an already-reported toast.
 */
package app.core

import com.google.gson.JsonObject
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.flutter.FlutterMainActivity
import dramero.world.android.network.datakt.CharacterStateEnvelope

/**
 * 举报角色回调
 */
class ReportCharacterHandler(
    private val act: Act,
    private val model: Any,
    private val characterId: String,
) : (Result<CharacterStateEnvelope>) -> Unit {

    override fun invoke(result: Result<CharacterStateEnvelope>) {
        if (act.isActive) {
            act.dismissProgressDialog()
        }
        if (!MiscHelpers.isResultSuccess(result)) {
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            return
        }
        // A successful result with no data ends without any message.
        val data = result.getOrNull()?.data ?: return
        if (!data.reported) {
            val reportObj = JsonObject()
            reportObj.addProperty("character_id", characterId)
            FlutterMainActivity.Launcher.start(act, FlutterChannel.REPORT_CHARACTER, FlutterMethod.SEND_CHARACTER_ID, reportObj.toString())
        } else {
            ToastUtils.show(R.string.MEOW_ALREADY_REPORTED)
        }
    }
}
