/*
 * Singleton holding the mlog and config URLs built in init; both stay empty strings until init is
 * called.
 */
package com.galravan.photon.im;

class MlogUrlConfig extends BaseUrlConfig{
    private static MlogUrlConfig instance;

    private String  mlogUrl = "";
    private String  configUrl = "";

    @Override
    public final void init(String appUrl, String product, String appVersion) {
        super.init(appUrl, product, appVersion);
        mlogUrl = "https://" + HostConfig.getInstance().mlogHost + product +  '/' + appVersion + "/mlog";
        configUrl = "https://" + HostConfig.getInstance().mlogHost + product +  '/' + appVersion + "/config";
    }

    @Override
    public final String getMlogUrl() {
        return mlogUrl;
    }

    @Override
    public final String getConfigUrl() {
        return configUrl;
    }

    public MlogUrlConfig() {}

    public static MlogUrlConfig getInstance() {
        if (null == instance) {
            synchronized (MlogUrlConfig.class) {
                if (null == instance) {
                    instance = new MlogUrlConfig();
                }
            }
        }
        return instance;
    }
}
