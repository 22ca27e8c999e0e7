/*
 * Shows the activity ad list held by AdManager in a vertical RecyclerView, with a back button that
 * closes the screen. Views and the adapter are created first, then the data is set, then the
 * listener is attached.
 */
package com.valdera.jz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valdera.R;
import com.valdera.data.xandroid.manager.AdManager;
import com.valdera.jz.adapter.LotteryAdAdapter;
import com.valdera.jz.ui.base.PJBaseActivity;

import java.util.List;

public class LotteryCenterActivity extends PJBaseActivity {
    private ImageView backButton;
    private LotteryAdAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_center);
        initView();
        initData();
        initListener();
    }

    private void initView() {

        RecyclerView lotteryList = findViewById(R.id.lottery_list);
        backButton = findViewById(R.id.lottery_back);
        lotteryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LotteryAdAdapter();
        lotteryList.setAdapter(adapter);
    }

    public static void toLotteryCenterActivity(Context context) {
        Intent intent = new Intent(context, LotteryCenterActivity.class);
        // Starts the screen with a plain intent; no flags are added.
        context.startActivity(intent);
    }

    private void initData() {
        // The list is raw-typed; it goes to the adapter only when non-null and non-empty,
        // otherwise the adapter keeps its initial state.
        List myLotteryAd = AdManager.INSTANCE.getActAdList();
        if (myLotteryAd != null && myLotteryAd.size() > 0) {
            adapter.setData(myLotteryAd);
        }
    }

    private void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
