/*
 * Supplies the rows of a Spinner from a list of SpinnerRowModel items, each with a label and a
 * value. The closed spinner goes through getView to getClosedRow, and the open list goes through
 * getDropDownView to getDropDownRow. Both builders inflate a fresh layout on every call and read
 * the item at the given position straight from the stored list. Only drop-down rows reflect the
 * item's selected flag, by swapping the background and text colours.
 */
package com.ixneno.workshift.tracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixneno.workshift.tracker.Model.SpinnerRowModel;
import com.ixneno.workshift.tracker.R;

import java.util.ArrayList;

/**
 * Adapter for custom Spinner
 */
public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Kept by reference, so positions index directly into the caller's list and later changes to
     * it are seen on the next redraw.
     */
    private ArrayList<SpinnerRowModel> list;
    private final Context context;
    LayoutInflater inflater;
    private boolean isBlackTheme = false;

    /**
     * Initializes the Adapter
     *
     * @param list data for spinner
     */
    public CustomSpinnerAdapter(Context context, ArrayList<SpinnerRowModel> list, boolean flag) {
        this.context = context;
        this.list = list;
        this.isBlackTheme = flag;
        // The inflater is obtained once here and reused by both row builders.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id names a different item once the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The closed spinner shows the compact layout from getClosedRow.
        return getClosedRow(i, view, viewGroup);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Rows in the open drop-down use the highlighted layout from getDropDownRow.
        return getDropDownRow(i, view, viewGroup);
    }

    /**
     * Builds a drop-down row; the selected row is highlighted.
     */
    public View getDropDownRow(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view passed in is not reused; false
        // keeps it detached, leaving the Spinner to attach it.
        View row = inflater.inflate(R.layout.row_custom_spinner_item_open, parent, false);
        LinearLayout linMain = row.findViewById(R.id.linMain);
        TextView label = row.findViewById(R.id.textTitle);
        TextView textTitleValue = row.findViewById(R.id.textTitleValue);
        ImageView imgArrow = row.findViewById(R.id.imgArrow);

        // The value line appears only when it has non-whitespace text, so "  " collapses the row
        // to the label alone.
        textTitleValue.setVisibility(list.get(position).getValue().trim().length() > 0 ? View.VISIBLE : View.GONE);

        // Selected rows get the toolbar colour with white text (below), and other rows get white
        // with black text, so the text always contrasts with its background.
        linMain.setBackgroundColor(list.get(position).isSelected() ?
                context.getResources().getColor(R.color.toolbarcolor) :
                context.getResources().getColor(R.color.white));

        label.setTextColor(list.get(position).isSelected() ?
                context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.colorBlack));

        label.setText(list.get(position).getLabel());

        textTitleValue.setTextColor(list.get(position).isSelected() ?
                context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.colorBlack));
        textTitleValue.setText(list.get(position).getValue());

        return row;
    }

    public View getClosedRow(int position, View view, ViewGroup parent) {
        // The closed row applies no selection colours and always sets the value, even when it is
        // blank.
        View row = inflater.inflate(R.layout.row_custom_spinner_item, parent, false);
        TextView label = row.findViewById(R.id.textTitle);
        TextView textTitleValue = row.findViewById(R.id.textTitleValue);
        label.setText(list.get(position).getLabel());
        textTitleValue.setText(list.get(position).getValue());

        return row;
    }
}
