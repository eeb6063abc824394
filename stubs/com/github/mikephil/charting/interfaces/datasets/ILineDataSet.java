// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: written from
// the app's calls; a plain view that holds the chart data and draws its lines.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A line of a LineChart. */
public interface ILineDataSet {
    List<Entry> getValues();

    List<Integer> getColors();

    float getLineWidth();
}
