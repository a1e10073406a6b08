/*
 * Builds one WireSchema per message class on first request and caches it in a concurrent map.
 * schemaFor checks the class, asks the info factory for its MessageInfo, and chooses how to build
 * the schema from two facts: whether the message is a message set, and whether the class is a lite
 * message. Full-runtime paths throw IllegalStateException when full extension support is missing.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Shared registry instance for callers that do not keep their own.
     */
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();
    public final ConcurrentHashMap<Class<?>, WireSchema> schemaCache = new ConcurrentHashMap<>();
    public final SchemaLookup schemaFactory;

    public SchemaRegistry() {
        this.schemaFactory = new SchemaLookup();
    }

    public final WireSchema schemaFor(Class cls) {
        Charset charset = ProtoInternal.CHARSET;
        Objects.requireNonNull(cls, "messageType");
        WireSchema messageSchema = this.schemaCache.get(cls);
        if (messageSchema == null) {
            SchemaLookup schemaFactory = this.schemaFactory;
            Objects.requireNonNull(schemaFactory);
            // Rejects a class that is neither lite nor assignable to the full generated message
            // class. When that full class is null, any class gets past this check.
            if (!GeneratedLiteMessage.class.isAssignableFrom(cls) && ProtoRuntime.generatedMessageClass != null && !ProtoRuntime.generatedMessageClass.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageInfo info = schemaFactory.infoFactory.infoFor(cls);
            WireSchema schema;
            // Message sets use MessageSetCodec built around the default instance, with lite or
            // full unknown-field and extension support to match the class.
            if (info.isMessageSet()) {
                if (GeneratedLiteMessage.class.isAssignableFrom(cls)) {
                    schema = new MessageSetCodec(ProtoRuntime.liteUnknownFields, ExtensionSupport.lite, info.getDefaultInstance());
                } else {
                    if (ExtensionSupport.full == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetCodec(ProtoRuntime.fullUnknownFields, ExtensionSupport.full, info.getDefaultInstance());
                }
            } else if (GeneratedLiteMessage.class.isAssignableFrom(cls)) {
                // syntax other than the second one gets extension support
                schema = info.getSyntax() + (-1) != 1
                        ? ReflectiveSchema.create(info, InstanceCreators.lite, ListSupport.lite, ProtoRuntime.liteUnknownFields, ExtensionSupport.lite, MapSupport.lite)
                        : ReflectiveSchema.create(info, InstanceCreators.lite, ListSupport.lite, ProtoRuntime.liteUnknownFields, null, MapSupport.lite);
            } else if (info.getSyntax() + (-1) != 1) {
                // Reached for full classes whose syntax value is not 2 (getSyntax() - 1 != 1).
                // Only this path needs full extension support. Syntax 2 builds with null
                // extensions in the branch below.
                if (ExtensionSupport.full == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = ReflectiveSchema.create(info, InstanceCreators.full, ListSupport.full, ProtoRuntime.fullUnknownFields, ExtensionSupport.full, MapSupport.full);
            } else {
                schema = ReflectiveSchema.create(info, InstanceCreators.full, ListSupport.full, ProtoRuntime.fullUnknownFields, null, MapSupport.full);
            }
            // Two threads can build a schema for the same class at once. putIfAbsent keeps
            // whichever was stored first, and both callers return that same schema.
            WireSchema putIfAbsent = this.schemaCache.putIfAbsent(cls, schema);
            return putIfAbsent != null ? putIfAbsent : schema;
        }
        return messageSchema;
    }
}
