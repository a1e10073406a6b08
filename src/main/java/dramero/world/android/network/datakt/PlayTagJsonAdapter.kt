/*
 * Reads and writes PlayTag as a JSON object with the five keys in options. fromJson marks each key
 * it finds in a bit mask. When all five keys are present, it calls the primary constructor.
 * Otherwise it reflectively calls the constructor that also takes the mask, so absent fields get
 * their declared defaults. toJson always writes all five keys, including nulls.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayTagJsonAdapter(moshi : Moshi) : JsonAdapter<PlayTag>()
{
	/**
	 * selectName returns an index into this list, and the when branches in fromJson match on those
	 * numbers, so the order here must not change.
	 */
	private val options = JsonReader.Options.of("Name",
		"BackgroundColor",
		"Id",
		"borderColor",
		"textColor")

	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "Name")
	private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "BackgroundColor")
	private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "Id")

	@Volatile
	private var constructorRef = null as Constructor<PlayTag>?

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader) : PlayTag
	{
		reader.beginObject()

		var name = null as String?
		var backgroundColor = null as String?
		var id = null as Long?
		var borderColor = null as String?
		var textColor = null as String?

		var mask = -1
		// mask starts at -1, with every bit set, and each key found clears its bit. For example,
		// reading only Name and Id gives -1 and not 0x1 and not 0x4, which is 0xFFFFFFFA.
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 ->
				{
					// A JSON null for Name is rejected here because the Name property cannot be
					// null.
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name", reader)
					mask = mask and 0x1.inv()
				}
				1 ->
				{
					backgroundColor = nullableStringAdapter.fromJson(reader)
					mask = mask and 0x2.inv()
				}
				2 ->
				{
					id = nullableLongAdapter.fromJson(reader)
					mask = mask and 0x4.inv()
				}
				3 ->
				{
					borderColor = nullableStringAdapter.fromJson(reader)
					mask = mask and 0x8.inv()
				}
				4 ->
				{
					textColor = nullableStringAdapter.fromJson(reader)
					mask = mask and 0x10.inv()
				}
				-1 ->
				{
					// Keys not in options are skipped together with their values, so extra fields
					// in the input are ignored.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFFE0 is -1 with the low five bits cleared, which means every key was present and
		// no default has to be filled in.
		return if (mask == 0xFFFFFFE0.toInt())
		{
			PlayTag(name!!, backgroundColor, id, borderColor, textColor)
		}
		else
		{
			// The constructor is looked up once and cached in the volatile constructorRef. Its
			// extra Int parameter receives the mask, and the marker parameter receives null.
			val localConstructor = constructorRef ?: PlayTag::class.java.getDeclaredConstructor(String::class.java,
				String::class.java,
				Long::class.javaObjectType,
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				constructorRef = it
			}
			localConstructor.newInstance(name, backgroundColor, id, borderColor, textColor, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: PlayTag?)
	{
		value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("Name")
		stringAdapter.toJson(writer, value.Name)
		writer.name("BackgroundColor")
		nullableStringAdapter.toJson(writer, value.BackgroundColor)
		writer.name("Id")
		nullableLongAdapter.toJson(writer, value.Id)
		writer.name("borderColor")
		nullableStringAdapter.toJson(writer, value.borderColor)
		writer.name("textColor")
		nullableStringAdapter.toJson(writer, value.textColor)
		writer.endObject()
	}

	override fun toString(): String = buildString {
		append("GeneratedJsonAdapter(").append("PlayTag").append(')')
	}
}
