/*
 * A renderer built with the VP9 extension's constructor signature that never takes a track. Every
 * format is reported unsupported, so track selection passes to the other renderers.
 */
package com.google.android.exoplayer2.ext.vp9;

import android.os.Handler;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Test stand-in for the VP9 extension's software video decoder (and, through FfmpegAudioRenderer,
 * the FFmpeg extension's audio one), which the build lacks: the player lists it among its renderers
 * as it lists the extension (before the platform's decoders when software decoders come first); it
 * decodes nothing.
 */
public class LibvpxVideoRenderer extends BaseRenderer {
    private final String name;

    /**
     * All four arguments are ignored, and only the video track type and the name are kept.
     */
    public LibvpxVideoRenderer(long allowedJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFrames) {
        this(C.TRACK_TYPE_VIDEO, "LibvpxVideoRenderer");
    }

    protected LibvpxVideoRenderer(int trackType, String name) {
        super(trackType);
        this.name = name;
    }

    @Override public String getName() { return name; }
    /**
     * Because every format is unsupported, no track is ever selected here, so render has nothing
     * to do.
     */
    @Override public int supportsFormat(Format format) { return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE); }
    @Override public void render(long positionUs, long elapsedRealtimeUs) {}
    @Override public boolean isReady() { return false; }
    /**
     * With no track selected the player leaves the renderer disabled, so these fixed answers are
     * never waited on.
     */
    @Override public boolean isEnded() { return true; }
}
