package app.router;

import android.content.Context;

import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

/**
 * The user's SVIP state as the beauty panels see it. The app registers one implementation in
 * ServiceRouter under this interface's simple name.
 */
public interface VipServiceBase {
    boolean isSvip();

    UserSVIPConfigInfo getUserSVIPConfig();

    /**
     * Opens the SVIP offer or pay page.
     */
    void invoke(Context context);
}
