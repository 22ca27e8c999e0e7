/*
 * Builds a confirm/cancel dialog fragment whose message and optional button labels travel in its
 * argument Bundle. The action listener is held only in a field, set by newInstance or
 * setOnClickListener. createContentView inflates the layout and applies the labels. It wires both
 * buttons to one handler that dismisses the dialog and then calls onConfirm or onCancel.
 */
package com.example.facebeauty.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.facebeauty.R;

public class ConfirmDialogFragment extends BaseDialogFragment {

    private static final String CONTENT_KEY = "content";
    private static final String CONFIRM_KEY = "confirm";
    private static final String CANCEL_KEY = "cancel";

    /**
     * Not saved in the arguments, so a recreated fragment has no listener until setOnClickListener
     * is called; until then clicks only dismiss.
     */
    private DialogActionListener listener;

    /**
     * Leaves the button labels unset, so both buttons keep the text from the layout.
     */
    public static ConfirmDialogFragment newInstance(@NonNull String content, @NonNull DialogActionListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        fragment.listener = listener;

        Bundle args = new Bundle();
        args.putString(CONTENT_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Non-empty confirmText and cancelText replace the layout's button labels.
     */
    public static ConfirmDialogFragment newInstance(@NonNull String content, @NonNull String confirmText, @NonNull String cancelText, @NonNull DialogActionListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        fragment.listener = listener;

        Bundle args = new Bundle();
        args.putString(CONTENT_KEY, content);
        args.putString(CONFIRM_KEY, confirmText);
        args.putString(CANCEL_KEY, cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the dialog closes on either button even when the
                // listener is null.
                ConfirmDialogFragment.this.dismiss();
                int vid = v.getId();
                if (vid == R.id.tv_confirm) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                else if(vid == R.id.tv_cancel){
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        };
        String confirmText = getArguments().getString(CONFIRM_KEY);
        TextView confirmTextView = view.findViewById(R.id.tv_confirm);
        // A null or empty label keeps the layout's text.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTextView.setText(confirmText);
        }
        String cancelText = getArguments().getString(CANCEL_KEY);
        TextView cancelTextView = view.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTextView.setText(cancelText);
        }
        confirmTextView.setOnClickListener(onClickListener);
        cancelTextView.setOnClickListener(onClickListener);

        String content = getArguments().getString(CONTENT_KEY);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        return view;
    }

    @Override
    protected int getDialogWidth() {
        // Both sizes come from dimension resources converted to whole pixels.
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }

    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

    /**
     * Replaces the listener used by later clicks.
     */
    public void setOnClickListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
