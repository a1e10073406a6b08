/*
 * Lets an object write itself as JSON through an Android JsonWriter.
 */
package app.core;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
  void writeTo(JsonWriter writer) throws IOException;
}
