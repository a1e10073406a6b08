package com.galravan.photon.im;

/**
 * A message on the IM connection. chatType 1 is a single chat, 2 a group chat, 3 a channel (custom
 * messages from the server); messageType 0 means body is a PhotonIMCustomBody.
 */
public class PhotonIMMessage {
    public String id;
    public String from;
    public String to;
    public int chatType;
    public int messageType;
    public long time;
    public Object body;
}
