/*
 * Writes values as JSON through an Android JsonWriter. It serves both as the context object
 * encoders use to add named fields and as the context value encoders use to emit one bare value.
 * The named put methods write a key and then a value. putObjectName and putObjectField go through
 * writeValue, which chooses a JSON form by runtime type and recurses into arrays, collections and
 * maps. Registered encoders call back into this same instance, so nested objects share one writer
 * and one skipNulls setting.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * checkNotClosed tests this flag before most writes. Nothing in this class sets it to false.
     */
    public boolean valid = true;
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * When true, a null object field is left out entirely, key included; when false, it is written
     * as "key": null.
     */
    public final boolean skipNulls;

    public JsonDataWriter(
            Writer out,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder,
            boolean skipNulls) {
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectEncoderContext putLongField(FieldDescriptor field, long value) throws IOException {
        // The descriptor's name becomes the key, so putLongField for a field named "id" with value
        // 5 emits "id":5 into the open object.
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext putIntField(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext putBooleanName(String name, boolean value) throws IOException {
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext putLongName(String name, long value) throws IOException {
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext putIntName(String name, int value) throws IOException {
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext putObjectField(FieldDescriptor field, Object obj)
            throws IOException {
        // Delegating keeps null skipping and type dispatch in one place for both descriptor keys
        // and string keys.
        return putObjectName(field.name, obj);
    }

    @Override
    public final ValueEncoderContext putStringValue(String value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext putBooleanValue(boolean value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    public final JsonDataWriter writeValue(Object obj) throws IOException {
        // A null that reaches this point is always written as JSON null, since skipNulls applies
        // only to named fields. A list holding 1 and null becomes [1,null].
        if (obj == null) {
            writer.nullValue();
            return this;
        } else if (obj instanceof Number) {
            writer.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkNotClosed();
                // Flag 2 is Base64.NO_WRAP, so the bytes 1, 2, 3 become the single string "AQID"
                // rather than a JSON array.
                writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            writer.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    writer.value((long) i);
                }
            } else if (obj instanceof long[]) {
                for (long i : (long[]) obj) {
                    checkNotClosed();
                    writer.value(i);
                }
            } else if (obj instanceof double[]) {
                for (double i : (double[]) obj) {
                    writer.value(i);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean b : (boolean[]) obj) {
                    writer.value(b);
                }
            } else if (obj instanceof Number[]) {
                // Boxed-number and Object arrays recurse through writeValue, so each element gets
                // the full type dispatch, including nested arrays and maps.
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                // Onto Object[]
                for (Object i : (Object[]) obj) {
                    writeValue(i);
                }
            }
            writer.endArray();
            return this;
        } else if (obj instanceof Collection) {
            Collection<?> collection = (Collection<?>) obj;
            writer.beginArray();
            for (Object o : collection) {
                writeValue(o);
            }
            writer.endArray();
            return this;
        } else if (obj instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) obj;
            writer.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Keys must be Strings. A map keyed by the integer 1 makes this cast fail, and
                    // the ClassCastException is rethrown as an EncodingException naming the key
                    // and its class. Null values follow skipNulls like any named field.
                    putObjectName((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of"
                                            + " type %s instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            writer.endObject();
            return this;
        }

        // Encoders are looked up by the exact runtime class, so a subclass of a registered type
        // does not match. Object encoders get surrounding braces and write their fields back
        // through this instance.
        final ObjectEncoder objectEncoder = objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(obj, this);
            writer.endObject();
            return this;
        }

        final ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
        // Value encoders get no braces and write one bare value through the ValueEncoderContext
        // methods.
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }

        // Enums are tested after both encoder maps, so a registered encoder for an enum type wins
        // over writing the constant's name.
        if (obj instanceof Enum<?>) {
            checkNotClosed();
            writer.value(((Enum<?>) obj).name());
            return this;
        }

        // Anything still unmatched goes to the fallback encoder, wrapped in a JSON object.
        final ObjectEncoder encoder = fallbackEncoder;
        writer.beginObject();
        encoder.encode(obj, this);
        writer.endObject();
        return this;
    }

    @Override
    public final JsonDataWriter putObjectName(String name, Object obj) throws IOException { 
        // The null test runs before the key is written, so a skipped field leaves no dangling name
        // in the output.
        if (skipNulls) {
            if (obj == null) {
                return this;
            }
            // Fallthrough
        }
        checkNotClosed();
        writer.name(name);
        if (obj == null) {
            writer.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    public final void checkNotClosed() throws IOException {
        // Fails with IllegalStateException, not IOException.
        if (!valid) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
