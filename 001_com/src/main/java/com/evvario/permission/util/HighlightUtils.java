/*
 * Turns plain text into a SpannableString in which each given name is a clickable, coloured,
 * non-underlined span. highlight3 parses the colour once and calls link for each name, and each
 * link runs the matching PolicyCallback method when tapped. The spans react to taps only when the
 * TextView uses a link movement method.
 */
package com.evvario.permission.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evvario.policy.PolicyCallback;

/**
 * Marks the three policy names in a text as coloured links: the first opens the user agreement,
 * the second the privacy policy, the third the third-party SDK list.
 */
public final class HighlightUtils {

    private HighlightUtils() {
    }

    public static CharSequence highlight3(Context context, String text, String userAgreement, String privacy,
                                          String thirdSdk, String color, final PolicyCallback callback) {
        SpannableString spannable = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for an unknown colour string, before
        // any span is set.
        final int linkColor = Color.parseColor(color);
        link(spannable, userAgreement, linkColor, new Runnable() {
            @Override
            public void run() {
                callback.userAgreementClick();
            }
        });
        link(spannable, privacy, linkColor, new Runnable() {
            @Override
            public void run() {
                callback.privacyProvisionsClick();
            }
        });
        link(spannable, thirdSdk, linkColor, new Runnable() {
            @Override
            public void run() {
                callback.thirdSDKClick();
            }
        });
        return spannable;
    }

    /** Every occurrence of the key becomes a link. */
    private static void link(SpannableString spannable, String key, final int color, final Runnable action) {
        String text = spannable.toString();
        // Each search starts after the previous match's end, so overlapping matches are not
        // linked; a name not in the text adds no span.
        int start = text.indexOf(key);
        while (start >= 0) {
            // Exclusive-exclusive bounds keep text typed at either edge of the name out of the
            // link.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    action.run();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
    }
}
