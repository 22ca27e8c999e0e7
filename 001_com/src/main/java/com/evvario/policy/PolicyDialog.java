/*
 * Keeps at most one policy dialog in a static field. showDialog dismisses any earlier one and
 * builds the new one from the layout with its title, linked content and two buttons. It stores the
 * dialog until dismissDialog closes and forgets it. The buttons only forward to the callback, so
 * closing is left to the caller through dismissDialog.
 */
package com.evvario.policy;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evvario.permission.util.HighlightUtils;
import com.valdera.R;

/**
 * The first-run privacy-policy dialog: agree, disagree, and links to the three policy pages.
 * Only its buttons close it.
 */
public final class PolicyDialog {

    private static Dialog dialog;

    private PolicyDialog() {
    }

    public static Dialog showDialog(Activity activity, String appName, String content, final PolicyCallback callback) {
        dismissDialog();
        dialog = new Dialog(activity, R.style.PolicyDialog);
        dialog.setContentView(R.layout.dialog_policy);
        // Neither back nor a touch outside closes it, so a choice must come through a button or
        // dismissDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_policy_title))
                .setText(activity.getString(R.string.policy_dialog_title, appName));
        TextView contentView = dialog.findViewById(R.id.tv_policy_content);
        // Null or empty content falls back to the string resource filled with appName.
        String text = content == null || content.isEmpty()
                ? activity.getString(R.string.policy_dialog_content, appName) : content;
        contentView.setText(HighlightUtils.highlight3(activity, text, "《用户协议》", "《隐私政策》",
                "《第三方合作商SDK目录》", "#7797ff", callback));
        // Without the link movement method, the clickable spans from highlight3 would not react to
        // taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.btn_policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.agreeClick();
            }
        });
        dialog.findViewById(R.id.btn_policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.noAgreeClick();
            }
        });
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
