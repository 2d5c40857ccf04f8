package unnamed;

import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideSourceSettingsFragment;

/**
 * Builds a TvGuideSourceSettingsViewModel for the sourceId in the host fragment's arguments.
 */
public final class TvGuideSourceSettingsViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final TvGuideSourceSettingsOwner host;

    public TvGuideSourceSettingsViewModelFactory(TvGuideSourceSettingsOwner tvGuideSourceSettingsOwner) {
        this.host = tvGuideSourceSettingsOwner;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.this$0.args;
            // Delegated property metadata, read but not used
            KProperty property = TvGuideSourceSettingsFragment.$$delegatedProperties[0];
            // Getting the lazy value parses the arguments the first time. Later calls reuse the
            // same Args.
            long sourceId = ((TvGuideSourceSettingsFragment.Args) lazy.getValue()).sourceId;
            return (U) new TvGuideSourceSettingsViewModel(sourceId);
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
