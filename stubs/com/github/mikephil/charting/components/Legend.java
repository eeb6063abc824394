// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which no registry serves: written from
// the app's calls; a plain view that holds the chart data and draws its lines.
package com.github.mikephil.charting.components;

/** Where and how a chart lists its data set labels. */
public class Legend {
    public enum LegendDirection { LEFT_TO_RIGHT }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendForm { SQUARE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendOrientation { HORIZONTAL }

    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.RIGHT;
    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;

    public LegendDirection getDirection() {
        return direction;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
