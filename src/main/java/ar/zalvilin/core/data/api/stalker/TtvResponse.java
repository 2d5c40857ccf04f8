/*
 * Top-level response holding one TtvJs under the "js" key, so the full shape read by the three
 * adapters is {"js":{"data":[{"name":...,"tv_archive_duration":...}]}}.
 */
package ar.zalvilin.core.data.api.stalker;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class TtvResponse {
   public final TtvJs js;

   /**
    * A null js makes Intrinsics.checkNotNullParameter throw, so the nested TtvJs is always
    * present.
    */
   public TtvResponse(TtvJs js) {
      if (js == null) {
         Intrinsics.checkNotNullParameter(null, "js");
      }

      this.js = js;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TtvResponse) {
            TtvResponse response = (TtvResponse) other;
            // Two responses are equal when their TtvJs values are equal, which in turn compares
            // the channel lists element by element.
            if (Intrinsics.areEqual(this.js, response.js)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      TtvJs js = this.js;
      return js != null ? js.hashCode() : 0;
   }

   @Override
   public String toString() {
      return CommonHelpers.newBuilder("TtvResponse(js=").append(this.js).append(")").toString();
   }
}
