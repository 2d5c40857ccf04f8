/*
 * Moshi adapter that converts PlayerMenuItemsPositions to and from a JSON object with a single
 * "map" field. The constructor prepares the name options and a delegate adapter for Map<Integer,
 * Integer>. fromJson and toJson both rely on these, and only the map's contents go through the
 * delegate.
 */
package ar.zalvilin.impacttv.commons.ui;

import com.squareup.moshi.JsonDataException;

import java.lang.reflect.Type;
import java.util.Map;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

public final class PlayerMenuItemsPositionsJsonAdapter extends JsonAdapter {

    /**
     * Holds the single name "map", so selectName returns 0 for it and -1 for any other name.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Map<Integer, Integer>> mapOfIntIntAdapter;

    public PlayerMenuItemsPositionsJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
        }

        this.options = JsonReader.Options.of("map");
        Type type = Types.newParameterizedType(Map.class, new Type[]{Integer.class, Integer.class});
        // Requested with no qualifier annotations. "map" is the field name the delegate uses in
        // its error paths.
        JsonAdapter adapter = moshi.adapter(type, Collections.EMPTY_SET, "map");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026Type), emptySet(), \"map\")");
        this.mapOfIntIntAdapter = adapter;
    }

    @Override
    public PlayerMenuItemsPositions fromJson(JsonReader reader) {
        try {
            if (reader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
            }

            reader.beginObject();
            Map<Integer, Integer> map = null;

            while (reader.hasNext()) {
                // Example: {"x":1,"map":{"3":2}} skips "x" and its value, then reads the map
                // {3=2}.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // If "map" appears twice, the later value wins. Case 0 has no break, but
                        // it is the last case, so control simply leaves the switch.
                        map = (Map) this.mapOfIntIntAdapter.fromJson(reader);
                        // An explicit JSON null for "map" raises unexpectedNull immediately.
                        if (map == null) {
                            JsonDataException exception = Util.unexpectedNull("map", "map", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"map…map\",\n            reader)");
                            throw exception;
                        }
                }
            }

            reader.endObject();
            // Reached when the field never appeared. For example, {} throws missingProperty.
            if (map == null) {
                JsonDataException exception = Util.missingProperty("map", "map", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"map\", \"map\", reader)");
                throw exception;
            } else {
                return new PlayerMenuItemsPositions(map);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        try {
            PlayerMenuItemsPositions positions = (PlayerMenuItemsPositions) value;
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
            }

            if (positions == null) {
                // Null values are rejected here. Callers that need null support must wrap the
                // adapter with nullSafe().
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("map");
                this.mapOfIntIntAdapter.toJson(writer, positions.map);
                writer.endObject();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PlayerMenuItemsPositions)";
    }

    /**
     * Rethrows any throwable, including the checked IOException from reader or writer calls,
     * without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
