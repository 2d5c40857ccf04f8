/*
 * Reads and writes TtvResponse as a JSON object with one key, "js", whose value is handed to the
 * TtvJs adapter Moshi supplies. It is the outer layer of the three adapters: each level checks
 * only its own keys and delegates the nested value. An error deep inside a channel therefore comes
 * from the innermost adapter and passes up unchanged through each rethrow.
 */
package ar.zalvilin.core.data.api.stalker;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class TtvResponseJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<TtvJs> ttvJsAdapter;

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder(32)).append("GeneratedJsonAdapter(").append("TtvResponse").append(')');
      return builder.toString();
   }

   @Override
   public Object fromJson(JsonReader reader) {
      try {
         if (reader == null) {
            Intrinsics.checkNotNullParameter(null, "reader");
         }

         reader.beginObject();
         TtvJs js = null;

         // Unknown keys sent beside "js" are skipped with their values; a repeated "js" key keeps
         // the last object.
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case 0:
               js = (TtvJs)this.ttvJsAdapter.fromJson(reader);
               if (js == null) {
                  throw Util.unexpectedNull("js", "js", reader);
               }
               break;
            case -1:
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // A missing "js" key is reported here as a missing property, kept apart from "js": null,
         // which fails inside the loop as an unexpected null.
         if (js == null) {
            throw Util.missingProperty("js", "js", reader);
         }
         return new TtvResponse(js);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) {
      try {
         TtvResponse response = (TtvResponse) value;
         if (writer == null) {
            Intrinsics.checkNotNullParameter(null, "writer");
         }

         if (response == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
         } else {
            writer.beginObject();
            writer.name("js");
            this.ttvJsAdapter.toJson(writer, response.js);
            writer.endObject();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public TtvResponseJsonAdapter(Moshi moshi) {
      if (moshi == null) {
         Intrinsics.checkNotNullParameter(null, "moshi");
      }

      // The single entry "js" sits at index 0, the only case fromJson handles besides -1.
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"js"});
      Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"js\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(TtvJs.class, EmptySet.INSTANCE, "js");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(TtvJs::class.java, emptySet(), \"js\")");
      this.ttvJsAdapter = adapter;
   }

   // Rethrows any exception unchecked, so reader and writer errors pass through unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
