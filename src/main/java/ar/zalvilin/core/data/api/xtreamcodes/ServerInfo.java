/*
 * Holds the server timezone string, which ServerInfoJsonAdapter reads from the JSON key timezone;
 * equality and hashing depend on that string alone.
 */
package ar.zalvilin.core.data.api.xtreamcodes;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ServerInfo {

    public ServerInfo(String timezone) {
        // A null timezone throws before the field is set, so every constructed instance holds a
        // non-null value.
        if (timezone == null) {
            Intrinsics.checkNotNullParameter(null, "timezone");
            throw null;
        }
        this.timezone = timezone;
    }

    public final String timezone;

    public String toString() {
        StringBuilder builder = CommonHelpers.startBuilder("ServerInfo(timezone=");
        return CommonHelpers.finishWithString(builder, this.timezone, ")");
    }

    public int hashCode() {
        String value = this.timezone;
        // Null maps to 0 so hashing cannot throw.
        return value != null ? value.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ServerInfo) {
                ServerInfo info = (ServerInfo)other;
                // Intrinsics.areEqual compares the strings with equals and treats two nulls as
                // equal.
                if (Intrinsics.areEqual(this.timezone, info.timezone)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
