/*
 * Moshi adapter that converts between a JSON object and ServerInfo. Reading walks the object's
 * names, keeps the string under timezone, skips every other property, and fails if timezone is
 * null or absent. Writing emits an object with just that one key. Both fields are built once in
 * the constructor, so one instance serves every call.
 */
package ar.zalvilin.core.data.api.xtreamcodes;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class ServerInfoJsonAdapter extends JsonAdapter {

    /**
     * Name table for selectName, where index 0 is timezone.
     */
    public final JsonReader.Options options;
    /**
     * Moshi's String adapter, resolved once and reused on every read and write.
     */
    public final JsonAdapter<String> stringAdapter;

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(ServerInfo)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(ServerInfo)";
    }

    /**
     * Returns a ServerInfo or throws JsonDataException, and expects the reader to be positioned at
     * a JSON object.
     */
    public Object fromJson(JsonReader reader) throws IOException {
        String timezone = null;
        if (reader == null) {
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        }
        reader.beginObject();

        while (reader.hasNext()) {
            // selectName gives 0 for timezone and -1 for any unmatched name; if timezone appears
            // twice, the last value wins.
            switch (reader.selectName(this.options)) {
                case 0:
                    timezone = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for timezone is rejected here, and the error names the
                    // property and the reader path.
                    if (timezone == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("timezone", "timezone", reader);
                        Intrinsics.checkNotNullExpressionValue((Object)unexpectedNull, "Util.unexpectedNull(\"tim…      \"timezone\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case -1:
                    // unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        // Reached when the object had no timezone key, e.g. {} or {"tz":"UTC"}.
        if (timezone == null) {
            JsonDataException missingProperty = Util.missingProperty("timezone", "timezone", reader);
            Intrinsics.checkNotNullExpressionValue((Object)missingProperty, "Util.missingProperty(\"ti…one\", \"timezone\", reader)");
            throw missingProperty;
        }

        return new ServerInfo(timezone);
    }

    public void toJson(JsonWriter writer, Object value) throws IOException {
        ServerInfo info = (ServerInfo)value;
        if (writer == null) {
            Intrinsics.checkNotNullParameter(null, "writer");
            throw null;
        }

        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // allows null.
        if (info == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("timezone");
            this.stringAdapter.toJson(writer, info.timezone);
            writer.endObject();
        }
    }

    public ServerInfoJsonAdapter(Moshi moshi) {
        super();
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        // The option order must match the case numbers in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"timezone"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"timezone\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "timezone");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ySet(),\n      \"timezone\")");
        this.stringAdapter = adapter;
    }
}
