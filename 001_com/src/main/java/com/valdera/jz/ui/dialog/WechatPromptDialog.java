/*
 * Shows a three-page guide in a ViewPager. Its button steps through the pages and, on the last
 * one, calls the caller's Dismissible and closes. onCreate sets up the window, views, pages and
 * listeners in that order. onPageSelected keeps currentPage, the indicator icons and the button
 * label in step with swipes. One shared instance is kept; dismiss always clears it and stores
 * false under the beautyfirst preference key.
 */
package com.valdera.jz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.valdera.R;
import com.valdera.jz.ui.adapter.WeChatAdapter;
import com.valdera.jz.ui.view.WeChatHintView;
import app.applist.Dismissible;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信使用提示引导对话框
 *
 */
public class WechatPromptDialog extends Dialog {

    private ViewPager viewPager;
    private List<View> pages; // 用于存放不同页面的视图
    private LinearLayout indicatorLayout; // 页码指示器布局
    /**
     * One per page, built in addIndicators; updateIndicator indexes it by page position, so its
     * length must match the page count.
     */
    private ImageView[] indicators; // 页码指示器图标
    private TextView nextButton; // 下一步按钮
    /**
     * Kept in step with swipes by onPageSelected, so the button acts on the page that is actually
     * shown.
     */
    private int currentPage = 0; // 当前页码
    private static WechatPromptDialog sInstance = null;
    /**
     * May be null, and the button checks for that. Only the callback passed when the dialog is
     * built is kept.
     */
    private final Dismissible dismissListener;
    /**
     * Used to build the page and indicator views, and by showDialog to check whether the host
     * activity is destroyed.
     */
    private final Context context;

    public WechatPromptDialog(@NonNull Context context, Dismissible dismissListener) {
        super(context);
        this.context =context;
        this.dismissListener = dismissListener;
    }

    private void initViews() {
        setContentView(R.layout.dialog_wechatprompt);
        // This runs after setupWindow, whose setCanceledOnTouchOutside(true) also makes the dialog
        // cancelable, so this later call leaves it non-cancelable.
        setCancelable(false);  // 可选：设置其他属性，例如是否可取消
        viewPager = findViewById(R.id.wechat_prompt_viewpager);
        indicatorLayout = findViewById(R.id.wechat_prompt_hint);
        nextButton = findViewById(R.id.wechat_prompt_know);
    }

    private void setupPages() {
        indicatorLayout.setVisibility(View.GONE);
        pages = new ArrayList<>();
        // 每页一个提示视图
        for (int i = 0; i < 3; i++) {
            // Each page gets its index, 0 to 2.
            pages.add(new WeChatHintView(context,i));
        }
        WeChatAdapter adapter = new WeChatAdapter(pages); // 适配器
        viewPager.setAdapter(adapter);
        // Built after the pages so that the indicator count matches pages.size().
        addIndicators();
    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }

    private void setupListeners() {
        // The button only moves the pager, and onPageSelected updates currentPage afterwards. A
        // tap on page 0 goes to page 1, and the next tap goes to page 2.
        nextButton.setOnClickListener(v -> {
            if (currentPage == 0) {
                // 页面1 - 前往页面2
                viewPager.setCurrentItem(1);
            } else if (currentPage == 1) {
                // 页面2 - 前往页面3
                viewPager.setCurrentItem(2);
            } else {
                // 最后一页 - 通知回调并关闭
                if (null != dismissListener) {
                    dismissListener.dismiss();
                }

               // Runs after the callback, so the callback is called while this dialog is still
               // showing.
               WechatPromptDialog.dismissDialog();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateIndicator(int position) {
        for (ImageView indicator : indicators) {
            indicator.setBackgroundResource(R.drawable.bg_main_pop_step_slide_normal);
        }
        // With three pages the position runs from 0 to 2; only position 2, the last page, passes
        // the check below and gets the finishing label.
        indicators[position].setBackgroundResource(R.drawable.bg_main_pop_step_slide_on);

        if (position > 1) {
            nextButton.setText("微信登录");
        } else {
            nextButton.setText("下一步");
        }
    }

    private void addIndicators() {
        // 根据页面数量动态创建页码指示器
        for (int i = 0; i < pages.size(); i++) {
            View placeHolder = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F));
            // These margins are raw pixels, while the size above is converted from dp.
            params.setMargins(3, 0, 3, 0);
            placeHolder.setBackgroundResource(R.drawable.bg_main_pop_step_slide_normal);
            indicatorLayout.addView(placeHolder, params);
        }

        if (pages.size() > 1) {
            // Both branches hide the layout, so the indicators are kept up to date but never
            // displayed.
            indicatorLayout.setVisibility(View.GONE);
            indicators = new ImageView[pages.size()];
            for (int i = 0; i < pages.size(); i++) {
                indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            }
            // 设置第一个页码指示器为选中状态
            indicators[0].setBackgroundResource(R.drawable.bg_main_pop_step_slide_on);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    // 关闭 Dialog 的静态方法
    public static void dismissDialog() {
        if (sInstance != null) {
            sInstance.dismiss();
            sInstance = null;
        }
    }

    // 显示 Dialog 的静态方法
    public static WechatPromptDialog showDialog(Context context, Dismissible callback) {
        // a dialog whose screen is gone can't show again: this screen gets a new one
        if (sInstance == null || sInstance.context instanceof Activity && ((Activity) sInstance.context).isDestroyed()) {
            // A live existing instance is reused as it is, so a callback passed now is ignored;
            // show is called every time.
            sInstance = new WechatPromptDialog(context, callback);
        }
        sInstance.show();
        return sInstance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // however it closes, the next showDialog builds a new dialog for its own screen
        sInstance = null;
        // Runs on every close, whether from the button, dismissDialog or anywhere else.
        SPUtils.getInstance().put("beautyfirst", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before setupPages and setupListeners, because both use the views it
        // finds, and setupPages must fill indicators before page changes call updateIndicator.
        super.onCreate(savedInstanceState);

        // 设置窗口样式
        setupWindow();

        // 加载布局并找到ViewPager和指示器布局
        initViews();

        // 设置页面
        setupPages();

        // 设置按钮和ViewPager监听器
        setupListeners();
    }
}
