/*
 * Serves as a converter source that holds one IdTypeBeanConverter. The constructor also creates
 * other converters and AtomicBoolean flags without storing any of them.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import dramero.world.android.network.datakt.converter.BurnConverter;
import dramero.world.android.network.datakt.converter.BurnStateListConverter;
import dramero.world.android.network.datakt.converter.IdTypeBeanConverter;
import dramero.world.android.network.datakt.converter.MediaListConverter;
import dramero.world.android.network.datakt.converter.MessageLocationConverter;
import dramero.world.android.network.datakt.converter.MsgStatusConverter;

public final class ConverterRegistry implements ConverterSource {
    /**
     * Created by the field initializer, so it exists before the constructor body runs.
     */
    public final IdTypeBeanConverter idTypeConverter = new IdTypeBeanConverter();

    public ConverterRegistry() {
        // Only the id type converter is kept.
        new MediaListConverter();
        new MessageLocationConverter();
        new BurnConverter();
        new BurnStateListConverter();
        new MsgStatusConverter();
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
