/*
 * Singleton that builds the log and trace upload URLs in init; until init has run, both getters
 * return empty strings.
 */
package com.galravan.photon.im;

class LogUrlConfig extends BaseLogUrlConfig {
    private static LogUrlConfig instance;
    private String  logUrl = "";
    private String  traceUrl = "";

    @Override
    public final void init(String appUrl, String product, String appVersion, String fileUrl) {
        super.init(appUrl, product, appVersion, fileUrl);
        logUrl = "https://" + HostConfig.getInstance().logHost + product +  '/' + appVersion + "/log";
        traceUrl = "https://" + HostConfig.getInstance().traceHost + product +  '/' + appVersion + "/log";
    }

    @Override
    public final String getTraceUrl() {
        return traceUrl;
    }

    @Override
    public final String getLogUrl() {
        return logUrl;
    }

    public LogUrlConfig(){}

    public static LogUrlConfig getInstance() {
        if (null == instance) {
            synchronized (LogUrlConfig.class) {
                if (null == instance) {
                    instance = new LogUrlConfig();
                }
            }
        }
        return instance;
    }
}
