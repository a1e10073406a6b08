/*
 * Holds one shared, reassignable JsonReader.Options built from three names.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Options for parsing. */
public final class ParserOptions {
  public static JsonReader.Options OPTIONS = JsonReader.Options.of("", "", "");
}
