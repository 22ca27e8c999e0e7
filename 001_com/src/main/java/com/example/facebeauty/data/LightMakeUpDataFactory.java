/*
 * Connects the light-makeup panel to FURenderKit: it reads the saved makeup choice from
 * VideoEffectBeautyCfg, resolves it to a preset index, applies it, and writes later choices back.
 * currentLightMakeUp is a static LightMakeUpInfo shared by every instance and holds the chosen
 * key, per-category custom picks and intensities; setLightMakeup may replace it with the saved
 * custom info. Custom edits are pushed into LightMakeupSource setters, then its "custom" runnable
 * re-applies them. setSvipConifg must run before bindCurrentRenderer, because initLightMakeUpData
 * reads mUserSVIPConfig without a null check. getCustomMakeUpItems must run before
 * getCurrentMakeUpEnums, because it creates the list that getCurrentMakeUpEnums indexes.
 */
package com.example.facebeauty.data;

import android.text.TextUtils;

import com.example.facebeauty.R;
import com.example.facebeauty.bean.CustomLightMakeUpBean;
import com.example.facebeauty.bean.LightMakeUpInfo;
import com.example.facebeauty.bean.LightMakeupBean;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.prop.expression.ExpressionRecognition;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.LandmarkConfig;

import app.facebeauty.LightMakeupPresenter;

public class LightMakeUpDataFactory extends LightMakeupPresenter {
    private final FURenderKit mFURenderKit;
    private ArrayList<LightMakeupBean> lightMakeupBeans;
    /**
     * -1 means no makeup, -2 means the custom look, and any other value is a position in
     * lightMakeupBeans.
     */
    private int currentLightMakeupIndex = -1;
    /**
     * Built lazily by getCustomMakeUpItems, which also resets mCurrentMakeUpEnumIndex to 0.
     */
    private ArrayList<Integer> mCustomMakeUpItems;
    private int mCurrentMakeUpEnumIndex = -1;
    public static LightMakeUpInfo currentLightMakeUp = new LightMakeUpInfo();//当前美妆信息
    private boolean isSvip;
    private UserSVIPConfigInfo mUserSVIPConfig;

    public LightMakeUpDataFactory(FURenderKit mFURenderKit) {
        this.mFURenderKit = mFURenderKit;
    }

    private void initLightMakeUpData() {
        // With the "自定义" debug flag on for a non-SVIP user, nothing is loaded or applied and the
        // index stays -1.
        if (mUserSVIPConfig.isBeautyDebug("自定义") && !isSvip) {
            return;
        }
        currentLightMakeUp = VideoEffectBeautyCfg.getInstance().getLightMakeUpInfo();
        // Builds the preset list before the search below and before setLightMakeup indexes into
        // it.
        getLightMakeUpBeans();
        if (currentLightMakeUp.getLightMakeUpKey().equals("custom")) {
            currentLightMakeupIndex = -2;
            setLightMakeup();
        } else {
            if (!TextUtils.isEmpty(currentLightMakeUp.getLightMakeUpKey())) {
                // When the saved key matches no preset, the index keeps its previous value
                // (initially -1), and the setLightMakeup call after the loop applies that.
                for (int i = 0; i < lightMakeupBeans.size(); i++) {
                    if (lightMakeupBeans.get(i).getKey().equals(currentLightMakeUp.getLightMakeUpKey())) {
                        currentLightMakeupIndex = i;
                        setLightMakeup();
                        return;
                    }
                }
            } else {
                currentLightMakeupIndex = -1;
            }
            setLightMakeup();
        }
    }

