/*
 * One-shot callback for an open-intent result. The first zza(boolean) call may report a click,
 * stores the outcome under the request's event_id and dispatches an openIntentAsync event to the
 * listener. Later calls do nothing.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzx;

import java.util.Map;

public final class OpenIntentCallback
    implements zzx
{

    public final boolean notifyOnOpen;
    /**
     * Set on the first result so that repeat results are ignored.
     */
    public boolean handled;
    public final zza listener;
    public final Map result;
    public final Map request;

    public OpenIntentCallback(boolean flag, zza zza1, Map map, Map map1)
    {
        notifyOnOpen = flag;
        listener = zza1;
        result = map;
        request = map1;
        handled = false;
    }

    @Override
    public final void zzb(int count)
    {
        // do nothing
    }

    @Override
    public final void zza(boolean success)
    {
        if (handled)
        {
            return;
        }
        // A click is reported only when the open succeeded and the constructor flag asked for it.
        if (success && notifyOnOpen)
        {
            ((AdClickTarget)listener).reportClick();
        }
        handled = true;
        // Example: event_id "e1" with success true puts e1 → true into result before the map is
        // sent.
        result.put((String)request.get("event_id"), Boolean.valueOf(success));
        ((AdEventTarget)listener).dispatchEvent("openIntentAsync", result);
    }
}
