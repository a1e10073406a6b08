/*
 * Holds an interest record with a category, a list of string values, a name and a description. It
 * converts to and from JSON through a field-by-field adapter, fills empty defaults through
 * nullCheck, and defines value equality, hashing and copying over the same four fields.
 */
package dramero.world.android.network.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseModel;
import app.core.CollectionUtils;
import core.JsonAdapter;
import core.JsonInput;
import core.JsonObjectAdapter;
import core.JsonOutput;

public class Interest extends BaseModel {
    
    public static final String TYPE = "interest";
    
    public String category;
    public List<String> value;
    public String name; // of the interest
    public String description;

    @Override
    public void nullCheck() {
        if (category == null) {
            category = category;
        }

        if (value == null) {
            value = new ArrayList<>();
        }

        if (name == null) {
            name = "";
        }

        if (description == null) {
            description = "";
        }
    }

    
    
    /**
     * The JSON parser creates the object with newInstance, then calls parseField once for each key
     * it reads.
     */
    public static JsonAdapter<Interest> JSON_ADAPTER = new JsonObjectAdapter<Interest>() {
        @Override
        public Interest newInstance() {
            return new Interest();
        }

        @Override
        public void parseField(Interest data, String field, JsonInput src) throws IOException {
            // Keys not listed here are skipped, so extra JSON fields do not stop parsing.
            switch (field) {
                case "description": data.description = src.readString(); break;
                case "name": data.name = src.readString(); break;
                case "category": data.category = src.readString(); break;
                // Each element of the JSON array is read through the string adapter into a new
                // list.
                case "value": data.value = JsonAdapter.parseArray(src, JsonAdapter.STRING_ADAPTER); break;
                default: break;
            }
        }

        @Override
        public void serializeFields(Interest data, JsonOutput dest) throws IOException {
            // Null fields are left out of the output, so parsing that output leaves those fields
            // null again, and a nullCheck call fills them.
            if (data.category != null) dest.writeStringField("category", data.category);
            if (data.value != null) {
                dest.writeFieldName("value"); JsonAdapter.serializeArray(data.value, dest, JsonAdapter.STRING_ADAPTER);
            }
            if (data.name != null) dest.writeStringField("name", data.name);
            if (data.description != null) dest.writeStringField("description", data.description);
        }
    };
    
    @Override public String toJson() {
        return JSON_ADAPTER.serialize(this);
    }
    
    /**
     * Returns an instance that has already been through nullCheck, so value is an empty list and
     * name and description are empty strings.
     */
    public static Interest new_() {
        Interest ret = new Interest();
        ret.nullCheck();
        return ret;
    }
    
    
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) return true;
        if (!(rhs instanceof Interest)) return false;
        Interest that = (Interest)rhs;
        // Compares field by field with equalsSafe, so two nulls in the same field count as equal.
        return CollectionUtils.equalsSafe(category, that.category) &&
            CollectionUtils.equalsSafe(value, that.value) &&
            CollectionUtils.equalsSafe(name, that.name) &&
            CollectionUtils.equalsSafe(description, that.description);
    }

    @Override
    public Interest clone() {
        Interest ret = new Interest();
        ret.category = this.category;
        // Builds a new list with the same strings, so adding to or removing from the copy's list
        // leaves this object's list unchanged.
        if (value != null) ret.value = CollectionUtils.mapList(value, x -> x);
        ret.name = this.name;
        ret.description = this.description;
        return ret;
    }

    @Override
    public int hashCode() {
        // The result is kept in the inherited hashCode field and reused while that field is
        // nonzero; a result of 0, as when all fields are null, is computed again on every call.
        if (hashCode == 0) {
            int code = 0;
            // The fields are combined by multiplying by 41 in order: with only name set to "a"
            // (hash 97), the steps give 0, 0, 97, then 97*41 = 3977.
            code = code * 41 + ((category!=null)?category.hashCode():0);
            code = code * 41 + ((value!=null)?value.hashCode():0);
            code = code * 41 + ((name!=null)?name.hashCode():0);
            code = code * 41 + ((description!=null)?description.hashCode():0);
            hashCode = code;
        }
        return hashCode;
    }
}
