/*
 * Abstract base for light makeup: a list of preset makeup beans with a current index and
 * intensity. Custom makeup is grouped by an int type, and each type has its own options list and
 * current index. As with face beauty, the registry calls setSvipConifg before bindCurrentRenderer
 * on each bind.
 */
package app.facebeauty;

import com.example.facebeauty.bean.CustomLightMakeUpBean;
import com.example.facebeauty.bean.LightMakeupBean;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

import java.util.ArrayList;

public abstract class LightMakeupPresenter implements BeautyRenderer {

    abstract public ArrayList<LightMakeupBean> getLightMakeUpBeans();

    abstract public void onLightMakeupSelected(final LightMakeupBean makeupBean);

    abstract public void onLightMakeupIntensityChanged(double progress);

    abstract public int getCurrentLightMakeupIndex();

    abstract public void setCurrentLightMakeupIndex(int index);

    abstract public void updateIntensity(double intensity);

    /**
     * Custom intensity is looked up by a String type, while getCurrentCustomMakeUpIndex and
     * getCustomMakeupEnums take an int type.
     */
    abstract public double getCurrentCustomMakeUpIntensity(String makeUpType);

    abstract public int getCurrentCustomMakeUpIndex(int makeUpType);

    abstract public ArrayList<CustomLightMakeUpBean> getCustomMakeupEnums(int makeType);

    abstract public void onCurrentMakeUpEnumIndex(int pos);

    abstract public int getCurrentMakeUpEnums();

    abstract public int getCurrentMakeUpEnumIndex();

    abstract public void onCurrentCustomMakeUp(CustomLightMakeUpBean customLightMakeUpBean, int index);

    abstract public ArrayList<Integer> getCustomMakeUpItems();

    abstract public void setSvipConifg(boolean isSvip, UserSVIPConfigInfo userSVIPConfigInfo);
}
