package app.router;

import android.content.Context;

import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.util.PayNavigator;

/**
 * The beauty panels' view of the user: SVIP state and config from UserManager; the offer is the
 * pay page's SVIP upgrade.
 */
public class UserVipService implements VipServiceBase {

    @Override
    public boolean isSvip() {
        return UserManager.INSTANCE.isSvip();
    }

    @Override
    public UserSVIPConfigInfo getUserSVIPConfig() {
        return UserManager.INSTANCE.getUserSVIPConfig();
    }

    @Override
    public void invoke(Context context) {
        PayNavigator.toWXPayEntryActivityWithBuyType(context, 2);
    }
}
