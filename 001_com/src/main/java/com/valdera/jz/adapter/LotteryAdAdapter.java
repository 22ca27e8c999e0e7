/*
 * Shows each ad as a single image loaded from its ResUrl and acts on a tap according to its
 * JumpType. Data comes in through QuickAdapter's setter methods, since the default constructor
 * starts with an empty list.
 */
package com.valdera.jz.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valdera.R;
import com.valdera.data.xandroid.bean.XAdInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.util.ApkFileUtilsLog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.ImageLoader;
import com.blankj.utilcode.util.StringUtils;

public class LotteryAdAdapter extends QuickAdapter<XAdInfo> {

    @Override
    public void convert(VH holder, XAdInfo xAdInfo, int position) {
        ImageView view = holder.getView(R.id.lottery_list_item);

        ImageLoader.glideImage(view, view.getContext(), xAdInfo.ResUrl);
    }

    @Override
    public void onItemClick(View itemView, int position, XAdInfo xAdInfo) {
        String url = xAdInfo.JumpUrl;
        // An empty JumpUrl stops every type here, including type 3, which does not read the URL.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        int type = xAdInfo.JumpType;
        // Types other than 1, 2 and 3 do nothing. Type 3 goes to the pay screen for a phone login;
        // otherwise it shows the bind dialog for a device VIP, and otherwise it opens login.
        if (type == 1) {
            PayNavigator.toWXPayEntryActivity(itemView.getContext(), xAdInfo.JumpUrl, xAdInfo.Title, 0);
        } else if (type == 2) {
            ApkFileUtilsLog.toOutOfBrowser(itemView.getContext(), xAdInfo.JumpUrl);
        }else if (type==3){
            UserManager manager = UserManager.INSTANCE;
            if (manager.isPhoneLogin()){
                PayNavigator.toWXPayEntryActivity(itemView.getContext());
            }else{
                if (manager.isDeviceVip()){
                    BindVipDialog.showDialog(itemView.getContext());
                }else{
                    LoginActivity.toLoginActivity(itemView.getContext());
                }
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lottery_ad;
    }
}
