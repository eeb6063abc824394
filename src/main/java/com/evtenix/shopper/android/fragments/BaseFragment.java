package com.evtenix.shopper.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.utils.Utils;

/**
 * Base fragment that handles saving and restoring its state manually through the arguments bundle.
 * <p>
 * To use it, use onSaveState(Bundle outState) and onRestoreState(Bundle savedState) in your fragment.
 */
@Deprecated
public class BaseFragment extends Fragment {
    private static final String INTERNAL_KEY = "internalSavedViewState8954201239547";

    protected Bundle savedState;

    /**
     * Guarantees arguments exist, so saveStateToArguments has a bundle to write into. A later
     * setArguments call replaces this empty bundle.
     */
    public BaseFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Restores here, after the view exists, so onRestoreState can write into views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreStateFromArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    /**
     * Saving on view destruction keeps state across back-stack round trips, where
     * onSaveInstanceState is not called but the fragment instance survives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    /**
     * Save the state to the arguments.
     */
    private void saveStateToArguments() {
        if (getView() != null)
            savedState = saveState();
        if (savedState != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.putBundle(INTERNAL_KEY, savedState);
            }
        }
    }

    /**
     * Restore the state from the arguments.
     * <p>
     * This will call onRestoreState.
     *
     * @return true if the state was restored.
     */
    private boolean restoreStateFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            savedState = bundle.getBundle(INTERNAL_KEY);
            if (savedState != null) {
                restoreState();
                return true;
            }
        }
        return false;
    }

    /**
     * Call onRestoreState with the savedState.
     */
    private void restoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    /**
     * Call onSaveState to get a valid Bundle.
     */
    private Bundle saveState() {
        final Bundle outState = new Bundle();
        onSaveState(outState);
        return outState;
    }

    /**
     * This is called when the fragment needs to save the state.
     */
    protected void onSaveState(final Bundle outState) {
    }

    /**
     * This is called when the fragment needs to restore the state.
     */
    protected void onRestoreState(final Bundle savedState) {
    }

    /**
     * SHOW_FORCED toggles the keyboard, so calling this while it is already open closes it.
     */
    protected void showKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
        }
    }

    protected void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Checks the activity as well as the added flag, because callbacks can arrive while
     * getActivity() is already null.
     */
    protected boolean isFragmentAlive() {
        return isAdded() && !isDetached()
                && getActivity() != null
                && getActivity().getApplicationContext() != null;
    }

    /**
     * Does nothing if the Google Maps app is not installed, because resolveActivity returns null.
     */
    protected void openMap(double latitude, double longitude, String location) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Utils.googleLocationSearch(latitude, longitude, location));
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
