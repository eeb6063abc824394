/*
 * Shows an error placeholder with a title, a message and a retry button. The texts come from the
 * arguments and fall back to generic strings when null. Retry is forwarded to the host activity,
 * which must implement ErrorFragmentListener.
 */
package com.evtenix.shopper.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.LayoutPlaceholderGenericBinding;
import com.evtenix.shopper.android.interfaces.ErrorFragmentListener;

public class ErrorFragment extends BaseFragment {

    public static final String ERROR_TITLE = "ERROR_TITLE";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    /**
     * Set in onAttach and cleared in onDetach, so a retry tap after detaching does nothing.
     */
    private ErrorFragmentListener errorFragmentListener;
    private String title;
    private String message;
    private LayoutPlaceholderGenericBinding binding;

    public static ErrorFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(ERROR_TITLE, title);
        args.putString(ERROR_MESSAGE, message);
        ErrorFragment fragment = new ErrorFragment();
        // These arguments replace the empty bundle that BaseFragment's constructor set.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(ERROR_TITLE);
            message = bundle.getString(ERROR_MESSAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = LayoutPlaceholderGenericBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a null value falls back to the generic text; an empty string is shown as it is.
        binding.textTitlePlaceholder.setText(title == null ? getString(R.string.GENERIC_ERROR_TITLE) : title);
        binding.textParagraphPlaceholder.setText(message == null ? getString(R.string.GENERIC_ERROR_MESSAGE) : message);

        binding.buttonPlaceholder.setOnClickListener(v -> retryButtonTap());
    }

    private void retryButtonTap() {
        if (errorFragmentListener != null) {
            errorFragmentListener.retry();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The activity is cast; a host without the listener fails with a ClassCastException
            // naming the context.
            errorFragmentListener = (ErrorFragmentListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ErrorFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the activity once detached.
        this.errorFragmentListener = null;
    }
}
