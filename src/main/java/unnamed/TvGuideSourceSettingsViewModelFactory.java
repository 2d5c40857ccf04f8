/*
 * Supplies the TV guide source settings screen with its view model. For any requested model class,
 * create reads the source id from the arguments of the fragment reached through the owner's this$0
 * and builds a TvGuideSourceSettingsViewModel for it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideSourceSettingsFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TvGuideSourceSettingsViewModelFactory implements ViewModelProvider.Factory {
    public final TvGuideSourceSettingsOwner host;

    public TvGuideSourceSettingsViewModelFactory(TvGuideSourceSettingsOwner tvGuideSourceSettingsOwner) {
        this.host = tvGuideSourceSettingsOwner;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.this$0.args;
            // Delegated property metadata, read but not used
            KProperty property = TvGuideSourceSettingsFragment.$$delegatedProperties[0];
            // Resolving the Lazy builds the Args on first access. A value of another type fails
            // the cast with ClassCastException.
            long sourceId = ((TvGuideSourceSettingsFragment.Args) lazy.getValue()).sourceId;
            // The cast to U is unchecked, so the requested class is not compared with the model
            // built here.
            return (U) new TvGuideSourceSettingsViewModel(sourceId);
        }
        // Only a null modelClass reaches this point, where NullPointerException is thrown.
        Intrinsics.checkNotNullParameter(null, "modelClass");
        throw null;
    }
}
