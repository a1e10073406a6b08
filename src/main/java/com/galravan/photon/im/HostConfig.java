package com.galravan.photon.im;

/**
 * The IM host in use, taken from the listener's DefaultDomain (ImSessionStore.setListener).
 */
public class HostConfig {
    private static final HostConfig instance = new HostConfig();

    public volatile String connectHost = "";

    public static HostConfig getInstance() {
        return instance;
    }

    public void setDefaultDomain(DefaultDomain domain) {
        connectHost = domain.connectHost;
    }
}
