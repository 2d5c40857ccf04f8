/*
 * Shows a screen whose close button finishes the hosting activity. After the view is created, the
 * button is found by id through a lazily built id-to-view map and given the listener, and the map
 * is emptied when the view is destroyed.
 */
package ar.zalvilin.impacttv.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ar.zalvilin.impacttv.R;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNotSupportedFragment extends Fragment {

    public DeviceNotSupportedFragment() {
        // Passes the int to the androidx Fragment constructor that takes a layout id, so the base
        // class inflates that layout.
        super(2131492913);
    }

    public static final class CloseClickListener implements View.OnClickListener {
        private final DeviceNotSupportedFragment fragment;

        public CloseClickListener(DeviceNotSupportedFragment deviceNotSupportedFragment) {
            this.fragment = deviceNotSupportedFragment;
        }

        @Override
        public final void onClick(View view) {
            Activity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached, so a late click does
            // nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map makes the next onViewCreated look the button up in the new view tree.
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        int btnCloseId = R.id.btnClose;
        // Look the button up through the view cache, filling it on first access
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // On a miss, the button is found with findViewById on getView and the result is stored in
        // the map.
        View btnClose = (View) viewCache.get(btnCloseId);
        if (btnClose == null) {
            View rootView = getView();
            if (rootView != null) {
                btnClose = rootView.findViewById(btnCloseId);
                viewCache.put(btnCloseId, btnClose);
            }
        }
        ((Button) btnClose).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Stays null until the first lookup, which onDestroyView allows for.
     */
    public HashMap viewCache;
}
