package com.valdera.jz.manager.dialog;

import java.util.UUID;

/**
 * One entry of the dialog queue: the wrapped view, its priority and a uuid by which a started
 * activity finds it again.
 */
public class Config<T> {

    private final BaseDialogView<T> baseType;
    private final int priority;
    private final String uuid = UUID.randomUUID().toString();

    private Config(Builder<T> builder) {
        this.baseType = builder.baseType;
        this.priority = builder.priority;
    }

    public BaseDialogView<T> getBaseType() {
        return baseType;
    }

    public int getPriority() {
        return priority;
    }

    public String getUuid() {
        return uuid;
    }

    public static class Builder<T> {
        private BaseDialogView<T> baseType;
        private int priority;

        public Builder<T> as(BaseDialogView<T> baseType) {
            this.baseType = baseType;
            return this;
        }

        public Builder<T> priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Config<T> build() {
            return new Config<>(this);
        }
    }
}
