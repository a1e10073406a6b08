package app.core;

/**
 * The protobuf side of an enum model: its constants and the wire number of each.
 */
public final class EnumProtobufAdapter<T extends Enum<T>> {
    public final T[] values;
    public final Mapper<T, Integer> toOrdinal;

    public EnumProtobufAdapter(T[] values, Mapper<T, Integer> toOrdinal) {
        this.values = values;
        this.toOrdinal = toOrdinal;
    }
}
