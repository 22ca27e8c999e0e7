/*
 * Base class for the beauty control panels. It keeps the context it was built with and gives
 * subclasses helpers to flip the selected state on list rows, to set up a horizontal list, and to
 * ask for confirmation before a reset. The reset action runs only when the user confirms.
 */
package com.example.facebeauty.cotrolerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.facebeauty.base.BaseListAdapter;
import com.example.facebeauty.dialog.BaseDialogFragment;
import com.example.facebeauty.dialog.ConfirmDialogFragment;
import com.example.facebeauty.listener.ControlListener;

public abstract class BaseControlView extends FrameLayout {
    protected boolean enabledFlag;
    protected Context context;
    protected ValueAnimator animator = null;
    protected ControlListener controlListener = null;

    public BaseControlView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Selection is changed directly on the bound row views instead of rebinding the list. A
     * negative index, such as -1 for nothing selected, is skipped. A row with no bound view is
     * also skipped and picks up its state the next time it is bound.
     */
    protected <T> void updateSelection(BaseListAdapter<T> adapter, int oldIndex, int newIndex) {
        if (oldIndex >= 0 && adapter.getViewByPosition(oldIndex) != null) {
            adapter.getViewByPosition(oldIndex).setSelected(false);
        }
        if (newIndex >= 0 && adapter.getViewByPosition(newIndex) != null) {
            adapter.getViewByPosition(newIndex).setSelected(true);
        }
    }

    /**
     * Makes the list horizontal with a fixed size and turns off change animations, so item updates
     * don't cross-fade. The cast assumes the list's item animator is a SimpleItemAnimator.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The context must be, or wrap, a FragmentActivity, or the cast throws. Cancel only closes the dialog.
     */
    protected void showResetConfirm(String message, Runnable confirmAction) {
        Context activity = context;
        // Unwraps ContextWrapper layers, such as a theme wrapper, until a FragmentActivity is
        // reached or no wrapper is left.
        while (!(activity instanceof FragmentActivity) && activity instanceof ContextWrapper) {
            activity = ((ContextWrapper) activity).getBaseContext();
        }
        ConfirmDialogFragment.newInstance(message, new BaseDialogFragment.DialogActionListener() {
            @Override
            public void onConfirm() {
                confirmAction.run();
            }

            @Override
            public void onCancel() {
            }
        }).show(((FragmentActivity) activity).getSupportFragmentManager(), "ConfirmDialogFragmentReset");
    }
}
