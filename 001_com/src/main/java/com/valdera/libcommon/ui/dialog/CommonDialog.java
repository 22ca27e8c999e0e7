/*
 * AlertDialog whose layout, window size, gravity, theme, click handlers and follow-up dialog all
 * come from a Builder filled in by chained setters. The dialog's onCreate applies the stored
 * settings in order: cancelable, window attributes, content layout, the ViewInitializer on the
 * decor view, then the click and dismiss listeners. A Builder set with setNext is shown when this
 * dialog is dismissed, unless a custom dismiss listener replaces that behavior, so builders can
 * chain dialogs into a sequence.
 */
package com.valdera.libcommon.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class CommonDialog extends AlertDialog {

    private final Builder builder;
    private final ViewInitializer viewInitializer;

    public CommonDialog(Context context, Builder builder) {
        super(context, builder.theme);
        this.builder = builder;
        this.viewInitializer = this.builder.viewInitializer;
    }

    public static class Builder {
        Context context;
        View customView;
        /**
         * A gravity of -1 and a width or height of -2 mean leave the window's own value, so
         * passing those numbers to the setters has no effect.
         */
        int gravity = -1;
        int width = -2;
        int height = -2;
        /**
         * Passed to the AlertDialog constructor, where 0 lets it resolve the default alert dialog
         * theme.
         */
        int theme = 0;
        boolean cancelable = true;
        Map<Integer, ViewClickListener> viewClickListeners;
        ViewInitializer viewInitializer;
        OnDismissListener dismissListener;
        Builder next;
        int layoutResId;

        public Builder(Context context) {
            this.context = context;
            viewClickListeners = new HashMap<>();
        }

        /**
         * Uses the given context, while show uses the one stored in the builder.
         */
        public CommonDialog create(Context context) {
            return new CommonDialog(context, this);
        }

        public Builder setCancelable(boolean yes) {
            this.cancelable = yes;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setDimissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setInterface(ViewInitializer inter) {
            this.viewInitializer = inter;
            return this;
        }

        public Builder setNext(Builder builder) {
            this.next = builder;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setViewDefineClick(int viewId, ViewClickListener listener) {
            // Keyed by view id, so a second listener for the same id replaces the first.
            this.viewClickListeners.put(viewId, listener);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CommonDialog show() {
            CommonDialog dialog = create(this.context);
            dialog.show();
            return dialog;
        }
    }

    private void applyWindowParams() {
        Window window = getWindow();
        if (window != null) {
            // The attributes are read, edited and written back with setAttributes so that the
            // window applies the new size.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (-1 != builder.gravity) {
                window.setGravity(builder.gravity);
            }
            if (-2 != builder.width) {
                params.width = builder.width;
            }
            if (-2 != builder.height) {
                params.height = builder.height;
            }
            getWindow().setAttributes(params);
        }
    }

    private void initCustomView() {
        if (viewInitializer != null && getWindow() != null) {
            // The decor view is passed, so the initializer can find any view in the window,
            // including the inflated layout.
            viewInitializer.initView(getWindow().getDecorView());
        }
    }

    private void bindListeners() {
        Map<Integer, ViewClickListener> viewClickListeners = builder.viewClickListeners;
        if (viewClickListeners.size() > 0) {
            for (Map.Entry<Integer, ViewClickListener> entry : viewClickListeners.entrySet()) {
                // Each registered id must exist in the content layout, because findViewById's
                // result is used without a null check.
                findViewById(entry.getKey()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entry.getValue().click(v, CommonDialog.this);
                    }
                });
            }
        }
        OnDismissListener listener = builder.dismissListener;
        if (listener == null) {
            // Without a custom listener, dismissing shows the next chained dialog
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (CommonDialog.this.builder.next != null) {
                        // The next builder creates a new dialog each time this dialog is
                        // dismissed.
                        CommonDialog.this.builder.next.show();
                    }
                }
            });
        } else {
            this.setOnDismissListener(listener);
        }
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(builder.cancelable);
        applyWindowParams();
        // Content is set after the window params and before initCustomView and bindListeners,
        // because both of those look up views in the inflated layout.
        super.setContentView(builder.layoutResId);
        initCustomView();
        bindListeners();
    }

    public interface ViewClickListener {
        void click(View view, CommonDialog dialog);
    }

    public interface ViewInitializer {
        void initView(View view);
    }
}
