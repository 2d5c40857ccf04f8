/*
 * A continuation object for the suspending getPlaylistAndGroupNameForGroup in BootReceiverToggle.
 * label records the resume point, and result carries the value the call resumes with.
 */
package unnamed;

@DebugMetadata(
        f = "ChannelGroupsFragment.kt",
        l = {610},
        m = "getPlaylistAndGroupNameForGroup",
        c = "ar.zalvilin.impacttv.commons.ui.ChannelGroupsFragmentKt"
)
public final class PlaylistGroupNameContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    // state kept across the suspension point
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label flags the call below as a resume of this continuation
        // rather than a fresh call. The other arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return BootReceiverToggle.getPlaylistAndGroupNameForGroup(null, null, null, this);
    }

    public PlaylistGroupNameContinuation(Continuation completion) {
        super(completion);
    }
}
