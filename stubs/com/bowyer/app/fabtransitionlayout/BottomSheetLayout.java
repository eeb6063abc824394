// Stand-in for fabtransitionlayout's BottomSheetLayout (com.bowyer.app.fabtransitionlayout), which no
// registry serves: written from the app's calls.
package com.bowyer.app.fabtransitionlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sheet that a floating action button turns into: expanded, the sheet's content shows and the
 * button hides; contracted (the start), the content hides and the button shows.
 */
public class BottomSheetLayout extends FrameLayout {
    private ImageView fab;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent(false);
    }

    public void setFab(ImageView fab) {
        this.fab = fab;
    }

    public void expandFab() {
        showContent(true);
        if (fab != null) {
            fab.setVisibility(View.INVISIBLE);
        }
    }

    public void contractFab() {
        showContent(false);
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    private void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
