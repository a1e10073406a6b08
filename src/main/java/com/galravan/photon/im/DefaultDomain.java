package com.galravan.photon.im;

/**
 * The IM server that the app names by default: the long connection's "host:port".
 */
public class DefaultDomain {
    public final String connectHost;

    public DefaultDomain(String connectHost) {
        this.connectHost = connectHost;
    }
}
