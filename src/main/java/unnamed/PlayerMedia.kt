/*
 * Builds ExoPlayer's media pieces for IPTV streams: request data parsed from a URL with header
 * options, a UDP data source and a renderers factory. The factory replaces the default MediaCodec
 * video renderer with one that reports decoder name, height and frame rate on each input format
 * change. It also chooses the audio extension mode from the decoder priority. Every audio sink is
 * wrapped in AudioSinkInfo so the audio offset can shift the clock. Sinks are collected in build
 * order, and the whole list is sent to the listener again after each one.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.ForwardingAudioSink
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import kotlin.math.roundToInt

/** Where a stream is read from: HTTP(S), UDP multicast or RTMP. */
enum class SourceType { HTTP, UDP, RTMP }

/** A stream request: the URL without its `|` options, the user agent and the other headers from them. */
class MediaRequest(
    @JvmField val type: SourceType,
    @JvmField val url: String,
    @JvmField val userAgent: String,
    @JvmField val headers: List<Pair<String, String>>
)

/** Parses the options that a playlist may put after a stream URL: `url|User-Agent=x&Referer=y`. */
object StreamUrlParser {
    /** Groups: 2 = header name, 3 = header value. */
    @JvmStatic val headerRegex: Regex by lazy { Regex("(&?([^=&]+)=([^&]*))") }

    /**
     * One normalizer instance shared by all callers.
     */
    @JvmField val normalizer = Normalizer()

    /**
     * Only whitespace at both ends is trimmed; spaces inside the URL are kept.
     */
    class Normalizer {
        /** Playlists sometimes leave spaces around the URL. */
        fun normalize(url: String): String = url.trim()
    }
}

/** The data source of UDP streams. */
object SocketSourceFactory : DataSource.Factory {
    /**
     * Each call gives a fresh UdpDataSource instead of reusing one.
     */
    override fun createDataSource(): DataSource = UdpDataSource()
}

/** The video renderer that decodes the channel: its decoder's name (null before the first format) and the video's height. */
class RendererState(@JvmField val decoderName: String?, @JvmField val videoHeight: Int = 0)

/**
 * The audio output of one audio renderer. [offset] (ms) shifts the audio clock that video follows,
 * so a positive offset shows the picture later than the sound (the audio offset setting).
 */
class AudioSinkInfo(sink: AudioSink) : ForwardingAudioSink(sink) {
    /**
     * In milliseconds. It is read on every position query, so a change takes effect at once.
     */
    @JvmField var offset: Long = 0

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        val position = super.getCurrentPositionUs(sourceEnded)
        // The offset is in ms and positions are in µs, hence the factor of 1000. An offset of 200
        // turns 5,000,000 µs into 4,800,000, so video is shown 200 ms later. The not-set sentinel
        // is returned unchanged, so the player still sees that there is no position.
        return if (position == AudioSink.CURRENT_POSITION_NOT_SET) position else position - offset * 1000
    }
}

/**
 * The player's renderers: the default ones, with decoder fallback as set, a video renderer that
 * reports the stream's frame rate and decoder, and audio sinks that take the audio offset. The
 * audio renderers follow [audioDecoderPriority] (0 hardware first, 1 software first), the video
 * ones the factory's extension renderer mode; the sinks pass encoded audio through to the device
 * only when Playback → Audio passthrough is on.
 */
