package androidx.fragment.app;

/**
 * Lives in the androidx.fragment.app package so it can write the package-private fields
 * mContentLayoutId and mCalled directly.
 */
public abstract class WorkaroundFragment extends Fragment {

    public WorkaroundFragment(int contentLayoutId) {
        mContentLayoutId = contentLayoutId;
    }

    @Override
    public void onDestroyView() {
        // Setting mCalled replaces the super call; the fragment manager checks this flag after
        // onDestroyView, and leaving it false makes the manager throw.
        mCalled = true;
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
