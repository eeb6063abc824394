/*
 * Click callback passing the clicked view, its list position and the TaskGroupResponse.
 */
package com.evtenix.shopper.android.interfaces;

import android.view.View;

import com.evtenix.shopper.android.network.responses.TaskGroupResponse;

public interface OnTaskGroupClicked {
    void onTaskGroupClicked(View v, int position, TaskGroupResponse taskGroup);
}
