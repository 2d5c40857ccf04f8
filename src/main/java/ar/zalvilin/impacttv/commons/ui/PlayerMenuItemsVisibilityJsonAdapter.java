/*
 * Moshi adapter that converts PlayerMenuItemsVisibility to and from a JSON object with a single
 * "map" field. The constructor prepares the name options and a delegate adapter for Map<Integer,
 * Boolean>. fromJson and toJson both use these, and the flags are written and read by that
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

public final class PlayerMenuItemsVisibilityJsonAdapter extends JsonAdapter {

    /**
     * Contains only "map", so selectName gives 0 for that name and -1 for any other.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Map<Integer, Boolean>> mapOfIntBooleanAdapter;

    public PlayerMenuItemsVisibilityJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
        }

        this.options = JsonReader.Options.of("map");
        Type type = Types.newParameterizedType(Map.class, new Type[]{Integer.class, Boolean.class});
        // Requested with no qualifier annotations, and with "map" as the field name used in
        // delegate error messages.
        JsonAdapter adapter = moshi.adapter(type, Collections.EMPTY_SET, "map");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026Type), emptySet(), \"map\")");
        this.mapOfIntBooleanAdapter = adapter;
    }

    @Override
    public PlayerMenuItemsVisibility fromJson(JsonReader reader) {
        try {
            if (reader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
            }

            reader.beginObject();
            Map<Integer, Boolean> map = null;

            while (reader.hasNext()) {
                // Example: {"extra":true,"map":{"5":false}} skips "extra" with its value and reads
                // {5=false}.
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated "map" overwrites the earlier one. Case 0 is last, so the
                        // missing break has no effect.
                        map = (Map)this.mapOfIntBooleanAdapter.fromJson(reader);
                        // An explicit JSON null for "map" fails here with unexpectedNull.
                        if (map == null) {
                            JsonDataException exception = Util.unexpectedNull("map", "map", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"map…           \"map\", reader)");
                            throw exception;
                        }
                }
            }

            reader.endObject();
            // Reached when "map" never appeared. An empty object {} throws missingProperty.
            if (map == null) {
                JsonDataException exception = Util.missingProperty("map", "map", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"map\", \"map\", reader)");
                throw exception;
            } else {
                return new PlayerMenuItemsVisibility(map);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        try {
            PlayerMenuItemsVisibility visibility = (PlayerMenuItemsVisibility) value;
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
            }

            if (visibility == null) {
                // Null values are rejected. Wrapping the adapter with nullSafe() is required to
                // write null.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("map");
                mapOfIntBooleanAdapter.toJson(writer, visibility.map);
                writer.endObject();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Builds "GeneratedJsonAdapter(PlayerMenuItemsVisibility)". The 45 is only the builder's
        // initial capacity.
        return (new StringBuilder(45)).append("GeneratedJsonAdapter(").append("PlayerMenuItemsVisibility").append(')').toString();
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, propagates unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
