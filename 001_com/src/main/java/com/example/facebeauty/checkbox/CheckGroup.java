package com.example.facebeauty.checkbox;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 把此类中的RadioButton替换成CheckBox后达到CheckBox成组且有且只有一个被选中的效果
 * 针对CheckBox实现模仿RadioGroup的实现方式
 *
 * @see android.widget.RadioGroup
 */
public class CheckGroup extends LinearLayout {

    private static final String TAG = "CheckGroup";

    private CompoundButton.OnCheckedChangeListener childCheckedChangeListener;
    private int checkedId = View.NO_ID;
    /**
     * Set while the group itself toggles a child, so ChildCheckedChangeListener skips the callback
     * this causes instead of re-entering the selection logic.
     */
    private boolean ignoreCheckedChange = false;

    private HierarchyChangeProxy hierarchyListener;
    private CheckedChangeListener onCheckedChangeListener;
    private DispatchActionUpListener onDispatchActionUpListener;

    public CheckGroup(Context context) {
        super(context);

        // RadioGroup' default orientation is vertical
        setOrientation(VERTICAL);
        init();
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        childCheckedChangeListener = new ChildCheckedChangeListener();
        hierarchyListener = new HierarchyChangeProxy();

        // The proxy is installed here; listeners set later by users are passed through it.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Does nothing when no view has this id or the view is not a CheckBox. findViewById also
     * searches nested descendants.
     */
    private void setCheckBoxChecked(@IdRes int checkedId, boolean checked) {
        View checkedView = findViewById(checkedId);
        if (checkedView != null && checkedView instanceof CheckBox) {
            ((CheckBox) checkedView).setChecked(checked);
        }
    }

    /**
     * Always notifies the listener, even when the id has not changed.
     */
    private void setCheckedId(@IdRes int checkedId) {
        this.checkedId = checkedId;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, this.checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that is already checked takes over the selection. The previous box is unchecked
        // under the guard, and the new id is recorded before super.addView puts the child in the
        // tree.
        if (child instanceof CheckBox) {
            final CheckBox check = (CheckBox) child;
            if (check.isChecked()) {
                ignoreCheckedChange = true;
                if (checkedId != View.NO_ID) {
                    setCheckBoxChecked(checkedId, false);
                }
                ignoreCheckedChange = false;
                setCheckedId(check.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * <p>Sets the selection to the CheckBox whose identifier is passed in<br>
     * parameter. Calling this method with the same identifier as the current&nbsp;<br>
     * selection does nothing. Passing&nbsp;<pre>({@link View#NO_ID})</pre>&nbsp;clears the&nbsp;<br>
     * selection, so that no item in the group is selected.</p>
     *
     * @param id The unique id of the CheckBox to select  in this group
     * @see #getCheckedCheckBoxId()
     * @see #clearCheck()
     */
    public void check(@IdRes int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckBoxChecked(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckBoxChecked(id, true);
        }
        setCheckedId(id);
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no CheckBox<br>
     * in this group is selected and {@link #getCheckedCheckBoxId()} returns<br>
     * {@link View#NO_ID}.</p>
     *
     * @see #check(int)
     * @see #getCheckedCheckBoxId()
     */
    public void clearCheck() {
        check(View.NO_ID);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is reported, with x relative to this group and truncated to int. The
        // event is still dispatched to the children in every case.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onDispatchActionUpListener != null) {
                onDispatchActionUpListener.onDispatchActionUp((int) event.getX());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CheckGroup.class.getName();
    }

    /**
     * <p>Returns the id of the selected CheckBox.</p>
     *
     * @return The unique id of the selected CheckBox in this group,
     * or {@link View#NO_ID} if none is selected
     * @see #check(int)
     * @see #clearCheck()
     */
    @IdRes
    public int getCheckedCheckBoxId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A selection recorded while children were inflated is applied again once all of them
        // exist. The guard keeps the child listener quiet, and the listener is then told once.
        if (checkedId != View.NO_ID) {
            ignoreCheckedChange = true;
            setCheckBoxChecked(checkedId, true);
            ignoreCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * <p>Register a callback to be invoked when the checked CheckBox state<br>
     * changes in this group.</p>
     *
     * @param listener the CheckedChangeListener to use for this CheckGroup
     */
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * <p>Register a callback to be invoked when a touch on this group<br>
     * ends (ACTION_UP).</p>
     *
     * @param listener the DispatchActionUpListener to use for this CheckGroup
     */
    public void setOnDispatchActionUpListener(DispatchActionUpListener listener) {
        this.onDispatchActionUpListener = listener;
    }

    /**
     * Stores the listener inside the proxy instead of replacing it, so child wiring keeps working.
     * Passing null only drops the pass-through.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        hierarchyListener.passThroughListener = listener;
    }

    public interface CheckedChangeListener {

        void onCheckedChanged(CheckGroup checkGroup, @IdRes int checkedId);
    }

    /**
     * Receives the horizontal touch position when a touch on the group ends.
     */
    public interface DispatchActionUpListener {

        void onDispatchActionUp(int posX);
    }

    /**
     * <p>A pass-through listener acts upon the events and dispatches them<br>
     * to another listener.</p>
     * <p>This allows the base class to set a listener to be informed of<br>
     * events while allowing users of this class to set a listener which<br>
     * gets inform too.</p>
     */
    private class HierarchyChangeProxy implements ViewGroup.OnHierarchyChangeListener {

        private OnHierarchyChangeListener passThroughListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct CheckBox children are wired. Selection is tracked by id, so a child
            // without one gets a generated id.
            if (parent == CheckGroup.this && child instanceof CheckBox) {
                int id = child.getId();
                // generate an id if it's missing
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }
                ((CheckBox) child).setOnCheckedChangeListener(childCheckedChangeListener);
            }

            // dispatch to passThroughListener
            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == CheckGroup.this && child instanceof CheckBox) {
                ((CheckBox) child).setOnCheckedChangeListener(null);
            }

            // dispatch to passThroughListener
            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Handles a child toggled from outside the group. The previous selection is unchecked under
     * the guard, and unchecking the selected box clears the selection to NO_ID.
     */
    private class ChildCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ignoreCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            ignoreCheckedChange = true;
            if (checkedId != View.NO_ID && checkedId != id) {
                setCheckBoxChecked(checkedId, false);
            }
            ignoreCheckedChange = false;
            // This local shadows the field; the field is updated through setCheckedId.
            int checkedId = isChecked ? id : View.NO_ID;// check or clear all
            setCheckedId(checkedId);
        }
    }
}
