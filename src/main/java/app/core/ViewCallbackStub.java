/*
 * Receives callbacks about a native ad view, stores what arrives in the shared NativeViewState,
 * and reports the outcome to the presenter's listener. That listener must be an AdapterListener,
 * as AdCreator supplies. A message is reported as a failure with code 0, an attached view or
 * content handle as a load, and an error object as an error.
 */
package app.core;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;

public final class ViewCallbackStub extends AdViewCallbackBase {
    /**
     * The holder where the view will be located.
     */
    public final NativeViewState viewHolder;

    public final AdapterWrapper presenter;

    public ViewCallbackStub(NativeViewState viewHolder, AdapterWrapper presenter) {
        this.viewHolder = viewHolder;
        this.presenter = presenter;
    }

    /**
     * <p>Forwards the message to the adapter listener.</p>
     *
     * @param message the message.
     */
    @Override
    public final void onMessage(String message) throws RemoteException {
        ((AdapterListener) this.presenter.listener).notifyFailure(0, message);
    }

    @Override
    public final void onViewAttached(WrappedObject view) throws RemoteException {
        // The view is stored before notifyLoaded, so listener code can already find it in
        // viewHolder.
        this.viewHolder.view = (View) WrapperUtils.unwrap(view);
        ((AdapterListener) this.presenter.listener).notifyLoaded();
    }

    @Override
    public final void onFooterAttached(ContentHandle remoteView) throws RemoteException {
        // A content handle also counts as loaded, so both attach paths call notifyLoaded.
        this.viewHolder.content = remoteView;
        ((AdapterListener) this.presenter.listener).notifyLoaded();
    }

    @Override
    public final void onAdFailed(zze error) throws RemoteException {
        ((AdapterListener) this.presenter.listener).notifyError(error);
    }
}
