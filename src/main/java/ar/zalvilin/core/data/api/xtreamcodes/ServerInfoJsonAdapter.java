package ar.zalvilin.core.data.api.xtreamcodes;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import unnamed.EmptySet;
import unnamed.Intrinsics;
import unnamed.JsonAdapter;
import unnamed.JsonReader;
import unnamed.JsonWriter;
import unnamed.Moshi;
import unnamed.Util;

/**
 * Reads and writes ServerInfo as a JSON object with one required string property, "timezone".
 */
public final class ServerInfoJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    @Override
    public String toString() {
        Intrinsics.֏("GeneratedJsonAdapter(ServerInfo)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(ServerInfo)";
    }

    public Object fromJson(JsonReader reader) throws IOException {
        String timezone = null;
        if (reader == null) {
            Intrinsics.֏("reader");
            throw null;
        }
        // The object must be opened before properties are read and closed after the loop; removing
        // either call desynchronizes the reader.
        reader.ހ();

        while (reader.ބ()) {
            // The option index follows the names given to Options.of in the constructor, so 0
            // means "timezone" and -1 means a name not in that list.
            switch (reader.֏(this.options)) {
                case 0:
                    timezone = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for timezone is rejected here rather than passed on to
                    // the constructor.
                    if (timezone == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("timezone", "timezone", reader);
                        Intrinsics.֏((Object)unexpectedNull, "Util.unexpectedNull(\"tim…      \"timezone\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case -1:
                    // unknown property: skip its name and value
                    reader.ސ();
                    reader.ޑ();
            }
        }

        reader.ރ();
        // A timezone that never appeared in the object is reported as a missing property, not as a
        // null.
        if (timezone == null) {
            JsonDataException missingProperty = Util.missingProperty("timezone", "timezone", reader);
            Intrinsics.֏((Object)missingProperty, "Util.missingProperty(\"ti…one\", \"timezone\", reader)");
            throw missingProperty;
        }

        return new ServerInfo(timezone);
    }

    public void toJson(JsonWriter writer, Object value) throws IOException {
        ServerInfo info = (ServerInfo)value;
        if (writer == null) {
            Intrinsics.֏("writer");
            throw null;
        }

        if (info == null) {
            // A null value is rejected; nullSafe() is needed to write nulls.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.ހ();
            writer.ؠ("timezone");
            this.stringAdapter.toJson(writer, info.timezone);
            writer.ބ();
        }
    }

    public ServerInfoJsonAdapter(Moshi moshi) {
        super();
        if (moshi == null) {
            Intrinsics.֏("moshi");
            throw null;
        }
        // The order of names here sets the case numbers in fromJson; adding a name means adding a
        // matching case.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"timezone"});
        Intrinsics.֏(readerOptions, "JsonReader.Options.of(\"timezone\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "timezone");
        Intrinsics.֏(adapter, "moshi.adapter(String::cl…ySet(),\n      \"timezone\")");
        this.stringAdapter = adapter;
    }
}
