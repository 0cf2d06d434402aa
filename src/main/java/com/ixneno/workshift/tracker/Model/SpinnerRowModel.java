package com.ixneno.workshift.tracker.Model;

/**
 * One row of the currency spinner: a label, its symbol as the value, and whether it is the
 * highlighted row.
 */
public class SpinnerRowModel {

    String label = "", value = "";
    boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
