/*
 * Forwards an incoming message object, cast to MessageWrapper, together with that wrapper's own
 * context to zzt.zzj().zza(). The map argument is ignored, and a non-MessageWrapper argument
 * throws ClassCastException.
 */
package app.core;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class AdsInternalEventHandler implements MessageEncoder
{

    @Override
    public final void handle(Object editor, Map result)
    {
        MessageWrapper messagewrapper = (MessageWrapper)editor;
        zzt.zzj().zza(messagewrapper, messagewrapper.getContext());
    }
}
