package com.evtenix.shopper.android.ui.orders.issuecategory.view;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.BaseShopperActivity;

/**
 * Shared base for issue screens that supplies the slide transitions.
 */
public class BaseIssueActivity extends BaseShopperActivity {

    /**
     * Must be called right after startActivity or finish to affect that transition.
     */
    protected void enterFromLeftAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_left, R.anim.activity_close_translate_to_left);
    }

    protected void exitToRightAnimation() {
        overridePendingTransition(R.anim.activity_open_translate_from_right, R.anim.activity_close_translate_to_right);
    }
}
