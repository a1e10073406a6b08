/*
 * Client-side binder proxy for a remote cache service, identified by the interface descriptor
 * passed to the base class. Both calls write the request parcelable into a data parcel and run a
 * transaction, code 1 for info and code 2 for status. Each then reads a CacheEntryParcel from the
 * reply and recycles the reply before returning.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CacheServiceProxy extends BaseBinderProxy {

	public CacheServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.cache.ICacheService");
	}

	public final CacheEntryParcel getCacheInfo(CacheRequestParcel clientVersionInfo) throws RemoteException {
		Parcel data = obtainData();
		ParcelHelper.writeParcelable(data, clientVersionInfo);
		Parcel response = transactAndRead(1, data);
		CacheEntryParcel serviceVersionInfo = (CacheEntryParcel) ParcelHelper.readParcelable(response, CacheEntryParcel.CREATOR);
		response.recycle();
		return serviceVersionInfo;
	}

	public final CacheEntryParcel getCacheStatus(CacheRequestParcel clientVersionInfo) throws RemoteException {
		Parcel data = obtainData();
		ParcelHelper.writeParcelable(data, clientVersionInfo);
		Parcel response = transactAndRead(2, data);
		CacheEntryParcel serviceVersionInfo = (CacheEntryParcel) ParcelHelper.readParcelable(response, CacheEntryParcel.CREATOR);
		response.recycle();
		return serviceVersionInfo;
	}
}
