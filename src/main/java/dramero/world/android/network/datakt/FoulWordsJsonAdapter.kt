/*
 * Reads and writes FoulWords as a JSON object with two string-list keys, exact and contains.
 * fromJson matches keys against the options table and parses both values with one shared list
 * adapter. It builds the object only after the whole object has been read.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class FoulWordsJsonAdapter(moshi: Moshi) : JsonAdapter<FoulWords>() {
   override fun toString(): String {
      return "GeneratedJsonAdapter(FoulWords)"
   }

   override fun fromJson(reader: JsonReader): FoulWords {
      reader.beginObject()
      var exact_0: List<String>? = null
      var contains_1: List<String>? = null

      while (reader.hasNext()) {
         // selectName gives 0 for exact, 1 for contains, and -1 for any other key, whose name and
         // value are skipped.
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            // A key present with a null value fails at once; a repeated key overwrites the earlier
            // list.
            0 -> exact_0 = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
               "exact",
               "exact",
               reader
            )
            1 -> contains_1 = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
               "contains",
               "contains",
               reader
            )
         }
      }
      reader.endObject()
      // If either key never appeared in the object, missingProperty throws, so both lists are
      // required.
      return FoulWords(
         exact = exact_0 ?: throw Util.missingProperty("exact", "exact", reader),
         contains = contains_1 ?: throw Util.missingProperty("contains", "contains", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value: FoulWords?) {
      val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("exact")
      this.listOfStringAdapter.toJson(writer, value_.exact)
      writer.name("contains")
      this.listOfStringAdapter.toJson(writer, value_.contains)
      writer.endObject()
   }

   /**
    * The index order here must match the branches of the when in fromJson.
    */
   private val options: Options = Options.of("exact", "contains")

   private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "exact")
}
