/*
 * An Activity whose onCreate only sets a layout. The other methods touch no fields and don't call
 * one another. Some print fixed text, some return the current time as a Date, some compare two
 * clock reads, some throw a wrapped exception, and some run a ten-step loop with an empty body.
 */
package com.wy.cy.anmtka0;

import android.app.Activity;
import android.os.Bundle;

import com.valdera.R;

import java.util.Date;

public class Bkycoc2Activity extends Activity {


    /**
     * Prints "Hello" whatever args holds; the array is not read.
     */
    static public void printHello(String args[]) {
        System.out.println("Hello");
    }







    /**
     * new Date() holds the time of this call, in milliseconds since the epoch.
     */
    Date getDate() {
        Date d = new Date();
        return d;
    }


    /**
     * Loop body is empty, so the method only counts i from 0 to 9 and returns.
     */
    void pauseTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * Each test reads the clock again. The first branch runs only if the wall clock was set back
     * after start. The second runs if the third read lands in the same millisecond as start: with
     * start 1000, a third read of 1000 prints "Time stood still!" and a read of 1001 prints the
     * forward message.
     */
    void printTimeOrder() {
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

    Date getNow() {
        Date d = new Date();
        return d;
    }

    /**
     * Same three-way clock comparison as printTimeOrder, with the same outcomes.
     */
    void printClockState() {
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

    Date getToday() {
        Date d = new Date();
        return d;
    }

    /**
     * Always throws a RuntimeException whose cause is the checked Exception "Failed"; wrapping it
     * means no throws clause is needed.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapping as throwWrapped; callers get a RuntimeException with the original as its
     * cause.
     */
    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getStamp() {
        Date d = new Date();
        return d;
    }

    Date getClock() {
        Date d = new Date();
        return d;
    }

    void printElapsed() {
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

    void printDrift() {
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

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void printStatus() {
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

    void pauseCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Throws, like the other wrapped variants, on every call.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; no state is restored from savedInstanceState.
        setContentView(R.layout.lyc_com_wy_cy_anmtka0_activity_bkycoc2);
    }
}
