/*
 * Carries one shift's stored columns plus several extra amounts as a single object, and lets
 * Android pass it between components by flattening it into a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order and with the same types, because a
 * Parcel holds values by position only. CREATOR is the entry point the platform uses to rebuild
 * single objects and arrays. The remaining methods are plain getters and setters with no checks,
 * so any value, including a null string, is stored as given.
 */
package com.ixneno.workshift.tracker.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkShiftDetailsModel implements Parcelable{

    /**
     * The public fields can be set directly or through setters; the package-private ones are
     * reachable from other packages only through their accessors.
     */
    public long id;
    public long shiftStart;
    public long shiftEnd;
    public double break_time;
    public double totalHourPaid;
    public double Expenses;
    public double Sales;
    public double Tips;
    public double Mieage;
    /**
     * These string fields may be null; Parcel.writeString and readString carry null through, so a
     * null survives the round trip.
     */
    public String holidayPay;
    public String paidOrNot;
    public String Notes;
    double totalhoursewage;
    double holidayAmt;
    double overtimeA;
    double overtimeB;
    long breakMinute;
    double primumHourA;
    double primiumHourB;

    public WorkShiftDetailsModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, mixing longs, doubles and
     * strings. A new field has to go at the same position in both methods, or every later value is
     * read from the wrong slot.
     */
    protected WorkShiftDetailsModel(Parcel in) {
        id = in.readLong();
        shiftStart = in.readLong();
        shiftEnd = in.readLong();
        break_time = in.readDouble();
        totalHourPaid = in.readDouble();
        Expenses = in.readDouble();
        Sales = in.readDouble();
        Tips = in.readDouble();
        Mieage = in.readDouble();
        holidayPay = in.readString();
        paidOrNot = in.readString();
        Notes = in.readString();
        totalhoursewage = in.readDouble();
        holidayAmt = in.readDouble();
        overtimeA = in.readDouble();
        overtimeB = in.readDouble();
        breakMinute = in.readLong();
        primumHourA = in.readDouble();
        primiumHourB = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(shiftStart);
        dest.writeLong(shiftEnd);
        dest.writeDouble(break_time);
        dest.writeDouble(totalHourPaid);
        dest.writeDouble(Expenses);
        dest.writeDouble(Sales);
        dest.writeDouble(Tips);
        dest.writeDouble(Mieage);
        dest.writeString(holidayPay);
        dest.writeString(paidOrNot);
        dest.writeString(Notes);
        dest.writeDouble(totalhoursewage);
        dest.writeDouble(holidayAmt);
        dest.writeDouble(overtimeA);
        dest.writeDouble(overtimeB);
        dest.writeLong(breakMinute);
        dest.writeDouble(primumHourA);
        dest.writeDouble(primiumHourB);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<WorkShiftDetailsModel> CREATOR = new Creator<WorkShiftDetailsModel>() {
        @Override
        public WorkShiftDetailsModel createFromParcel(Parcel in) {
            return new WorkShiftDetailsModel(in);
        }

        @Override
        public WorkShiftDetailsModel[] newArray(int size) {
            return new WorkShiftDetailsModel[size];
        }
    };

    public double getHolidayAmt() {
        return holidayAmt;
    }

    public void setHolidayAmt(double holidayAmt) {
        this.holidayAmt = holidayAmt;
    }

    public double getTotalhoursewage() {
        return totalhoursewage;
    }

    public void setTotalhoursewage(double totalhoursewage) {
        this.totalhoursewage = totalhoursewage;
    }

    /**
     * breakMinute is stored and parcelled as a long, while break_time is a double; the two are
     * independent and neither updates the other.
     */
    public long getBreakMinute() {
        return breakMinute;
    }

    public void setBreakMinute(long breakMinute) {
        this.breakMinute = breakMinute;
    }

    public double getOvertimeA() {
        return overtimeA;
    }

    public void setOvertimeA(double overtimeA) {
        this.overtimeA = overtimeA;
    }

    public double getOvertimeB() {
        return overtimeB;
    }

    public void setOvertimeB(double overtimeB) {
        this.overtimeB = overtimeB;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * shiftStart and shiftEnd are long values, and nothing here checks that the end comes after
     * the start.
     */
    public long getShiftStart() {
        return shiftStart;
    }

    public void setShiftStart(long shiftStart) {
        this.shiftStart = shiftStart;
    }

    public long getShiftEnd() {
        return shiftEnd;
    }

    public void setShiftEnd(long shiftEnd) {
        this.shiftEnd = shiftEnd;
    }

    public double getBreak_time() {
        return break_time;
    }

    public void setBreak_time(double break_time) {
        this.break_time = break_time;
    }

    public double getTotalHourPaid() {
        return totalHourPaid;
    }

    public void setTotalHourPaid(double totalHourPaid) {
        this.totalHourPaid = totalHourPaid;
    }

    public double getExpenses() {
        return Expenses;
    }

    public void setExpenses(double expenses) {
        Expenses = expenses;
    }

    public double getSales() {
        return Sales;
    }

    public void setSales(double sales) {
        Sales = sales;
    }

    public double getTips() {
        return Tips;
    }

    public void setTips(double tips) {
        Tips = tips;
    }

    public double getMieage() {
        return Mieage;
    }

    public void setMieage(double mieage) {
        Mieage = mieage;
    }

    public String getHolidayPay() {
        return holidayPay;
    }

    public void setHolidayPay(String holidayPay) {
        this.holidayPay = holidayPay;
    }

    public String getPaidOrNot() {
        return paidOrNot;
    }

    public void setPaidOrNot(String paidOrNot) {
        this.paidOrNot = paidOrNot;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public double getPrimumHourA() {
        return primumHourA;
    }

    public void setPrimumHourA(double primumHourA) {
        this.primumHourA = primumHourA;
    }

    public double getPrimiumHourB() {
        return primiumHourB;
    }

    public void setPrimiumHourB(double primiumHourB) {
        this.primiumHourB = primiumHourB;
    }
}
