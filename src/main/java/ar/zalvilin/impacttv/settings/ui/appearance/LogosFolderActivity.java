package ar.zalvilin.impacttv.settings.ui.appearance;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import unnamed.BaseActivity;

/**
 * Hosts LogosFolderFragment as the root guided step in the window's content view, adding it only
 * on a fresh start so that a restored state keeps the fragment the system recreated.
 */
public final class LogosFolderActivity extends BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState == null) {
         GuidedStepSupportFragment.addAsRoot(this, new LogosFolderFragment(), android.R.id.content);
      }

   }
}
