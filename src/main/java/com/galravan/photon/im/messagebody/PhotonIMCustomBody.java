package com.galravan.photon.im.messagebody;

/**
 * Body of a custom message: an application-defined number (arg1) and opaque bytes (data, size
 * bytes long).
 */
public class PhotonIMCustomBody {
    public int arg1;
    public byte[] data;
    public int size;
}
