/*
 * Declares the view and presenter roles, in the base MVP pattern, for a screen that loads an
 * issue's content and acts on it.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.contract;

import com.evtenix.shopper.android.ui.base.MvpPresenter;
import com.evtenix.shopper.android.ui.base.MvpView;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;

public class ActionIssueContract {
    public interface View extends MvpView {
        void backIsNotAllowed();

        void backIsAllowed();

        void showContentLoading();

        void showContent(IssueModel issue);

        void hideContentLoading();

        void showResponseMessage(IssueMessageModel message);
    }

    /**
     * Parameterised by this View, through which it reports loading, content, response messages and
     * whether back navigation is allowed.
     */
    public interface Presenter extends MvpPresenter<View> {
        void onLoadContent(IssueModel issue);

        void onClickActionable(IssueModel issue);
    }
}
