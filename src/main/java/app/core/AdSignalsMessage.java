/*
 * Message that carries an ad-info and a device-info sub-message on top of the shared BaseMessage
 * machinery. One default instance is made in the static block and registered for the class.
 * newBuilder, parseFrom and one branch of dispatchMethod all start from that instance. The static
 * setters write the fields directly, and each getter returns the sub-message's default instance
 * when its field is unset.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgti;

public final class AdSignalsMessage extends BaseMessage implements ScopeMarker {
    private static final AdSignalsMessage DEFAULT_INSTANCE;
    private AdInfo adInfo_;
    private DeviceInfo deviceInfo_;

    /**
     * Branches on i minus one: 0 gives byte 1, 2 gives the schema info, 3 a new empty message, 4 a
     * new builder, 5 the default instance, and anything else null. For example, i of 5 gives 4 and
     * returns a new builder.
     */
    @Override
    public final Object dispatchMethod(int i, Object obj) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                AdSignalsMessage adSignalsMessage = DEFAULT_INSTANCE;
                if (i2 != 3) {
                    if (i2 == 4) {
                        return new AdSignalsMessageBuilder(null);
                    }
                    if (i2 != 5) {
                        return null;
                    }
                    return adSignalsMessage;
                }
                return new AdSignalsMessage();
            }
            Object[] objArr = {"", ""};
            AdSignalsMessage defaultMessage = DEFAULT_INSTANCE;
            return new ProtoInfo(defaultMessage, "", objArr);
        }
        return (byte) 1;
    }

    public static void setDeviceInfo(AdSignalsMessage adSignalsMessage, DeviceInfo deviceInfo) {
        adSignalsMessage.deviceInfo_ = deviceInfo;
    }

    public static void setAdInfo(AdSignalsMessage adSignalsMessage, AdInfo adInfo) {
        adSignalsMessage.adInfo_ = adInfo;
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.deviceInfo_;
        return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
    }

    public final AdInfo getAdInfo() {
        AdInfo adInfo = this.adInfo_;
        return adInfo == null ? AdInfo.getDefaultInstance() : adInfo;
    }

    public static AdSignalsMessageBuilder newBuilder() {
        return (AdSignalsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdSignalsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdSignalsMessage parseFrom(InputReader inputReader, ExtensionRegistry extensionRegistry) throws zzgti {
        return (AdSignalsMessage) BaseMessage.parseMessage(DEFAULT_INSTANCE, inputReader, extensionRegistry);
    }

    static {
        AdSignalsMessage adSignalsMessage = new AdSignalsMessage();
        DEFAULT_INSTANCE = adSignalsMessage;
        BaseMessage.registerDefault(AdSignalsMessage.class, adSignalsMessage);
    }
}
