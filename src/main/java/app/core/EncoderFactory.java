/*
 * Creates encoded requests, but only for content encodings in the set it was built with. Each
 * accepted call wraps the content type, encoding and callback in an EncodedRequestImpl together
 * with the shared encoder and decoder providers.
 */
package app.core;

import java.util.Set;

public final class EncoderFactory implements RequestFactory2 {

    public final Set<ContentEncoding> supportedEncodings;
    public final EncoderProvider encoderFactory;
    public final DecoderProvider decoderFactory;

    public EncoderFactory(Set<ContentEncoding> supportedEncodings,
                          EncoderProvider encoderFactory, DecoderProvider decoderFactory) {
        this.supportedEncodings = supportedEncodings;
        this.encoderFactory = encoderFactory;
        this.decoderFactory = decoderFactory;
    }

    @Override
    public EncodedRequest createRequest(
            String contentType,
            ContentEncoding contentEncoding,
            Callback request) {

        // An unsupported encoding fails before anything is built, with an IllegalArgumentException
        // naming the encoding and the whole supported set.
        if (!supportedEncodings.contains(contentEncoding))
            throw new IllegalArgumentException(String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    contentEncoding, supportedEncodings));

        return new EncodedRequestImpl<>(
                encoderFactory, contentType,
                contentEncoding, request, decoderFactory);
    }
}
