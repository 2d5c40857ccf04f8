/*
 * Hands the audio-offset screen its inputs through static fields instead of Intent extras.
 * startAudioOffsetActivity stores the offset, the sink list and the sink index in the three public
 * statics, then starts AudioOffsetActivity with a scene-transition animation, so that activity has
 * to read the statics rather than its Intent. getOffsetLabel formats a millisecond offset for
 * display using the calling Fragment's string resources. The statics are process-wide and each
 * launch overwrites what the previous one stored.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ar.zalvilin.impacttv.player.ui.AudioOffsetActivity;

import java.util.Arrays;
import java.util.List;
import ar.zalvilin.impacttv.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AudioOffsetLauncher {

    /**
     * Holds the initialOffset argument of the last launch, not a channel id; it is null until the
     * first launch.
     */
    public static Long channelId;
    /**
     * Starts empty and is replaced on every launch.
     */
    public static List<AudioSinkInfo> offsetHolders = CollectionsKt.emptyList();
    /**
     * Holds the currentSinkIndex argument of the last launch, not an offset; it is null until the
     * first launch.
     */
    public static Integer currentOffset;



    /**
     * Returns the value followed by a space and the R.string.ms string. Positive values get an
     * explicit sign: 5 gives "+5", -5 gives "-5" and 0 gives "0".
     */
    public final static String getOffsetLabel(final Fragment $this$formatAudioOffset, final int value) {
        if ($this$formatAudioOffset == null) {
            Intrinsics.checkNotNullParameter(null, "$this$formatAudioOffset");
            throw null;
        }
        // The sign flag is used only when value is above zero, so zero prints bare and negatives
        // keep the minus that plain %d gives them. Arrays.copyOf only builds the one-element
        // varargs array. String.format uses the default locale.
        final String format = String.format(value > 0 ? "%+d" : "%d", Arrays.copyOf(new Object[]{value}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        final StringBuilder sb = new StringBuilder();
        sb.append(format);
        sb.append(" ");
        sb.append($this$formatAudioOffset.getString(R.string.ms));
        return sb.toString();
    }

    /**
     * Rejects a null fragment or sink list, since checkNotNullParameter always throws when given
     * null and the following throw null is never reached. It then publishes the three values and
     * starts the activity. The index is not checked against the list size.
     */
    public static final void startAudioOffsetActivity(final Fragment $this$startAudioOffsetActivity, final long initialOffset, final List<AudioSinkInfo> _audioSinks, final int currentSinkIndex) {
        if ($this$startAudioOffsetActivity == null) {
            Intrinsics.checkNotNullParameter(null, "$this$startAudioOffsetActivity");
            throw null;
        }
        if (_audioSinks == null) {
            Intrinsics.checkNotNullParameter(null, "_audioSinks");
            throw null;
        }
        // The statics are written before startActivity so the values are already in place when the
        // new activity reads them.
        AudioOffsetLauncher.channelId = initialOffset;
        AudioOffsetLauncher.offsetHolders = _audioSinks;
        AudioOffsetLauncher.currentOffset = currentSinkIndex;
        final Intent intent = new Intent($this$startAudioOffsetActivity.getContext(), AudioOffsetActivity.class);
        $this$startAudioOffsetActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation($this$startAudioOffsetActivity.getActivity()).toBundle());
    }
}
