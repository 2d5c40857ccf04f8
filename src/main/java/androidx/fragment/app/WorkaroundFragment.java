package androidx.fragment.app;

/**
 * Lives in the androidx.fragment.app package so it can override the package-private
 * setOnStartEnterTransitionListener.
 */
public abstract class WorkaroundFragment extends Fragment {

    public WorkaroundFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onContentViewDestroyed();
    }

    @Override
    public void setOnStartEnterTransitionListener(Fragment.OnStartEnterTransitionListener listener) {
        try {
            super.setOnStartEnterTransitionListener(listener);
        } catch (Exception e) {
            // Failures while registering the listener are ignored.
        }
    }

    public void onContentViewDestroyed() {

    }
}
