/*
 * Event object holding one mutable boolean, read with isBind and changed with setBind.
 */
package com.valdera.jz.event;

public class BindEvent {
    boolean isBind;

    public BindEvent(boolean isBind) {
        this.isBind = isBind;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
