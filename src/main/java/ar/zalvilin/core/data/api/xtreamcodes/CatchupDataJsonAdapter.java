/*
 * Converts CatchupData to and from JSON for Moshi: fromJson matches each property name against a
 * fixed table, keeps the last value read for each of the two fields, and builds the object only
 * once both have appeared; toJson writes both back under the same names. A single int adapter,
 * taken from the Moshi instance in the constructor, handles both fields.
 */
package ar.zalvilin.core.data.api.xtreamcodes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * Reads and writes CatchupData (an entry of the Xtream Codes live stream list) as an object with
 * the required properties "stream_id" and "tv_archive_duration"; other properties are skipped.
 */
public final class CatchupDataJsonAdapter extends JsonAdapter<CatchupData> {
    /**
     * The order is the contract with fromJson's switch: selectName gives 0 for stream_id and 1 for
     * tv_archive_duration.
     */
    private final JsonReader.Options options = JsonReader.Options.of("stream_id", "tv_archive_duration");
    private final JsonAdapter<Integer> intAdapter;

    public CatchupDataJsonAdapter(Moshi moshi) {
        // Integer.TYPE requests the primitive int adapter with no qualifier annotations; the last
        // argument only names the property in Moshi's error messages.
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "streamId");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CatchupData)";
    }

    @Override
    public CatchupData fromJson(JsonReader reader) throws IOException {
        Integer streamId = null;
        Integer tvArchiveDuration = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    streamId = intAdapter.fromJson(reader);
                    if (streamId == null) throw Util.unexpectedNull("streamId", "stream_id", reader);
                    break;
                case 1:
                    tvArchiveDuration = intAdapter.fromJson(reader);
                    if (tvArchiveDuration == null) throw Util.unexpectedNull("tvArchiveDuration", "tv_archive_duration", reader);
                    break;
                // An unknown name is not consumed by selectName, so it is skipped before its
                // value; a repeated known name simply overwrites the earlier value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the object closes, so {"stream_id":5} is read through and then fails for
        // tv_archive_duration.
        if (streamId == null) throw Util.missingProperty("streamId", "stream_id", reader);
        if (tvArchiveDuration == null) throw Util.missingProperty("tvArchiveDuration", "tv_archive_duration", reader);
        return new CatchupData(streamId, tvArchiveDuration);
    }

    @Override
    public void toJson(JsonWriter writer, CatchupData value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("stream_id");
        intAdapter.toJson(writer, value.streamId);
        writer.name("tv_archive_duration");
        intAdapter.toJson(writer, value.tvArchiveDuration);
        writer.endObject();
    }
}
