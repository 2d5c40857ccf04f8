/*
 * Wraps the top-level JSON object whose server_info key holds a ServerInfo, and is what
 * ServerInfoResponseJsonAdapter produces. Equality, hashing and the text form all delegate to the
 * nested ServerInfo.
 */
package ar.zalvilin.core.data.api.xtreamcodes;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ServerInfoResponse {

    public ServerInfoResponse(@Json(name = "server_info") ServerInfo serverInfo) {
        // Null is rejected with an exception, so serverInfo is never null once an instance is
        // built.
        if (serverInfo == null) {
            Intrinsics.checkNotNullParameter(null, "serverInfo");
            throw null;
        }
        this.serverInfo = serverInfo;
    }

    public final ServerInfo serverInfo;

    /**
     * Applies the same null check as the constructor and returns a new instance.
     */
    public final ServerInfoResponse copy(@Json(name = "server_info") ServerInfo serverInfo) {
        if (serverInfo == null) {
            Intrinsics.checkNotNullParameter(null, "serverInfo");
            throw null;
        }
        return new ServerInfoResponse(serverInfo);
    }

    public String toString() {
        StringBuilder builder = CommonHelpers.startBuilder("ServerInfoResponse(serverInfo=");
        // Appending the ServerInfo uses its own toString, which gives
        // ServerInfoResponse(serverInfo=ServerInfo(timezone=UTC)) for the timezone UTC.
        builder.append(this.serverInfo).append(")");
        return builder.toString();
    }

    public int hashCode() {
        ServerInfo info = this.serverInfo;
        return info != null ? info.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ServerInfoResponse) {
                ServerInfoResponse response = (ServerInfoResponse)other;
                if (Intrinsics.areEqual(this.serverInfo, response.serverInfo)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
