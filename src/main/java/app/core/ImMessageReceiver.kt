package app.core

import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage

/**
 * Hands every message from the IM connection to ImMessageHandler.
 */
class ImMessageReceiver : PhotonIMClient.PhotonIMMessageReceiver {
    override fun onReceiveMessage(message: PhotonIMMessage) {
        ImMessageHandler.handleMessage(message)
    }
}
