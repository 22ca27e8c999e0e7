/*
 * Wraps one displayable object of type T and declares the init, show and dismiss steps a Config
 * drives for it.
 */
package com.valdera.jz.manager.dialog;

public abstract class BaseDialogView<T> {

    private T type;

    public BaseDialogView(T type) {
        this.type = type;
    }

    public T getType() {
        return type;
    }

    public abstract void init(Config<T> config);

    public abstract void show(Config<T> config);

    public abstract void dismiss(Config<T> config);
}
