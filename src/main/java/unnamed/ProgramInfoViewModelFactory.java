/*
 * Creates the program info screen's model from the host fragment's view model lazy and the channel
 * uid in its arguments. The requested class is only null-checked; it never picks the type.
 */
package unnamed;

import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment;

public final class ProgramInfoViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final ProgramInfoHost host;

    public ProgramInfoViewModelFactory(ProgramInfoHost host) {
        this.host = host;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        // A null class is rejected through Intrinsics before anything is built.
        if (modelClass == null) {
            Intrinsics.throwParameterIsNullException("modelClass");
            throw null;
        } else {
            // The lazy is passed along as it is, not resolved here, so the host's view model is
            // created only when the new model first reads it.
            return (U) new ProgramInfoViewModel(ProgramInfoFragment.viewModelOf(host.fragment).viewModelLazy,
                    host.fragment.getArgs().channelUid);
        }
    }
}
