/*
 * Encoder of Resource values that also chooses an EncodingMode from the given EncodeOptions.
 */
package app.core;

public interface RequestFactory<T> extends Encoder<Resource<T>> {
    EncodingMode createRequest(EncodeOptions encodeOptions);
}
