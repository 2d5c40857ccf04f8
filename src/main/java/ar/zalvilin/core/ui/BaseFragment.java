/*
 * Runs coroutines on the IO dispatcher for the lifetime of the fragment's view, and passes back
 * presses, key events and refresh requests down the tree of child fragments. onViewCreated creates
 * a fresh job and onDestroyView cancels it, so the coroutine context is usable only between those
 * two callbacks. The back, key and refresh methods walk the child fragment manager. They recurse
 * only into children that are visible and are themselves BaseFragment, and subclasses override
 * them to act at some level of that tree.
 */
package ar.zalvilin.core.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.WorkaroundFragment;

import java.util.List;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.fragment.app.FragmentManager;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class BaseFragment extends WorkaroundFragment implements CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope. It is replaced on each onViewCreated,
     * so coroutines started for an earlier view never share a job with a later one.
     */
    public Job job;

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Adding job to the IO dispatcher runs coroutines started here off the main thread. It
        // also ties them to job, so all of them stop when onDestroyView cancels it.
        return Dispatchers.getIO().plus(job);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Creates a new job with no parent for each view. Super is not called here, so a subclass
        // that overrides this without calling super leaves job null or still pointing at the
        // previous, cancelled job.
        job = JobKt.Job((Job)null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onContentViewDestroyed();
        // Passing null cancels every coroutine still running under this view's job with the
        // default cancellation cause.
        job.cancel((CancellationException) null);
        onContentViewDestroyed();
    }

    /**
     * Empty hook that subclasses override to release view-bound state. onDestroyView invokes it
     * both before and after cancelling job.
     */
    @Override
    public void onContentViewDestroyed() {
    }

    /**
     * Returns true as soon as one visible BaseFragment child, taken in fragment manager order,
     * reports the back press handled. Hidden children and children that are not BaseFragment are
     * skipped. A fragment with no such children returns false, so true can only come from a
     * subclass override somewhere below.
     */
    public boolean handleBackToChildren() {
        // getChildFragmentManager throws when the fragment is not attached to a host, so a
        // detached fragment claims nothing.
        if (!isAdded()) {
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        for (Fragment it : fragments) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.isVisible() && (it instanceof BaseFragment)) {
                if (((BaseFragment) it).handleBackToChildren()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same depth-first, stop-at-first-true search as handleBackToChildren. It passes
     * keyCode and event unchanged into the two-argument overload of each visible BaseFragment
     * child.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (!isAdded()) {
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        for (Fragment it : fragments) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.isVisible() && (it instanceof BaseFragment)) {
                if (((BaseFragment) it).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Recurses only into this single-argument overload, so a child that overrides only the
     * two-argument form is not reached through here.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (!isAdded()) {
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        for (Fragment it : fragments) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.isVisible() && (it instanceof BaseFragment)) {
                if (((BaseFragment) it).handleKeyEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Visits every visible BaseFragment child without stopping early, so an override at any depth
     * runs. At the leaves the base version does nothing.
     */
    public void refreshVisibleChildren() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        Iterable fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        for (Object element : fragments) {
            Fragment it = (Fragment) element;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.isVisible() && (it instanceof BaseFragment)) {
                ((BaseFragment) it).refreshVisibleChildren();
            }
        }
    }
}
