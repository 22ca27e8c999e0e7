/*
 * Base fragment that splits setup into overridable hooks and caches its inflated view across view
 * recreation. onCreate restores the hidden or shown state from the saved bundle, sets isCreated,
 * then calls initData. onViewCreated then runs initWidgets, initView, initListener and lazyLoad in
 * that order. setUserVisibleHint forwards to onVisible or onInvisible only while isCreated is
 * true, and onDestroy clears it.
 */
package com.valdera.libcommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private static final String hiddenStateKey = "STATE_SAVE_IS_HIDDEN";
    protected View rootView;

    protected boolean isCreated = false;

    protected Activity activity;

    protected abstract int getLayoutId();

    protected void initWidgets(View rootView) {

    }

    protected void initView(View view) {

    }

    protected void initListener() {

    }

    protected void initData(Bundle savedInstanceState) {

    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be an Activity, since the cast throws otherwise.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getBoolean gives false when the key is absent, so a bundle without it leads to show
            // rather than hide.
            boolean isSupportHidden = savedInstanceState.getBoolean(hiddenStateKey);
            if (getFragmentManager() != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (isSupportHidden) {
                    ft.hide(this);
                } else {
                    ft.show(this);
                }
                ft.commit();
            }
        }
        // Set before initData, so visibility hints from this point on reach onVisible and
        // onInvisible.
        isCreated = true;
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the inflated view, detaching it from its previous parent
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A view that still has a parent cannot be added again, because the framework throws
            // IllegalStateException; this is why it is removed first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before onCreate or after onDestroy, and both are dropped here.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidgets(view);
        initView(view);
        initListener();
        lazyLoad();
    }
}
