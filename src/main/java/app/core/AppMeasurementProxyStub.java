/*
 * Decodes incoming binder transactions by code into calls on the measurement SDK held by the
 * AppMeasurementProxy subclass. Each case reads its arguments from the parcel in a fixed order. It
 * then either calls sdk or sdk.core directly and writes any result back, or builds a task, hands
 * it to AnalyticsCore.enqueue and replies with no result. A handled reply always starts with
 * writeNoException, so the caller reads the status before any result. Because this is cast to
 * AppMeasurementProxy, the concrete object must be that class.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AppMeasurementProxyStub extends TransactStub implements MeasurementProxyApi {

    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // A Parcel is read in sequence with no field names, so the reads in each case must match
        // what the calling side writes, type for type and in the same order.
        switch (code) {
            // Code 1 runs performAction with false and discards the returned Bundle. Code 2 runs
            // the same call with true and writes that Bundle into the reply.
            case 1:
                Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                ((AppMeasurementProxy) this).sdk.core.performAction(bundle, false);
                reply.writeNoException();
                break;
            case 2:
                Bundle bundle2 = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                Bundle eventParams = ((AppMeasurementProxy) this).sdk.core.performAction(bundle2, true);
                reply.writeNoException();
                ParcelHelper.writeTyped(reply, eventParams);
                break;
            // Reads two strings and a Bundle, then calls sdk.logEvent directly instead of
            // enqueuing a task.
            case 3:
                String eventName = data.readString();
                String paramName = data.readString();
                Bundle supplementalBundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                ((AppMeasurementProxy) this).sdk.logEvent(eventName, paramName, supplementalBundle);
                reply.writeNoException();
                break;
            // The third argument arrives as a wrapped binder object and is unwrapped only when
            // present, so a null wrapper gives a null value to the SetUserPropertyTask. That task
            // is built with true as its last argument.
            case 4:
                String eventName2 = data.readString();
                String paramName2 = data.readString();
                WrappedObject serviceObject = BinderReader.readWrapped(data, data);
                MeasurementSdk iInterface = ((AppMeasurementProxy) this).sdk;
                Object obj = serviceObject != null ? WrapperUtils.unwrap(serviceObject) : null;
                AnalyticsCore hum = iInterface.core;
                Objects.requireNonNull(hum);
                hum.enqueue(
                        new SetUserPropertyTask(
                                hum, eventName2, paramName2, obj, true));
                reply.writeNoException();
                break;
            case 5:
                String eventName3 = data.readString();
                String paramName3 = data.readString();
                // The boolean travels as an int: 0 gives false, and any other value gives true.
                boolean z = true;
                ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
                if (data.readInt() == 0) {
                    z = false;
                }
                ParcelHelper.checkFullyRead(data);
                Map conditionalUserProperties =
                        ((AppMeasurementProxy) this).sdk.core.getUserProperties(eventName3, paramName3, z);
                reply.writeNoException();
                reply.writeMap(conditionalUserProperties);
                break;
            // Returns sdk.core.getMaxUserProperties for the single string argument as a plain int.
            case 6:
                String paramName4 = data.readString();
                ParcelHelper.checkFullyRead(data);
                int maxUserProperties = ((AppMeasurementProxy) this).sdk.core.getMaxUserProperties(paramName4);
                reply.writeNoException();
                reply.writeInt(maxUserProperties);
                break;
            // Codes 7, 8, 13, 14 and 19 share one pattern: read the arguments, require core to be
            // non-null, enqueue a task built from core and those arguments, and reply with no
            // result.
            case 7:
                Bundle status = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                AnalyticsCore hum2 = ((AppMeasurementProxy) this).sdk.core;
                Objects.requireNonNull(hum2);
                hum2.enqueue(
                        new UserPropertyEvent(
                                hum2, status));
                reply.writeNoException();
                break;
            case 8:
                String eventName4 = data.readString();
                String paramName5 = data.readString();
                Bundle state = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                AnalyticsCore hum3 = ((AppMeasurementProxy) this).sdk.core;
                Objects.requireNonNull(hum3);
                hum3.enqueue(
                        new ClearPropertyTask(
                                hum3, eventName4, paramName5, state));
                reply.writeNoException();
                break;
            // The list is written with writeList, so the receiving side must read it back with a
            // matching list read.
            case 9:
                String prefix = data.readString();
                String beacon = data.readString();
                ParcelHelper.checkFullyRead(data);
                List appInstanceIds = ((AppMeasurementProxy) this).sdk.core.getConditionalUserProperties(prefix, beacon);
                reply.writeNoException();
                reply.writeList(appInstanceIds);
                break;
            // Codes 10, 11, 12, 16, 17 and 18 read nothing from data and write one value each: a
            // long for 12 and a string for the rest.
            case 10:
                String eventName5 = ((AppMeasurementProxy) this).getScreenName();
                reply.writeNoException();
                reply.writeString(eventName5);
                break;
            case 11:
                String paramName6 = ((AppMeasurementProxy) this).getScreenClass();
                reply.writeNoException();
                reply.writeString(paramName6);
                break;
            case 12:
                long contextAvailable = ((AppMeasurementProxy) this).sdk.core.generateEventId();
                reply.writeNoException();
                reply.writeLong(contextAvailable);
                break;
            case 13:
                String locale = data.readString();
                ParcelHelper.checkFullyRead(data);
                AnalyticsCore hum4 = ((AppMeasurementProxy) this).sdk.core;
                Objects.requireNonNull(hum4);
                hum4.enqueue(new UserIdTask(hum4, locale));
                reply.writeNoException();
                break;
            case 14:
                String userData = data.readString();
                ParcelHelper.checkFullyRead(data);
                AnalyticsCore hum5 = ((AppMeasurementProxy) this).sdk.core;
                Objects.requireNonNull(hum5);
                hum5.enqueue(
                        new MinSessionTask(
                                hum5, userData));
                reply.writeNoException();
                break;
            // The first argument is a strong binder, turned into a WrappedObject by
            // WrappedObject.Stub.asInterface. Two strings follow, and all three go to
            // setCurrentScreen.
            case 15:
                WrappedObject consentState = WrappedObject.Stub.asInterface(data.readStrongBinder());
                String gmpAppId = data.readString();
                String appInstanceId = data.readString();
                ParcelHelper.checkFullyRead(data);
                ((AppMeasurementProxy) this).setCurrentScreen(consentState, gmpAppId, appInstanceId);
                reply.writeNoException();
                break;
            case 16:
                String gmpAppId2 = ((AppMeasurementProxy) this).getAppInstanceId();
                reply.writeNoException();
                reply.writeString(gmpAppId2);
                break;
            case 17:
                String appInstanceIds2 = ((AppMeasurementProxy) this).getGmpAppId();
                reply.writeNoException();
                reply.writeString(appInstanceIds2);
                break;
            case 18:
                String appId = ((AppMeasurementProxy) this).sdk.core.appId;
                reply.writeNoException();
                reply.writeString(appId);
                break;
            case 19:
                Bundle callbackId = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                AnalyticsCore hum6 = ((AppMeasurementProxy) this).sdk.core;
                Objects.requireNonNull(hum6);
                hum6.enqueue(new SettingsBundleTask(hum6, callbackId));
                reply.writeNoException();
                break;
            // Unknown codes leave reply untouched and report the code as not handled; every
            // handled code falls through to return true.
            default:
                return false;
        }
        return true;
    }
}
