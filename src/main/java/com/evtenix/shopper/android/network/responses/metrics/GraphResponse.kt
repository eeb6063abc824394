/*
 * Gson model of a chart's axes, labels and datasets, with limitValues derived across all of its
 * datasets.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class GraphResponse(
    @SerializedName("y_axis") val yAxis: YAxisResponse,
    @SerializedName("x_axis") val xAxis: XAxisResponse,
    @SerializedName("labels") val labels: List<String>,
    @SerializedName("datasets") val graphicDataSets: List<GraphicDataSetResponse>
) {

    /**
     * Recomputed on each access. For example, datasets [3, null, 7] and [5, 1] give a min of 1 and
     * a max of 7.
     */
    val limitValues: GraphLimits
        get() {
            val minimumValues = mutableListOf<Float>()
            val maximumValues = mutableListOf<Float>()

            graphicDataSets.forEach {
                // Drops null points, which Gson may insert despite the non-null element type.
                val data = it.data.filterNotNull()
                // An empty dataset adds nothing here, so with no points at all both limits end up
                // null.
                data.minOrNull()?.let { item ->
                    minimumValues.add(item)
                }
                data.maxOrNull()?.let { item ->
                    maximumValues.add(item)
                }
            }

            return GraphLimits(
                minimumValues.minOrNull(),
                maximumValues.maxOrNull()
            )
        }
}
