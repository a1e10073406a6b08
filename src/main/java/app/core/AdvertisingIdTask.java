/*
 * Signal task that calls a reflectively resolved static method with four values from SignalParams
 * and writes the two longs it returns into the shared message builder.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdTask extends SignalTask {
    public final SignalParams params;

    public AdvertisingIdTask(AdSignalsCollector collector, ErrorSink errorSink, int index, SignalParams params) {
        super(collector, "8szVV9OLAUXKTtF/GFMOBTTcSm1fwtCwbYM/rGkpLd4sdq98WrmGpNG1eQ62Zbo2", "8E0ratxEIarjkdsT8O8pezFhOnywQdco8RS4h9qrZxs=", errorSink, index, 85);
        this.params = params;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        // The method is invoked with a null receiver, so it must be static, and the returned array
        // must hold at least two entries or the index reads throw.
        long[] values = (long[]) this.method.invoke(null, this.params.target, this.params.options, this.params.extras, this.params.flags);
        synchronized (this.builder) {
            MessageBuilder firstBuilder = this.builder;
            long first = values[0];
            // A builder that was already built is copied before it is changed and marked unbuilt,
            // so a message handed out earlier keeps its values; the whole update holds the
            // builder's lock, so both signals change together.
            if (firstBuilder.isBuilt) {
                firstBuilder.copyOnWrite();
                firstBuilder.isBuilt = false;
            }
            SignalMessage.setFirstSignal((SignalMessage) firstBuilder.instance, first);
            MessageBuilder secondBuilder = this.builder;
            long second = values[1];
            if (secondBuilder.isBuilt) {
                secondBuilder.copyOnWrite();
                secondBuilder.isBuilt = false;
            }
            SignalMessage.setSecondSignal((SignalMessage) secondBuilder.instance, second);
        }
    }
}
