/*
 * Event object holding one mutable boolean, read with isOpen and changed with setOpen.
 */
package com.valdera.jz.event;

public class OpenEvent {
    private boolean isOpen;

    public OpenEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
