/*
 * HTTP request payload written as JSON. `writeTo` emits a `params` object holding a `firstline`
 * object with `uri` and `verb`, then the headers through `JsonFields.writeHeaders`, and then a
 * Base64 body when a body is present.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class HttpRequest2 implements JsonPayload {
   public String uri;
   public final Object verb;
   public Object headers;
   public Object body;

   public HttpRequest2(String uri, String verb, Map headers, byte[] body) {
      this.uri = uri;
      this.verb = verb;
      this.headers = headers;
      this.body = body;
   }

   @Override
   public final void writeTo(JsonWriter writer) throws IOException {
      String uri = this.uri;
      String verb = (String)this.verb;
      Map headers = (Map)this.headers;
      byte[] body = (byte[])this.body;
      // The writer must be inside an open object, because this writes a named member and closes
      // only the objects it opens.
      writer.name("params").beginObject();
      writer.name("firstline").beginObject();
      writer.name("uri").value(uri);
      writer.name("verb").value(verb);
      writer.endObject();
      JsonFields.writeHeaders(writer, headers);
      if(body != null) {
         // Flag 0 is `Base64.DEFAULT`, which inserts line breaks into long output.
         writer.name("body").value(Base64.encodeToString(body, 0));
      }

      writer.endObject();
   }

   public HttpRequest2(RequestSource source) {
      this.verb = source;
   }
}