class CustomRenderersFactory(
    private val audioDecoderPriority: Int,
    enableDecoderFallback: Boolean,
    private val frameRateListener: (Int) -> Unit,
    private val videoRendererListener: (RendererState) -> Unit,
    private val audioSinksListener: (List<AudioSinkInfo>) -> Unit
) : DefaultRenderersFactory(AppContextProvider.appContext) {

    /**
     * Every sink this factory has built, kept for the factory's lifetime.
     */
    private val audioSinks = ArrayList<AudioSinkInfo>()

    init {
        // Handed to the base factory, which passes it to the MediaCodec renderers it builds.
        setEnableDecoderFallback(enableDecoderFallback)
    }

    override fun buildVideoRenderers(
        context: Context, extensionRendererMode: Int, mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean, eventHandler: Handler, eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long, out: ArrayList<Renderer>
    ) {
        // The base builds its default list first. Only its MediaCodec video renderer is then
        // replaced, in the same slot, so renderer order is unchanged.
        super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
            eventHandler, eventListener, allowedVideoJoiningTimeMs, out)
        val index = out.indexOfFirst { it is MediaCodecVideoRenderer }
        // If the base built no MediaCodecVideoRenderer, out is left as it is and no reports are
        // made.
        if (index >= 0) {
            // Built from the arguments the base received plus the base factory's dropped-frame
            // notify count, so it plays like the default renderer apart from the reports.
            out[index] = object : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedVideoJoiningTimeMs,
                enableDecoderFallback, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY) {
                override fun onInputFormatChanged(formatHolder: FormatHolder): DecoderReuseEvaluation? {
                    // Reports are made after the base call, so codecInfo is read in the state the
                    // base leaves after handling the new format.
                    val evaluation = super.onInputFormatChanged(formatHolder)
                    // A null format reports height 0, and the name is null while no codec info
                    // exists.
                    videoRendererListener(RendererState(codecInfo?.name, formatHolder.format?.height ?: 0))
                    val frameRate = formatHolder.format?.frameRate ?: -1f
                    // A missing rate (a null format, or a rate of 0 or less such as
                    // Format.NO_VALUE) is skipped; 29.97 is rounded to 30.
                    if (frameRate > 0) frameRateListener(frameRate.roundToInt())
                    // The base's reuse evaluation is returned unchanged, so decoder reuse works as
                    // in the default renderer.
                    return evaluation
                }
            }
        }
    }

    /**
     * Priority 0 uses EXTENSION_RENDERER_MODE_ON, which places extension decoders after the
     * platform ones. Any other value uses PREFER, which places them first. The factory's own
     * extensionRendererMode is replaced here.
     */
    override fun buildAudioRenderers(
        context: Context, extensionRendererMode: Int, mediaCodecSelector: MediaCodecSelector, enableDecoderFallback: Boolean,
        audioSink: AudioSink, eventHandler: Handler, eventListener: AudioRendererEventListener, out: ArrayList<Renderer>
    ) = super.buildAudioRenderers(context, if (audioDecoderPriority == 0) EXTENSION_RENDERER_MODE_ON else EXTENSION_RENDERER_MODE_PREFER,
        mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out)

    override fun buildAudioSink(
        context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean, enableOffload: Boolean
    ): AudioSink? {
        // With passthrough off, a DefaultAudioSink with DEFAULT_AUDIO_CAPABILITIES and offload
        // disabled is built, so encoded audio is decoded to PCM before output. With passthrough
        // on, the base's sink uses the device's capabilities. If the base returns null, the method
        // returns null and nothing is recorded.
        val sink = (if (AppSettings.isAudioPassthroughEnabled) super.buildAudioSink(context, enableFloatOutput, enableAudioTrackPlaybackParams, enableOffload)
            else DefaultAudioSink(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES, DefaultAudioSink.DefaultAudioProcessorChain(),
                enableFloatOutput, enableAudioTrackPlaybackParams, DefaultAudioSink.OFFLOAD_MODE_DISABLED)) ?: return null
        // Each sink is wrapped, and its offset starts at 0 until it is changed.
        return AudioSinkInfo(sink).also {
            audioSinks.add(it)
            // A copy of the list is sent, so the listener's list does not change when later sinks
            // are added. Once a second sink is built, the listener gets both, in build order.
            audioSinksListener(audioSinks.toList())
        }
    }
}

/** A track picked by the user: renderer, group and track index in the mapped track info. */
class TrackOverride(@JvmField val rendererIndex: Int, @JvmField val groupIndex: Int, @JvmField val trackIndex: Int)
