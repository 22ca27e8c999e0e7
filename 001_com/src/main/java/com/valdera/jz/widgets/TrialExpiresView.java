/*
 * Floating view that inflates the float_trialexpires_view layout into itself and wires its three
 * controls. The close and not-afraid controls only ask the shared CallManager instance to hide the
 * expire popup window. The VIP control first sends a broadcast through the VirtualCore context and
 * then hides the popup the same way.
 */
package com.valdera.jz.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.valdera.R;
import com.valdera.jz.manager.CallManager;

public class TrialExpiresView extends LinearLayout {

    /**
     * Kept from the constructor because initViews runs inside it and needs it for the inflater.
     */
    private final Context context;

    private ImageView closeButton;
    private TextView notAfraidButton;
    private TextView byVipButton;

    public TrialExpiresView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initExtra();
    }

    private void initExtra() {
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below resolve inside them.
        LayoutInflater.from(context).inflate(R.layout.float_trialexpires_view, this);

        closeButton = (ImageView) findViewById(R.id.float_trial_close);
        notAfraidButton = (TextView) findViewById(R.id.float_trial_notafraid);
        byVipButton = (TextView) findViewById(R.id.float_trial_byvip);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CallManager.getInstance().hideExpirePopupWindow();
            }
        });

        notAfraidButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CallManager.getInstance().hideExpirePopupWindow();
            }
        });

        byVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broadcast is sent before the popup is hidden, and it goes out through
                // VirtualCore's context rather than this view's context.
                Intent intent = new Intent();
                intent.setAction("LINE_MY_OPERA");
                intent.putExtra("KEY_ACTION", 1);
                VirtualCore.get().getContext().sendBroadcast(intent);
                CallManager.getInstance().hideExpirePopupWindow();
            }
        });
    }
}
