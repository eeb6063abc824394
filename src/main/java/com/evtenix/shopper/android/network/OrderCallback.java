/*
 * Retrofit callback for order requests that handles three server error codes before falling back
 * to GenericCallback. ErrorFactory turns the RetrofitError into a container. When that is an HTTP
 * container with a code, ORDER_ACCESS_REVOKED, UNREAD_INSTRUCTIONS and ORDER_HAS_ISSUES each show
 * their own dialog on a matching view. Every other case goes to the superclass, which builds its
 * own container from the same error.
 */
package com.evtenix.shopper.android.network;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.error.UserErrorContainer;
import com.evtenix.shopper.android.ui.BaseActivity;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.views.HasNotReadInstructionErrorView;
import com.evtenix.shopper.android.ui.views.LoadableUI;

import java.util.List;

import retrofit.RetrofitError;

public abstract class OrderCallback<T> extends GenericCallback<T> {

    public OrderCallback(Object view) {
        super(view);
    }

    @Override
    public void failure(RetrofitError error) {
        UserErrorContainer container = ErrorFactory.make(error);

        if (container instanceof HTTPUserErrorContainer && ((HTTPUserErrorContainer) container).getCode() != null) {
            HTTPUserErrorContainer httpContainer = ((HTTPUserErrorContainer) container);
            // This branch is taken for any non-null view. If no BaseActivity can be reached from
            // it, nothing more happens and the superclass is not called.
            if ("ORDER_ACCESS_REVOKED".equals(httpContainer.getCode()) && getErrorView() != null) {
                if (getErrorView() instanceof LoadableUI) {
                    ((LoadableUI) getErrorView()).showUI();
                }

                Object anyObject = null;

                if (getErrorView() instanceof BaseActivity) {
                    anyObject = getErrorView();
                } else if (getErrorView() instanceof Fragment) {
                    // A fragment not attached to an activity returns null here, which skips the
                    // dialog.
                    anyObject = ((Fragment) getErrorView()).getActivity();
                }

                // Final copy so the anonymous listener can capture the activity, since anyObject
                // is reassigned above.
                final Object target = anyObject;

                if (anyObject != null && anyObject instanceof BaseActivity) {
                    ((BaseActivity) anyObject).showErrorDialog(container.getUserError(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) target).onOrderRevoked(null);
                        }
                    });
                }
            } else if ("UNREAD_INSTRUCTIONS".equals(httpContainer.getCode()) && getErrorView() != null
                    && getErrorView() instanceof HasNotReadInstructionErrorView) {
                UserError userError = container.getUserError();

                ((HasNotReadInstructionErrorView) getErrorView()).showInstructionErrorDialog(userError);

                // Here the dialog is shown before the UI, the reverse of the other two branches.
                if (getErrorView() instanceof LoadableUI) {
                    ((LoadableUI) getErrorView()).showUI();
                }
            } else if ("ORDER_HAS_ISSUES".equals(httpContainer.getCode()) && getErrorView() != null
                    && getErrorView() instanceof BaseActivityWithChatBadge) {

                if (getErrorView() instanceof LoadableUI) {
                    ((LoadableUI) getErrorView()).showUI();
                }

                // Both the message and the issue list come from the parsed error body.
                List<GenericIssueResponse> issueList = httpContainer.getBody().getIssueList();
                ((BaseActivityWithChatBadge) getErrorView()).showOrderHasIssuesDialog(httpContainer.getBody().getHumanMessageError(), issueList);

            } else {
                super.failure(error);
            }
        } else {
            super.failure(error);
        }
    }
}