    //历史数据修复
    private void updateCustomLightMakeup() {
        // Keys above 65536 are treated as old-format entries. They are copied into a separate map
        // first so the saved map is not changed while it is being iterated. For example, an old
        // key equal to R.string.makeup_radio_blusher + 2 becomes key 2.
        boolean isChange = false;
        Map<Integer, Integer> map = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : currentLightMakeUp.getCustomLightMakeupSelected().entrySet()) {
            if (entry.getKey() > 65536) {
                isChange = true;
                map.put(entry.getKey(), entry.getValue());
            }
        }
        if (isChange) {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                // An old key is the category's string id; the new key is its offset from
                // R.string.makeup_radio_blusher. The config is saved only when at least one key
                // was rewritten.
                int currentIndex = entry.getKey() - R.string.makeup_radio_blusher;
                currentLightMakeUp.getCustomLightMakeupSelected().remove(entry.getKey());
                currentLightMakeUp.getCustomLightMakeupSelected().put(currentIndex, entry.getValue());
            }
            VideoEffectBeautyCfg.getInstance().saveCustomLightMakeUpInfo(currentLightMakeUp);
        }
    }

    @Override
    public void bindCurrentRenderer() {
        initLightMakeUpData();
    }

    @Override
    public int getCurrentCustomMakeUpIndex(int currentMakeUpRadioEnum) {
        // A category with no pick yet is stored as item 0, so later calls return 0 from the map as
        // well.
        Integer index = currentLightMakeUp.getCurrentLightMakeUpSelected(currentMakeUpRadioEnum);
        if (index == null) {
            currentLightMakeUp.putCurrentLightMakeUpSelected(currentMakeUpRadioEnum, 0);
            return 0;
        } else {
            return index;
        }
    }

    @Override
    public double getCurrentCustomMakeUpIntensity(String key) {
        // Returns the stored value unchanged, including -1, unlike getIntensity, which maps -1 to
        // 0.
        return currentLightMakeUp.get(key);
    }

    @Override
    public int getCurrentLightMakeupIndex() {
        return currentLightMakeupIndex;
    }

    @Override
    public int getCurrentMakeUpEnumIndex() {
        return mCurrentMakeUpEnumIndex;
    }

    @Override
    public int getCurrentMakeUpEnums() {
        // Throws if getCustomMakeUpItems has not yet built the list.
        return mCustomMakeUpItems.get(mCurrentMakeUpEnumIndex);
    }

    @Override
    public ArrayList<Integer> getCustomMakeUpItems() {
        if (mCustomMakeUpItems == null) {
            mCustomMakeUpItems = LightMakeupSource.buildMakeUpItems();
            mCurrentMakeUpEnumIndex = 0;
        }
        return mCustomMakeUpItems;
    }

    @Override
    public ArrayList<CustomLightMakeUpBean> getCustomMakeupEnums(int currentMakeUpRadioEnum) {
        return LightMakeupSource.buildMakeupEnums(currentMakeUpRadioEnum);
    }


    public double getIntensity(CustomLightMakeUpBean bean) {
        double value = currentLightMakeUp.get(bean.getKey());
        // A stored -1 is reported as intensity 0.
        if (value == -1) {
            return 0;
        } else {
            return value;
        }
    }


    @Override
    public ArrayList<LightMakeupBean> getLightMakeUpBeans() {
        if (lightMakeupBeans == null) {
            if (mUserSVIPConfig == null) {
                mUserSVIPConfig = new UserSVIPConfigInfo();
            }
            // Built only once; a config passed to setSvipConifg later does not rebuild the list. A
            // default config is created when none has been set.
            lightMakeupBeans = LightMakeupSource.buildLightMakeup(mUserSVIPConfig);
        }
        return lightMakeupBeans;
    }

    public void initLightMakeUpInfo() {
        if (currentLightMakeUp != null) {
            // Old keys must be converted first, because the loop below adds
            // R.string.makeup_radio_blusher back to each key to recover the category id.
            updateCustomLightMakeup();
            for (Map.Entry<Integer, Integer> entry : currentLightMakeUp.getCustomLightMakeupSelected().entrySet()) {
                // For example, key 0 gives the blusher id. The entry's value is an index into that
                // category's item list. Keys that match no category are ignored.
                int radio = entry.getKey() + R.string.makeup_radio_blusher;
                if (radio == R.string.makeup_radio_blusher) {
                    CustomLightMakeUpBean customBlusher = LightMakeupSource.buildMakeupBlushers().get(entry.getValue());
                    LightMakeupSource.setCustomBlusher(customBlusher, getIntensity(customBlusher));
                } else if (radio == R.string.makeup_radio_eyebrow) {
                    CustomLightMakeUpBean customEyeBrow = LightMakeupSource.buildMakeupEyeBrows().get(entry.getValue());
                    LightMakeupSource.setCustomEyeBrow(customEyeBrow, getIntensity(customEyeBrow));
                } else if (radio == R.string.makeup_radio_eye_shadow) {
                    CustomLightMakeUpBean customEyeShadow = LightMakeupSource.buildMakeupEyeShadows().get(entry.getValue());
                    LightMakeupSource.setCustomEyeShadow(customEyeShadow, getIntensity(customEyeShadow));
                } else if (radio == R.string.makeup_radio_eyelash) {
                    CustomLightMakeUpBean customEyelash = LightMakeupSource.buildMakeupEyeLashs().get(entry.getValue());
                    LightMakeupSource.setCustomEyelash(customEyelash, getIntensity(customEyelash));
                } else if (radio == R.string.makeup_radio_eye_liner) {
                    CustomLightMakeUpBean customEyeLiner = LightMakeupSource.buildMakeupEyeLiners().get(entry.getValue());
                    LightMakeupSource.setCustomEyeLiner(customEyeLiner, getIntensity(customEyeLiner));
                } else if (radio == R.string.makeup_radio_lipstick) {
                    CustomLightMakeUpBean customLipColor = LightMakeupSource.buildMakeupLipsticks().get(entry.getValue());
                    LightMakeupSource.setCustomLipColor(customLipColor, getIntensity(customLipColor));
                } else if (radio == R.string.makeup_radio_contact_lens) {
                    CustomLightMakeUpBean customPupil = LightMakeupSource.buildMakeupContactLens().get(entry.getValue());
                    LightMakeupSource.setCustomPupil(customPupil, getIntensity(customPupil));
                }
            }
        }
    }

    @Override
    public void onCurrentCustomMakeUp(CustomLightMakeUpBean bean, int index) {
        // getStrRes() is read as an offset from makeup_radio_blusher, the same convention as the
        // saved keys.
        int radio = bean.getStrRes() + R.string.makeup_radio_blusher;
        if (radio == R.string.makeup_radio_blusher) {
            LightMakeupSource.setCustomBlusher(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_eyebrow) {
            LightMakeupSource.setCustomEyeBrow(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_eye_shadow) {
            LightMakeupSource.setCustomEyeShadow(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_eyelash) {
            LightMakeupSource.setCustomEyelash(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_eye_liner) {
            LightMakeupSource.setCustomEyeLiner(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_lipstick) {
            LightMakeupSource.setCustomLipColor(bean, bean.getIntensity());
        } else if (radio == R.string.makeup_radio_contact_lens) {
            LightMakeupSource.setCustomPupil(bean, bean.getIntensity());
        }
        // After one category changes, the "custom" runnable re-applies the whole custom look;
        // nothing is re-applied if no such runnable is registered.
        Runnable runnable = LightMakeupSource.LightMakeupParams.get("custom");
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onCurrentMakeUpEnumIndex(int currentMakeUpEnumIndex) {
        mCurrentMakeUpEnumIndex = currentMakeUpEnumIndex;
    }

    @Override
    public void onLightMakeupIntensityChanged(double intensity) {
        // One intensity drives both the makeup and the filter strength; each step is skipped when
        // its object is absent.
        if (mFURenderKit.getLightMakeup() != null) {
            mFURenderKit.getLightMakeup().setMakeupIntensity(intensity);
        }
        if (mFURenderKit.getFaceBeauty() != null) {
            mFURenderKit.getFaceBeauty().setFilterIntensity(intensity);
        }
    }


    @Override
    public void onLightMakeupSelected(LightMakeupBean lightMakeupBean) {
        // An empty key removes the makeup and clears the saved key.
        if (TextUtils.isEmpty(lightMakeupBean.getKey())) {
            mFURenderKit.setLightMakeup(null);
            currentLightMakeUp.setLightMakeUpKey("");
        } else {
            Runnable runnable = LightMakeupSource.LightMakeupParams.get(lightMakeupBean.getKey());
            if (runnable != null) {
                runnable.run();
            }
            // Applied after the preset runnable, so the intensity reaches whatever makeup that
            // runnable installs.
            onLightMakeupIntensityChanged(lightMakeupBean.getIntensity());
            if (currentLightMakeUp != null) {
                currentLightMakeUp.setLightMakeUpKey(lightMakeupBean.getKey());
            }
        }
        // Only the key is saved here, in both branches; custom picks are saved through
        // saveLightMakeUpInfo or saveCustomLightMakeUpInfo.
        VideoEffectBeautyCfg.getInstance().saveLightMakeUpInfo(new LightMakeUpInfo(lightMakeupBean.getKey()));
    }

    /**
     * Saves the full custom info and the current key together.
     */
    public void saveLightMakeUpInfo() {
        VideoEffectBeautyCfg.getInstance().saveCustomLightMakeUpInfo(currentLightMakeUp);
        VideoEffectBeautyCfg.getInstance().saveLightMakeUpInfo(new LightMakeUpInfo(currentLightMakeUp.getLightMakeUpKey()));
    }

    @Override
    public void setCurrentLightMakeupIndex(int index) {
        currentLightMakeupIndex = index;
    }

    public void setLightMakeup() {
        // Every apply re-installs the shared face beauty and sets the face limit to 4.
        mFURenderKit.setFaceBeauty(FaceBeautyDataFactory.faceBeauty);
        FUAIKit.getInstance().setMaxFaces(4);
        // 美妆
        LightMakeupBean lightMakeupBean;
        if (currentLightMakeupIndex < 0) {
            if (currentLightMakeupIndex == -2) {
                // For the custom look, the saved custom info replaces the shared
                // currentLightMakeUp. Its picks are pushed into LightMakeupSource before
                // onLightMakeupSelected runs the "custom" runnable, so the runnable sees them.
                currentLightMakeUp = VideoEffectBeautyCfg.getInstance().getCustomLightMakeUpInfo();
                lightMakeupBean = LightMakeupBean.createCustomBean();
                initLightMakeUpInfo();
            } else {
                lightMakeupBean = LightMakeupBean.createNoneBean();
            }
        } else {
            // Requires lightMakeupBeans to be built and the index to be within its range.
            lightMakeupBean = lightMakeupBeans.get(currentLightMakeupIndex);
        }
        onLightMakeupSelected(lightMakeupBean);
        // When landmarks are enabled, a new expression-recognition prop is added on every call.
        if (LandmarkConfig.IS_OPEN_LAND_MARK) {
            ExpressionRecognition expressionRecognition = new ExpressionRecognition(new FUBundleData(LandmarkConfig.BUNDLE_LANDMARKS));
            expressionRecognition.setLandmarksType(FUAITypeEnum.FUAITYPE_FACELANDMARKS239);//开启239个人脸关键点
            mFURenderKit.getPropContainer().addProp(expressionRecognition);//添加到prop容器
        }
    }

    @Override
    public void setSvipConifg(boolean isSvip, UserSVIPConfigInfo mUserSVIPConfig) {
        this.isSvip = isSvip;
        this.mUserSVIPConfig = mUserSVIPConfig;
    }

    @Override
    public void updateIntensity(double intensity) {
        // Finds the active category, then its picked item (0 when none has been picked yet), sets
        // that bean's intensity, and applies it through onCurrentCustomMakeUp.
        int selectedIndex = getCurrentCustomMakeUpIndex(getCurrentMakeUpEnums());
        CustomLightMakeUpBean bean = getCustomMakeupEnums(getCurrentMakeUpEnums()).get(selectedIndex);
        bean.setIntensity(intensity);
        onCurrentCustomMakeUp(bean, selectedIndex);
    }
}
