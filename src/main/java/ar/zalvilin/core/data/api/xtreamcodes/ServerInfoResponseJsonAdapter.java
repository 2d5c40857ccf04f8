/*
 * Moshi adapter for ServerInfoResponse that handles only the outer object and hands the
 * server_info value to the ServerInfo adapter resolved from the Moshi instance. Reading keeps that
 * nested value, skips other keys, and fails when the value is null or missing. Writing emits the
 * single server_info key. The nested adapter decides how the inner object's fields are read and
 * checked.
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

public final class ServerInfoResponseJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<ServerInfo> serverInfoAdapter;

    public ServerInfoResponseJsonAdapter(Moshi moshi) {
        super();
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        // Index 0 here corresponds to case 0 in fromJson, so reordering the names breaks the
        // mapping.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"server_info"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"server_info\")");
        this.options = readerOptions;
        // For this @JsonClass type Moshi resolves the generated ServerInfoJsonAdapter; the last
        // argument names the property in error messages.
        JsonAdapter adapter = moshi.adapter(ServerInfo.class, EmptySet.INSTANCE, "serverInfo");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ServerInfo…emptySet(), \"serverInfo\")");
        this.serverInfoAdapter = adapter;
    }

    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(ServerInfoResponse)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(ServerInfoResponse)";
    }

    /**
     * Expects the reader at an object; errors from the nested adapter, such as a missing timezone,
     * propagate unchanged.
     */
    public Object fromJson(JsonReader reader) throws IOException {
        ServerInfo serverInfo = null;
        if (reader == null) {
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        }
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // Delegates the whole nested object, so {"server_info":{"timezone":"UTC"}}
                    // yields ServerInfo(timezone=UTC).
                    serverInfo = this.serverInfoAdapter.fromJson(reader);
                    if (serverInfo == null) {
                        // The error carries both the property name serverInfo and the JSON key
                        // server_info, plus the reader path.
                        JsonDataException unexpectedNull = Util.unexpectedNull("serverInfo", "server_info", reader);
                        Intrinsics.checkNotNullExpressionValue((Object)unexpectedNull, "Util.unexpectedNull(\"ser…\", \"server_info\", reader)");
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
        // Thrown for an object without server_info, e.g. {"user_info":{}}.
        if (serverInfo == null) {
            JsonDataException missingProperty = Util.missingProperty("serverInfo", "server_info", reader);
            Intrinsics.checkNotNullExpressionValue((Object)missingProperty, "Util.missingProperty(\"se…\", \"server_info\", reader)");
            throw missingProperty;
        }

        return new ServerInfoResponse(serverInfo);
    }

    public void toJson(JsonWriter writer, Object value) throws IOException {
        ServerInfoResponse response = (ServerInfoResponse)value;
        if (writer == null) {
            Intrinsics.checkNotNullParameter(null, "writer");
            throw null;
        }

        // Null values need the nullSafe() wrapper, because without it writing throws.
        if (response == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("server_info");
            this.serverInfoAdapter.toJson(writer, response.serverInfo);
            writer.endObject();
        }
    }
}
