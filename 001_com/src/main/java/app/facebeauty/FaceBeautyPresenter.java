/*
 * Abstract base for face beauty control, covering shape and skin items, beauty styles and filters,
 * with a current style index and a current filter index. It also keeps intensities per named
 * parameter and a map of model attribute data per name. The registry always calls setSvipConifg
 * before bindCurrentRenderer on each bind, so subclasses can rely on the SVIP state being set when
 * they bind.
 */
package app.facebeauty;

import com.example.facebeauty.bean.FaceBeautyBean;
import com.example.facebeauty.bean.FaceBeautyFilterBean;
import com.example.facebeauty.bean.FaceBeautyStyleBean;
import com.example.facebeauty.bean.ModelAttributeData;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;

public  abstract class FaceBeautyPresenter implements BeautyRenderer {
    /**
     * The SVIP flag and its config are passed together, as BeautyFactoryRegistry reads both from the
     * VIP service.
     */
    abstract public void setSvipConifg(boolean isSvip, UserSVIPConfigInfo userSVIPConfigInfo);

    abstract public void enableFaceBeauty(boolean isEnable);

    abstract public void setDeaultValue();

    abstract public ArrayList<FaceBeautyBean> getShapeBeauty();

    abstract public ArrayList<FaceBeautyBean> getSkinBeauty();

    abstract public ArrayList<FaceBeautyStyleBean> getBeautyStyles();

    /**
     * Intensities are read and changed by parameter name; updateParamIntensity writes the value
     * that this returns.
     */
    abstract public double getParamIntensity(String name);

    abstract public int getCurrentStyleIndex();

    abstract public void setCurrentStyleIndex(int index);

    abstract public ArrayList<FaceBeautyFilterBean> getBeautyFilters();

    abstract public int getCurrentFilterIndex();

    abstract public void onStyleSelected(final String mStyle);

    //设置当前滤镜index
    abstract public void setCurrentFilterIndex(int currentFilterIndex);

    abstract public void onFilterSelected(final String mFilterName, final double mFilterLevel,int index);

    abstract public void updateParamIntensity(String paramName, double intensity);

    /**
     * The filter intensity is set on its own here, without a name, unlike the named parameters in
     * updateParamIntensity.
     */
    abstract public void updateFilterIntensity(double intensity);

    abstract public HashMap<String, ModelAttributeData> getModelAttributeRange();
}
