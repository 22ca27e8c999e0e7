/*
 * Declares storage for the skin, filter and style beauty settings as matching get and save pairs,
 * each taking a Context. Implementations choose where and how the settings are kept between calls.
 */
package app.facebeauty;

import android.content.Context;

import com.example.facebeauty.bean.FilterBeautyInfo;
import com.example.facebeauty.bean.SkinBeautyInfo;
import com.example.facebeauty.bean.StyleBeautyInfo;

public interface BeautyInfoStore {
    public SkinBeautyInfo getSkinBeautyInfo(Context context);

    public void saveSkinBeautyInfo(Context context, SkinBeautyInfo beautyInfo);

    public FilterBeautyInfo getFilterBeautyInfo(Context context);

    public void saveFilterBeautyInfo(Context context, FilterBeautyInfo beautyInfo);

    public StyleBeautyInfo getStyleBeautyInfo(Context context);

    public void saveStyleBeautyInfo(Context context, StyleBeautyInfo beautyInfo);
}
