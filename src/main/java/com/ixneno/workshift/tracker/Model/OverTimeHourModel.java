/*
 * Holds four double values, totalhour, firstot, secondot and workhour, each with a plain getter
 * and setter; none is checked or derived from another, and each stays 0.0 until set.
 */
package com.ixneno.workshift.tracker.Model;

public class OverTimeHourModel {

    double totalhour,firstot,secondot,workhour;

    public double getTotalhour() {
        return totalhour;
    }

    public void setTotalhour(double totalhour) {
        this.totalhour = totalhour;
    }

    public double getFirstot() {
        return firstot;
    }

    public void setFirstot(double firstot) {
        this.firstot = firstot;
    }

    public double getSecondot() {
        return secondot;
    }

    public void setSecondot(double secondot) {
        this.secondot = secondot;
    }

    public double getWorkhour() {
        return workhour;
    }

    public void setWorkhour(double workhour) {
        this.workhour = workhour;
    }
}
