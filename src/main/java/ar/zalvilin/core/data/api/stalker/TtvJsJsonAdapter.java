/*
 * Reads and writes TtvJs as a JSON object whose single key "data" holds an array of channel
 * objects. The constructor asks Moshi for a List<TtvChannel> adapter, which handles the array and
 * hands each element to the adapter Moshi resolves for TtvChannel, so field-level checks happen
 * there. fromJson and toJson only wrap that list in the outer object.
 */
package ar.zalvilin.core.data.api.stalker;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

public final class TtvJsJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<List<TtvChannel>> listOfTtvChannelAdapter;

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder(28)).append("GeneratedJsonAdapter(").append("TtvJs").append(')');
      return builder.toString();
   }

   @Override
   public Object fromJson(JsonReader reader) {
      try {
         if (reader == null) {
            Intrinsics.checkNotNullParameter(null, "reader");
         }

         reader.beginObject();
         List<TtvChannel> data = null;

         // Only "data" maps to case 0; every other key returns -1 and is skipped with its value,
         // and a repeated "data" key replaces the earlier list.
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case 0:
               data = (List<TtvChannel>)this.listOfTtvChannelAdapter.fromJson(reader);
               if (data == null) {
                  throw Util.unexpectedNull("data", "data", reader);
               }
               break;
            case -1:
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // A missing "data" key fails here, while "data": null fails inside the loop; an empty
         // array passes and gives an empty list.
         if (data == null) {
            throw Util.missingProperty("data", "data", reader);
         }
         return new TtvJs(data);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) {
      try {
         TtvJs js = (TtvJs) value;
         if (writer == null) {
            Intrinsics.checkNotNullParameter(null, "writer");
         }

         // A null value is refused with a NullPointerException instead of being written as JSON
         // null.
         if (js == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
         } else {
            writer.beginObject();
            writer.name("data");
            this.listOfTtvChannelAdapter.toJson(writer, js.data);
            writer.endObject();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public TtvJsJsonAdapter(Moshi moshi) {
      if (moshi == null) {
         Intrinsics.checkNotNullParameter(null, "moshi");
      }

      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"data"});
      Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"data\")");
      this.options = readerOptions;
      // Types.newParameterizedType builds the List<TtvChannel> type, so Moshi picks an element
      // adapter for TtvChannel rather than a raw list adapter.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{(Type)TtvChannel.class}), EmptySet.INSTANCE, "data");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(Types.newP…      emptySet(), \"data\")");
      this.listOfTtvChannelAdapter = adapter;
   }

   // Rethrows any exception unchecked, so reader and writer errors pass through unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
