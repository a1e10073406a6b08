/*
 * Turns a map into text and back: subclasses supply the map through buildMap, toString
 * Java-serializes it and Base64-encodes the bytes, and the static decodeMap reverses that. Both
 * directions return null instead of throwing on I/O errors.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableHashMap {

    public abstract HashMap buildMap();

    @Override
    public final String toString() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            // Every key and value must be Serializable; otherwise writeObject throws a
            // NotSerializableException, an IOException, and toString returns null.
            oos.writeObject(buildMap());
            oos.close();
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return null;
        }
    }

    public static HashMap decodeMap(final String value) {
        try {
            // Null or empty input skips decoding and returns null, as does a stream or
            // class-lookup failure, which is only logged.
            if (!TextUtils.isEmpty(value)) {
                byte[] bytes = value.getBytes();
                // Base64.DEFAULT matches the flags used in toString, so the line breaks that
                // encoding inserts are accepted here.
                ByteArrayInputStream in = new ByteArrayInputStream(Base64.decode(bytes, Base64.DEFAULT));
                ObjectInputStream ois = new ObjectInputStream(in);
                return (HashMap) ois.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.d("ah5", "decode object failure");
        }
        return null;
    }
}
