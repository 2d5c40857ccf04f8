/*
 * Immutable pair of ints read from the JSON keys stream_id and tv_archive_duration, with value
 * equality over both fields so two instances with the same id and duration compare and hash alike.
 */
package ar.zalvilin.core.data.api.xtreamcodes;

import unnamed.CommonHelpers;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CatchupData {

    public CatchupData(@Json(name = "stream_id") int streamId, @Json(name = "tv_archive_duration") int tvArchiveDuration) {
        this.streamId = streamId;
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public final int streamId;
    public final int tvArchiveDuration;

    /**
     * Builds a new instance from the given values and leaves the receiver unchanged.
     */
    public final CatchupData copy(@Json(name = "stream_id") int streamId, @Json(name = "tv_archive_duration") int tvArchiveDuration) {
        return new CatchupData(streamId, tvArchiveDuration);
    }

    public String toString() {
        // For streamId 5 and duration 3 this renders CatchupData(streamId=5, tvArchiveDuration=3).
        StringBuilder builder = CommonHelpers.startBuilder("CatchupData(streamId=");
        builder.append(this.streamId).append(", ");
        builder.append("tvArchiveDuration=");
        return CommonHelpers.finishWithInt(builder, this.tvArchiveDuration, ")");
    }

    public int hashCode() {
        // Combines both fields, e.g. streamId 5 and duration 3 give 5 * 31 + 3 = 158; large ids
        // wrap around in int arithmetic.
        return this.streamId * 31 + this.tvArchiveDuration;
    }

    public boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise both ints must match.
        if (this != other) {
            if (other instanceof CatchupData) {
                CatchupData data = (CatchupData)other;
                if (this.streamId != data.streamId) {
                    return false;
                }
                if (this.tvArchiveDuration != data.tvArchiveDuration) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }
}
