/*
 * The leanback-preference class extends LeanbackPreferenceDialogFragmentCompat and also shows the
 * preference's dialog message. This one is a plain Fragment that shows only the title and a
 * single-line text field.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;

/**
 * Stand-in for LeanbackEditTextPreferenceDialogFragmentCompat of leanback-preference, which no
 * registry here serves: the text of an EditTextPreference, edited on a settings screen of its own.
 * Enter keeps the typed text (when the preference's change listener accepts it) and goes back;
 * Back leaves the text as it was.
 */
public class LeanbackEditTextPreferenceDialogFragmentCompat extends Fragment {

    private static final String ARG_KEY = "key";

    private EditText editText;

    public static LeanbackEditTextPreferenceDialogFragmentCompat newInstance(String key) {
        LeanbackEditTextPreferenceDialogFragmentCompat fragment = new LeanbackEditTextPreferenceDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    private EditTextPreference getPreference() {
        return ((DialogPreference.TargetFragment) getTargetFragment()).findPreference(requireArguments().getString(ARG_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditTextPreference preference = getPreference();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(preference.getDialogTitle());
        root.addView(title);
        editText = new EditText(inflater.getContext());
        editText.setSingleLine(true);
        editText.setText(preference.getText());
        // the text is selected, so what is typed replaces it
        editText.setSelectAllOnFocus(true);
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            String text = view.getText().toString();
            if (preference.callChangeListener(text)) preference.setText(text);
            getParentFragmentManager().popBackStack();
            return true;
        });
        root.addView(editText);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.requestFocus();
    }
}
