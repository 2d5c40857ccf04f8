/*
 * Hosts the search options screen. On first creation it places a SearchOptionsContainerFragment in
 * the content view. When the activity is re-created from saved state, the restored fragment is
 * kept instead.
 */
package ar.zalvilin.impacttv.search.ui;

import android.os.Bundle;

import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class SearchOptionsActivity extends BaseActivity {

    public SearchOptionsActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping this when saved state exists prevents a second container being stacked over the
        // restored one.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
            transaction.replace(android.R.id.content, new SearchOptionsContainerFragment(), (String)null);
            transaction.commit();
        }

    }
}
