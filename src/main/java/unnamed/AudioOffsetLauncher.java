package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ar.zalvilin.impacttv.player.ui.AudioOffsetActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the arguments for AudioOffsetActivity in static fields, because the Intent carries no
 * extras; the activity reads them from here.
 */
public final class AudioOffsetLauncher {

    public static Long offset;
    /**
     * Starts as b80.ރ and is replaced on every launch.
     */
    public static List<AudioSink> audioSinks = b80.ރ;
    public static Integer sinkIndex;



    /**
     * Returns the value followed by a space and the StringRes2.ms string. Positive values get an
     * explicit sign: 5 gives "+5", -5 gives "-5" and 0 gives "0".
     */
    public final static String formatAudioOffset(final Fragment $this$formatAudioOffset, final int value) {
        if ($this$formatAudioOffset == null) {
            t90.֏("$this$formatAudioOffset");
            throw null;
        }
        final String format = String.format(value > 0 ? "%+d" : "%d", Arrays.copyOf(new Object[]{value}, 1));
        t90.֏(format, "java.lang.String.format(format, *args)");
        final StringBuilder sb = new StringBuilder();
        sb.append(format);
        sb.append(" ");
        sb.append($this$formatAudioOffset.getString(StringRes2.ms));
        return sb.toString();
    }

    /**
     * Stores the three values before starting the activity, so they must be set before the Intent
     * is sent. A null fragment or sink list throws before any static field is written.
     */
    public static final void startAudioOffsetActivity(final Fragment $this$startAudioOffsetActivity, final long initialOffset, final List<AudioSink> _audioSinks, final int currentSinkIndex) {
        if ($this$startAudioOffsetActivity == null) {
            t90.֏("$this$startAudioOffsetActivity");
            throw null;
        }
        if (_audioSinks == null) {
            t90.֏("_audioSinks");
            throw null;
        }
        AudioOffsetLauncher.offset = initialOffset;
        AudioOffsetLauncher.audioSinks = _audioSinks;
        AudioOffsetLauncher.sinkIndex = currentSinkIndex;
        final Intent intent = new Intent($this$startAudioOffsetActivity.getContext(), AudioOffsetActivity.class);
        // Uses a scene transition built from the fragment's host activity.
        $this$startAudioOffsetActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation($this$startAudioOffsetActivity.getActivity()).toBundle());
    }
}
