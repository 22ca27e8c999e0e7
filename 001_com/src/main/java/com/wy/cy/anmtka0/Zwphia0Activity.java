/*
 * An Activity whose onCreate only loads its layout. Its other methods are independent and share no
 * state. Three static printers write "Hello". Several clock checks print which of three timing
 * cases they met. Getters return a new Date, two raise methods throw a wrapped exception, and
 * several loops of ten steps have empty bodies.
 */
package com.wy.cy.anmtka0;

import android.app.Activity;
import android.os.Bundle;

import com.valdera.R;

import java.util.Date;

public class Zwphia0Activity extends Activity {


    /**
     * Static and prints "Hello"; args is never read, so any value, null included, gives the same
     * output.
     */
    static public void printHi(String args[]) {
        System.out.println("Hello");
    }



    static public void printNote(String args[]) {
        System.out.println("Hello");
    }

    static public void printMessage(String args[]) {
        System.out.println("Hello");
    }

    /**
     * The first clock read is kept as start, and each test reads the clock again. A result below
     * start needs the wall clock set back and prints the time-travel line. An equal result, start
     * 2000 and read 2000, prints "Time stood still!". A read of 2001 or later prints the forward
     * message.
     */
    void printTimeState() {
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
     * Same three-case clock comparison as printTimeState.
     */
    void printTimeCheck() {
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

    void printTimeDelta() {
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

    void printTimeSkew() {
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
     * Loop body is empty, so it runs i from 0 to 9 and returns with no side effect.
     */
    void pauseRun() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Current time as a new Date, built at the moment of the call.
     */
    Date getDateValue() {
        Date d = new Date();
        return d;
    }

    Date getDateStamp() {
        Date d = new Date();
        return d;
    }

    void pauseStep() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same clock comparison; the second test's extra clock read can move past start even when the
     * first did not.
     */
    void printTimeGap() {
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

    void pauseBeat() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void printTimeLag() {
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

    void pauseTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getDateNow() {
        Date d = new Date();
        return d;
    }

    /**
     * Throws unconditionally; the caught Exception becomes the cause of the RuntimeException, so
     * its "Failed" message stays reachable through getCause().
     */
    void raiseFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Identical wrapping to raiseFault.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clock check identical to printTimeState.
     */
    void printTimeJump() {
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

    void pauseWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; nothing else runs at creation.
        setContentView(R.layout.lyc_com_wy_cy_anmtka0_activity_zwphia0);
    }
}
