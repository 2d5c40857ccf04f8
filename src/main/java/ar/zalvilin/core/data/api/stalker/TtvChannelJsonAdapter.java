/*
 * Converts between TtvChannel and a JSON object with the keys "name" and "tv_archive_duration"
 * using Moshi. The constructor looks up a String adapter, an int adapter and a fixed key table
 * from the given Moshi instance. fromJson and toJson hand each field's value to those adapters.
 * Reading rejects a missing key or an explicit null, and any failure leaves through rethrow
 * unchanged.
 */
package ar.zalvilin.core.data.api.stalker;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class TtvChannelJsonAdapter extends JsonAdapter {
   /**
    * Key order matters: selectName returns 0 for "name" and 1 for "tv_archive_duration", matching
    * the cases in fromJson.
    */
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<Integer> intAdapter;

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder(32)).append("GeneratedJsonAdapter(").append("TtvChannel").append(')');
      return builder.toString();
   }

   @Override
   public Object fromJson(JsonReader reader) {
      try {
         if (reader == null) {
            Intrinsics.checkNotNullParameter(null, "reader");
         }

         reader.beginObject();
         String name = null;
         Integer tvArchiveDuration = null;

         // Keys may come in any order, and a key seen twice keeps its last value; unknown keys
         // make selectName return -1 and are skipped along with their value.
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            case 0:
               name = (String)this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader);
               }
               break;
            case 1:
               tvArchiveDuration = (Integer)this.intAdapter.fromJson(reader);
               if (tvArchiveDuration == null) {
                  throw Util.unexpectedNull("tvArchiveDuration", "tv_archive_duration", reader);
               }
               break;
            case -1:
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // A null here means the key never appeared, which is kept apart from an explicit JSON
         // null caught inside the loop.
         if (name == null) {
            throw Util.missingProperty("name", "name", reader);
         }
         if (tvArchiveDuration == null) {
            throw Util.missingProperty("tvArchiveDuration", "tv_archive_duration", reader);
         }
         return new TtvChannel(name, tvArchiveDuration);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) {
      try {
         TtvChannel channel = (TtvChannel) value;
         if (writer == null) {
            Intrinsics.checkNotNullParameter(null, "writer");
         }

         // A null value is refused instead of being written as JSON null; wrapping the adapter
         // with nullSafe is the way to write nulls. Fields are written in a fixed order, name
         // first.
         if (channel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
         } else {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, channel.name);
            writer.name("tv_archive_duration");
            this.intAdapter.toJson(writer, Integer.valueOf(channel.tvArchiveDuration));
            writer.endObject();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public TtvChannelJsonAdapter(Moshi moshi) {
      if (moshi == null) {
         Intrinsics.checkNotNullParameter(null, "moshi");
      }

      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"name", "tv_archive_duration"});
      Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"n…\", \"tv_archive_duration\")");
      this.options = readerOptions;
      // The third argument is the property name Moshi uses in its error messages; Integer.TYPE
      // asks for the primitive int adapter.
      JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "tvArchiveDuration");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(Int::class…     \"tvArchiveDuration\")");
      this.intAdapter = adapter;
   }

   // Rethrows any exception unchecked, so reader and writer errors pass through unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
