/*
 * An Activity whose onCreate only sets its layout. None of its other methods use fields or call
 * one another. They print "Hello", print the result of comparing clock reads, return the current
 * time, throw a RuntimeException that wraps a checked one, or count through an empty ten-step
 * loop. Each runs the same way whenever it is called.
 */
package com.wy.cy.anmtka0;

import android.app.Activity;
import android.os.Bundle;

import com.valdera.R;

import java.util.Date;

public class Nwslib1Activity extends Activity {


    /**
     * Prints "Hello" and ignores args entirely; a null array is fine because it is never touched.
     */
    static public void printBanner(String args[]) {
        System.out.println("Hello");
    }

    static public void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    static public void printNotice(String args[]) {
        System.out.println("Hello");
    }

    /**
     * start is read once, and each condition reads the clock again. A later read below start means
     * the wall clock moved back and prints the time-travel line. An equal read, as 5000 against
     * 5000, prints "Time stood still!". Anything above start prints the forward message.
     */
    void printTimeStatus() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    /**
     * With an empty body the loop takes no measurable pause; it increments i ten times and
     * returns.
     */
    void pauseTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same clock check as printTimeStatus; the equality test uses a third clock read, so the two
     * conditions may see different times.
     */
    void printClockCheck() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    void printClockDrift() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    /**
     * The catch turns the checked Exception into an unchecked one, so every call ends with a
     * RuntimeException carrying "Failed" as its cause's message.
     */
    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same throw-and-wrap as raiseWrapped.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseOnce() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Clock comparison identical to printTimeStatus.
     */
    void printStamp() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    void printOrder() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    void printDelta() {
        long start = System.currentTimeMillis();
        String msg;
        if (System.currentTimeMillis() < start) {
            msg = "Time travelling, woo hoo!";
        } else if (System.currentTimeMillis() == start) {
            msg = "Time stood still!";
        } else {
            msg = "Ok, time still moving forward";
        }
        System.out.println(msg);
    }

    /**
     * Returns a fresh Date on each call, so two calls give separate objects even within the same
     * millisecond.
     */
    Date getNowDate() {
        Date d = new Date();
        return d;
    }

    void pauseMany() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseSome() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentDate() {
        Date d = new Date();
        return d;
    }

    void pauseBrief() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentStamp() {
        Date d = new Date();
        return d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout only; savedInstanceState is passed to the superclass and not used here.
        setContentView(R.layout.lyc_com_wy_cy_anmtka0_activity_nwslib1);
    }
}
