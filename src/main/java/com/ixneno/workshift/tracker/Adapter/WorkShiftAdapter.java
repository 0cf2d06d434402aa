/*
 * Shows one row per recorded work shift in a RecyclerView, turning each WorkShiftDetailsModel into
 * formatted text through AppConstants helpers. Money amounts get a currency symbol taken from the
 * shared preferences, and mileage gets its unit string from there too. Boolean preference flags
 * decide which sections of every row are visible, and they are read again each time a row is
 * bound, so a change takes effect when rows rebind. A tap on a row is passed to the supplied
 * RecyclerItemClick as the row's current adapter position.
 */
package com.ixneno.workshift.tracker.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneno.workshift.tracker.Model.WorkShiftDetailsModel;
import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.RecyclerItemClick;

import java.util.ArrayList;

public class WorkShiftAdapter extends RecyclerView.Adapter<WorkShiftAdapter.MyView> {
    Context context;
    ArrayList<WorkShiftDetailsModel> shiftDetailsModelArrayList;
    SharedPreferences sharedPreferences;
    /**
     * Called from each row's click listener with the position of the tapped row.
     */
    RecyclerItemClick recyclerItemClick;

    public WorkShiftAdapter(Context context, ArrayList<WorkShiftDetailsModel> shiftDetailsModelArrayList, SharedPreferences sharedPreferences, RecyclerItemClick recyclerItemClick) {
        this.context = context;
        this.shiftDetailsModelArrayList = shiftDetailsModelArrayList;
        this.sharedPreferences = sharedPreferences;
        this.recyclerItemClick=recyclerItemClick;

    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; the layout must contain every id that MyView looks up.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_workshiftdata, parent, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, final int position) {
        final WorkShiftDetailsModel workShiftDetailsModel = shiftDetailsModelArrayList.get(position);

        // Builds two lines: start date and end date joined by a dash, then start time and end time
        // joined by a dash. A shift that starts and ends on the same day therefore shows that date
        // twice.
        String date = AppConstants.getFormattedDate(workShiftDetailsModel.getShiftStart(), AppConstants.DATE_FORMAT_DDMMYY)
                + "-" + AppConstants.getFormattedDate(workShiftDetailsModel.getShiftEnd(), AppConstants.DATE_FORMAT_DDMMYY) +
                "\n" + AppConstants.getFormattedDate(workShiftDetailsModel.getShiftStart(), AppConstants.DATE_FORMAT_TIME)
                + "-" + AppConstants.getFormattedDate(workShiftDetailsModel.getShiftEnd(), AppConstants.DATE_FORMAT_TIME);
        holder.datetv.setText(date);
        // Hours paid are always shown, even when zero.
        holder.hourstv.setText(AppConstants.formatNumber(workShiftDetailsModel.getTotalHourPaid()));
        holder.notestv.setText(workShiftDetailsModel.getNotes());
        // Alternates the divider colour by position: rows 0, 2 and 4 use linecolor2, and rows 1, 3
        // and 5 use linecolor1.
        if (position % 2 == 0) {
            holder.bottumline.setBackgroundColor(context.getResources().getColor(R.color.linecolor2));
        } else {
            holder.bottumline.setBackgroundColor(context.getResources().getColor(R.color.linecolor1));
        }
        // Sales uses a not-equal test, so negative sales are still shown, while the fields below
        // must be positive to appear.
        if (workShiftDetailsModel.getSales() != 0.00) {
            holder.salestv.setText(AppConstants.getSymbolicPrice(sharedPreferences,
                    AppConstants.formatNumber(workShiftDetailsModel.getSales())));
        } else {
            holder.salestv.setText("");
        }
        // Every field sets its text in both branches because holders are reused, so a blank row
        // must clear any text left by a previous row.
        if (workShiftDetailsModel.getExpenses() > 0.00) {
            holder.expensestv.setText(AppConstants.getSymbolicPrice(sharedPreferences,
                    AppConstants.formatNumber(workShiftDetailsModel.getExpenses())));
        } else {
            holder.expensestv.setText("");
        }
        if (workShiftDetailsModel.getMieage() > 0.00) {
            // The unit is appended directly after the number with no space, taken from
            // "mileage_formate" or "miles" if it is unset.
            holder.milagetv.setText(AppConstants.formatNumber(workShiftDetailsModel.getMieage())+
                    sharedPreferences.getString("mileage_formate","miles"));
        } else {
            holder.milagetv.setText("");
        }
        if (workShiftDetailsModel.getTips() > 0.00) {
            holder.tipstv.setText(AppConstants.getSymbolicPrice(sharedPreferences,
                    AppConstants.formatNumber(workShiftDetailsModel.getTips())));
        } else {
            holder.tipstv.setText("");
        }
        // Break time is shown as a plain number without a currency symbol, like the overtime and
        // premium hours below.
        if (workShiftDetailsModel.getBreak_time() > 0.00) {
            holder.breaktv.setText(AppConstants.formatNumber(workShiftDetailsModel.getBreak_time()));
        } else {
            holder.breaktv.setText("");
        }

        if (workShiftDetailsModel.getOvertimeA() > 0) {
            holder.overtimeAtv.setText(AppConstants.formatNumber(workShiftDetailsModel.getOvertimeA()));

        } else {
            holder.overtimeAtv.setText("");
        }
        if (workShiftDetailsModel.getOvertimeB() > 0) {
            Log.d("OvertimeHour",""+workShiftDetailsModel.getOvertimeB());
            holder.overtimeBtv.setText(AppConstants.formatNumber(workShiftDetailsModel.getOvertimeB()));

        } else {
            holder.overtimeBtv.setText("");
        }
        if (workShiftDetailsModel.getPrimumHourA() > 0) {

            holder.prmAtv.setText(AppConstants.formatNumber(workShiftDetailsModel.getPrimumHourA()));
        } else {
            holder.prmAtv.setText("");
        }
        if (workShiftDetailsModel.getPrimiumHourB() > 0) {

            holder.prmBtv.setText(AppConstants.formatNumber(workShiftDetailsModel.getPrimiumHourB()));
        } else {
            holder.prmBtv.setText("");
        }
        // Wages are always written, whatever their value, unlike the optional amounts above.
        holder.wagestv.setText(AppConstants.getSymbolicPrice(sharedPreferences,
                AppConstants.formatNumber(workShiftDetailsModel.getTotalhoursewage())));
        // Needs both a positive amount and the holiday pay field equal to exactly "YES"; any other
        // text leaves the cell blank.
        if (workShiftDetailsModel.getHolidayAmt() > 0&&workShiftDetailsModel.getHolidayPay().equals("YES")) {
            holder.holidaypaytv.setText(AppConstants.getSymbolicPrice(sharedPreferences,
                    AppConstants.formatNumber(workShiftDetailsModel.getHolidayAmt())));
        } else {
            holder.holidaypaytv.setText("");
        }
        // Paid status is shown as stored, without formatting.
        holder.paidtv.setText(workShiftDetailsModel.getPaidOrNot());

        // Each section stays hidden unless its preference is true, and a missing key counts as
        // false. Text is still filled in for hidden sections, so turning a flag on needs only a
        // rebind.
        if (!sharedPreferences.getBoolean("track_paid_shif", false)) {
            holder.paid.setVisibility(View.GONE);
        } else {
            holder.paid.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("show_breaks", false)) {
            holder.breaks.setVisibility(View.GONE);
        } else {
            holder.breaks.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_sale", false)) {
            holder.sales.setVisibility(View.GONE);
        } else {
            holder.sales.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_tips", false)) {
            holder.tips.setVisibility(View.GONE);
        } else {
            holder.tips.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_expenses", false)) {
            holder.expenses.setVisibility(View.GONE);
        } else {
            holder.expenses.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_mileage", false)) {
            holder.mileage.setVisibility(View.GONE);
        } else {
            holder.mileage.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("wages", false)) {
            holder.wages.setVisibility(View.GONE);
        } else {
            holder.wages.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("holidey_pay", false)) {
            holder.holidaypay.setVisibility(View.GONE);
        } else {
            holder.holidaypay.setVisibility(View.VISIBLE);
        }
        // Overtime columns appear only when the overtime type is "Shift" and overtime is on.
        // Inside, the two checks are mutually exclusive: column A always shows, and column B shows
        // only if second overtime is also on. Any other type, or overtime off, hides both.
        if (sharedPreferences.getString("ovrtime_type", "").equals("Shift") && sharedPreferences.getBoolean("overtime", false)) {
            if (sharedPreferences.getBoolean("overtime", false) && !sharedPreferences.getBoolean("second_overtime", false)) {
                holder.overtimelayoutA.setVisibility(View.VISIBLE);
                holder.overtimelayoutB.setVisibility(View.GONE);

            }
            if (sharedPreferences.getBoolean("second_overtime", false) && sharedPreferences.getBoolean("overtime", false)) {

                holder.overtimelayoutA.setVisibility(View.VISIBLE);
                holder.overtimelayoutB.setVisibility(View.VISIBLE);
            }
        } else {
            holder.overtimelayoutA.setVisibility(View.GONE);
            holder.overtimelayoutB.setVisibility(View.GONE);
        }

        // Premium column B needs both flags, so with "premium_hour_b" on but "premium_hour" off,
        // both columns fall to the last branch and are hidden.
        if (sharedPreferences.getBoolean("premium_hour", false) && !sharedPreferences.getBoolean("premium_hour_b", false)) {
            holder.prmA.setVisibility(View.VISIBLE);
            holder.prmB.setVisibility(View.GONE);

        } else if (sharedPreferences.getBoolean("premium_hour", false) && sharedPreferences.getBoolean("premium_hour_b", false)) {
            holder.prmA.setVisibility(View.VISIBLE);
            holder.prmB.setVisibility(View.VISIBLE);

        } else {
            holder.prmA.setVisibility(View.GONE);
            holder.prmB.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; the list is held by reference, so later changes to
        // it show once the adapter is notified.
        return shiftDetailsModelArrayList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets text and visibility.
     */
    public class MyView extends RecyclerView.ViewHolder {
        TextView paidtv, datetv, hourstv, breaktv, wagestv, holidaypaytv, expensestv, salestv,
                tipstv, milagetv, notestv,overtimeAtv,overtimeBtv,prmBtv,prmAtv;

        /**
         * These containers wrap the text views, and their visibility is set in onBindViewHolder
         * from the preference flags.
         */
        LinearLayout paid, date, hour, breaks, wages, overtimelayoutA,overtimelayoutB, holidaypay, expenses, tips, mileage, notes, sales,prmA,prmB;
        View bottumline;

        public MyView(@NonNull View itemView)  {
            super(itemView);
            paidtv = itemView.findViewById(R.id.paidtv);
            datetv = itemView.findViewById(R.id.datetv);
            hourstv = itemView.findViewById(R.id.hourstv);
            breaktv = itemView.findViewById(R.id.breaktv);
            wagestv = itemView.findViewById(R.id.wagestv);
            holidaypaytv = itemView.findViewById(R.id.holidaypaytv);
            expensestv = itemView.findViewById(R.id.expensestv);
            salestv = itemView.findViewById(R.id.salestv);
            tipstv = itemView.findViewById(R.id.tipstv);
            milagetv = itemView.findViewById(R.id.mileagetv);
            notestv = itemView.findViewById(R.id.notestv);
            overtimeAtv=itemView.findViewById(R.id.overtimeAtv);
            overtimeBtv=itemView.findViewById(R.id.overtimeBtv);
            prmBtv=itemView.findViewById(R.id.prmBtv);
            prmAtv=itemView.findViewById(R.id.prmAtv);
            paid = itemView.findViewById(R.id.paid);
            date = itemView.findViewById(R.id.date);
            hour = itemView.findViewById(R.id.hour);
            breaks = itemView.findViewById(R.id.breaks);
            wages = itemView.findViewById(R.id.wages);
            overtimelayoutA = itemView.findViewById(R.id.overtimelayoutA);
            overtimelayoutB = itemView.findViewById(R.id.overtimelayoutB);
            holidaypay = itemView.findViewById(R.id.holidaypay);
            expenses = itemView.findViewById(R.id.expenses);
            tips = itemView.findViewById(R.id.tips);
            mileage = itemView.findViewById(R.id.mileage);
            notes = itemView.findViewById(R.id.notes);
            sales = itemView.findViewById(R.id.sales);
            prmA = itemView.findViewById(R.id.prmA);
            prmB = itemView.findViewById(R.id.prmB);
            bottumline = itemView.findViewById(R.id.bottumline);
            // The listener is set once per holder, but the position is read at tap time, so it
            // matches whatever item is currently bound. It can be RecyclerView.NO_POSITION during
            // a pending layout change, and it is passed on unchanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  recyclerItemClick.onClick(getAdapterPosition());

                }
            });
        }
    }
}
