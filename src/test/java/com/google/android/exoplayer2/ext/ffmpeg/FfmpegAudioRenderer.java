/*
 * An audio renderer named FfmpegAudioRenderer that ignores its handler, listener and sink. Through
 * LibvpxVideoRenderer it reports every format unsupported and renders nothing.
 */
package com.google.android.exoplayer2.ext.ffmpeg;

import android.os.Handler;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer;

/** Test stand-in for the FFmpeg extension's software audio decoder (see LibvpxVideoRenderer). */
public final class FfmpegAudioRenderer extends LibvpxVideoRenderer {
    public FfmpegAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(C.TRACK_TYPE_AUDIO, "FfmpegAudioRenderer");
    }
}
