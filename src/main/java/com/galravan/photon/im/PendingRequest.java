package com.galravan.photon.im;

/**
 * A request sent on the connection and not yet answered: held in ImSessionStore under key until
 * the server acknowledges msgId or the request times out; callback then learns the outcome.
 */
public class PendingRequest {
    public final int type;
    public final String msgId;
    public final String key;
    public final PhotonIMClient.PhotonIMSendCallback callback;

    public PendingRequest(int type, String msgId, String key, PhotonIMClient.PhotonIMSendCallback callback) {
        this.type = type;
        this.msgId = msgId;
        this.key = key;
        this.callback = callback;
    }
}
