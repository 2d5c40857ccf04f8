/*
 * Wraps the list of channels found under the "data" key, with equality and hash delegated to the
 * list, so two instances match only when their channels are equal and in the same order.
 */
package ar.zalvilin.core.data.api.stalker;

import java.util.List;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class TtvJs {
   public final List<TtvChannel> data;

   /**
    * A null list is rejected by Intrinsics.checkNotNullParameter; an empty list is accepted.
    */
   public TtvJs(List<TtvChannel> data) {
      if (data == null) {
         Intrinsics.checkNotNullParameter(null, "data");
      }

      this.data = data;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TtvJs) {
            TtvJs js = (TtvJs) other;
            if (Intrinsics.areEqual(this.data, js.data)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      List<TtvChannel> data = this.data;
      return data != null ? data.hashCode() : 0;
   }

   @Override
   public String toString() {
      return CommonHelpers.newBuilder("TtvJs(data=").append(this.data).append(")").toString();
   }
}
