/*
 * Builds a composite of exactly two message-info factories. The lite factory always comes first.
 * The second is the descriptor-based factory, loaded by reflection when that protobuf class can be
 * found, and the shared fallback factory otherwise.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactories {
    public static final FallbackMessageInfoFactory fallbackFactory = new FallbackMessageInfoFactory();
    public final CompositeMessageInfoFactory factory;

    public MessageInfoFactories() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoFactory[] messageInfoFactoryArr = new MessageInfoFactory[2];
        messageInfoFactoryArr[0] = LiteMessageInfoFactory.INSTANCE;
        MessageInfoFactory messageInfoFactory;
        try {
            // Any failure in this lookup is caught just below and falls back to the shared
            // factory. That covers a missing class or method, an invocation error, or a result of
            // the wrong type, so none of these escape the constructor.
            messageInfoFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception unused) {
            messageInfoFactory = fallbackFactory;
        }
        messageInfoFactoryArr[1] = messageInfoFactory;
        CompositeMessageInfoFactory compositeFactory = new CompositeMessageInfoFactory(messageInfoFactoryArr);
        // Reads the shared charset; the value itself is not used.
        Charset charset = ProtoInternals.CHARSET;
        this.factory = compositeFactory;
    }
}
