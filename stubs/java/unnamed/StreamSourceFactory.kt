package unnamed

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException

/**
 * STAND-IN for ExoPlayer's RTMP extension (its data source factory): the extension needs a native
 * RTMP library that no served package brings to this host. Its data source refuses to open, so an
 * rtmp:// channel takes the player's error path.
 */
object StreamSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource = object : DataSource {
        private var uri: Uri? = null
        // Transfer listeners are dropped here, whereas ExoPlayer's RtmpDataSource reports the
        // start and end of each transfer to them.
        override fun addTransferListener(transferListener: TransferListener) {}
        override fun open(dataSpec: DataSpec): Long {
            uri = dataSpec.uri
            throw IOException("RTMP streams are not supported here: ${dataSpec.uri}")
        }
        override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int = throw IOException("not open")
        override fun getUri(): Uri? = uri
        override fun close() {}
    }
}
