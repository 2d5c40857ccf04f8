/*
 * Holds one channel entry as a name and an archive-duration integer, compared and hashed by both
 * fields; TtvChannelJsonAdapter builds and writes it under the JSON keys "name" and
 * "tv_archive_duration".
 */
package ar.zalvilin.core.data.api.stalker;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class TtvChannel {
   public final String name;
   public final int tvArchiveDuration;

   /**
    * A null name makes Intrinsics.checkNotNullParameter throw, so every instance has a non-null
    * name; the duration is stored as given, including zero or negative values.
    */
   public TtvChannel(String name, @Json(name = "tv_archive_duration") int tvArchiveDuration) {
      if (name == null) {
         Intrinsics.checkNotNullParameter(null, "name");
      }

      this.name = name;
      this.tvArchiveDuration = tvArchiveDuration;
   }

   public final TtvChannel copy(String name, @Json(name = "tv_archive_duration") int tvArchiveDuration) {
      if (name == null) {
         Intrinsics.checkNotNullParameter(null, "name");
      }

      return new TtvChannel(name, tvArchiveDuration);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TtvChannel) {
            TtvChannel channel = (TtvChannel) other;
            if (Intrinsics.areEqual(this.name, channel.name) && this.tvArchiveDuration == channel.tvArchiveDuration) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      String name = this.name;
      return (name != null ? name.hashCode() : 0) * 31 + this.tvArchiveDuration;
   }

   @Override
   public String toString() {
      return CommonHelpers.appendAndBuild(CommonHelpers.newBuilder("TtvChannel(name=").append(this.name).append(", tvArchiveDuration="), this.tvArchiveDuration, ")");
   }
}
