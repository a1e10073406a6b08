package app.core

import com.galravan.photon.im.PhotonIMClient

/**
 * Logs how a message sent on the IM channel fared.
 */
class ChannelSendCallback : PhotonIMClient.PhotonIMSendCallback {
    override fun onSent(code: Int, msg: String?) {
        AppLogger.info("ImClientRepo", "channel message sent: code = $code $msg")
    }

    companion object {
        @JvmField
        val DEFAULT = ChannelSendCallback()
    }
}
