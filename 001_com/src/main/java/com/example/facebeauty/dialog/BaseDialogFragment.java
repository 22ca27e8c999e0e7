/*
 * Base for fixed-size dialog fragments: subclasses supply the content view and the window width
 * and height, and the title bar is removed.
 */
package com.example.facebeauty.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Untitled dialog fragment of a fixed size whose content the subclass builds.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface DialogActionListener {
        void onConfirm();

        void onCancel();
    }

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature has to be requested before content is set on the dialog, so it
            // is done before the view is returned.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return createContentView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The size is applied in onStart, once the dialog's window exists; getDialog is null
            // when the fragment is not shown as a dialog.
            getDialog().getWindow().setLayout(getDialogWidth(), getDialogHeight());
        }
    }
}
