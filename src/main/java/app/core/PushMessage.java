/*
 * Push message model that is read from and written to JSON through the static ADAPTER, which maps
 * JSON keys to fields and back; the key arg1 carries the priority field. equals, hashCode and
 * clone all cover the same seven fields: gid, title, value, intent, silent, createdTime and
 * priority. nullCheck replaces null strings with empty ones and a null intent with the adapter's
 * first value.
 */
package app.core;

import java.io.IOException;
import java.util.Objects;

/**
 * JSON model for a push message. userId never passes through the adapter, and body is only read.
 */
public final class PushMessage extends JsonModel {
    public static ModelJsonAdapter<PushMessage> ADAPTER = new ModelJsonAdapter<PushMessage>() {
        @Override
        public final void parseField(JsonModel base, String field, JsonInput reader) throws IOException {
            PushMessage message = (PushMessage) base;
            // A null field name throws here instead of reaching the default case.
            Objects.requireNonNull(field);
            switch (field) {
                case "intent":
                    // The intent is parsed by PushMessageType's own adapter.
                    message.intent = PushMessageType.JSON_ADAPTER.parse(reader);
                    break;
                case "silent":
                    message.silent = reader.nextBoolean();
                    break;
                case "createdTime":
                    message.createdTime = reader.nextLong();
                    break;
                case "gid":
                    message.gid = reader.nextString();
                    break;
                case "title":
                    message.title = reader.nextString();
                    break;
                case "body":
                    message.body = reader.nextString();
                    break;
                case "value":
                    message.value = reader.nextString();
                    break;
                case "arg1":
                    // arg1 is read as a long and narrowed to int, so values outside int range
                    // wrap.
                    message.priority = (int) reader.nextLong();
                    break;
                default:
                    // Unrecognised keys leave the message unchanged.
                    break;
            }
        }

        @Override
        public final void serializeFields(JsonModel base, JsonOutput writer) throws IOException {
            PushMessage message = (PushMessage) base;
            String gid = message.gid;
            // Null strings are left out of the output. silent, createdTime and arg1 are always
            // written, so even a default message emits those three keys.
            if (gid != null) {
                writer.writeString("gid", gid);
            }
            String title = message.title;
            if (title != null) {
                writer.writeString("title", title);
            }
            CharSequence value = message.value;
            if (value != null) {
                // value is a CharSequence, so it is converted to a String before writing.
                writer.writeString("value", value.toString());
            }
            if (message.intent != null) {
                // The key is written first, then PushMessageType's adapter writes the value
                // itself.
                writer.writeFieldName("intent");
                PushMessageType.JSON_ADAPTER.write(message.intent, writer);
            }
            writer.writeBoolean("silent", message.silent);
            writer.writeField("createdTime", message.createdTime);
            writer.writeField("arg1", message.priority);
        }

        @Override
        public final JsonModel newInstance() {
            return new PushMessage();
        }
    };
    public int priority;
    public String gid;
    public String title;
    public String body;
    public CharSequence value;
    public PushMessageType intent;
    public String userId;
    public boolean silent;
    public long createdTime;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Fields are copied by reference, so the intent and value objects are shared with the
        // original.
        PushMessage copy = new PushMessage();
        copy.gid = gid;
        copy.title = title;
        copy.value = value;
        copy.intent = intent;
        copy.silent = silent;
        copy.createdTime = createdTime;
        copy.priority = priority;
        return copy;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof PushMessage)) {
            return false;
        }
        PushMessage other = (PushMessage) o;
        // Any differing field makes the conditional yield false. Only when all seven match does it
        // return equal, which is true.
        return !CollectionUtils.equalsSafe(gid, other.gid) || !CollectionUtils.equalsSafe(title, other.title) || !CollectionUtils.equalsSafe(value, other.value) || !CollectionUtils.equalsSafe(intent, other.intent) || silent != other.silent || priority != other.priority
                || createdTime != other.createdTime ? false : equal;
    }

    @Override
    public final void nullCheck() {
        if (gid == null) {
            gid = "";
        }
        if (title == null) {
            title = "";
        }
        if (value == null) {
            value = "";
        }
        if (intent == null) {
            // A null intent becomes the first entry of the adapter's values array, so that array
            // must not be empty when this runs.
            intent = PushMessageType.JSON_ADAPTER.values[0];
        }
    }

    @Override
    public final String toString() {
        // Unlike equals, the string form also includes body and userId. Each appendField call gets
        // the value, the closing quote and the label of the next field.
        StringBuilder builder = StringUtils2.builderOf("PushMessage{gid='");
        ToStringFormatter.appendField(builder, gid, '\'', ", title='");
        ToStringFormatter.appendField(builder, title, '\'', ", body='");
        ToStringFormatter.appendField(builder, body, '\'', ", value=");
        builder.append((Object) value);
        builder.append(", intent=");
        builder.append(intent);
        builder.append(", userId='");
        ToStringFormatter.appendField(builder, userId, '\'', ", silent=");
        return StringUtils2.appendAndToString(builder.append(silent).append(", createdTime=").append(createdTime).append(", arg1="), priority, '}');
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal messages hash equally;
        // silent, createdTime and priority are boxed.
        return Objects.hash(gid, title, value, intent, silent, createdTime, priority);
    }

    @Override
    public final String toJson() {
        // Delegates to the shared ADAPTER, so serializeFields decides which keys appear.
        return ADAPTER.serialize(this);
    }
}
