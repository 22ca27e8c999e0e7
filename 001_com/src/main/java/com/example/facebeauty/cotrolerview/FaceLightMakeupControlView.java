/*
 * Panel for light makeup and filters. A horizontal row of makeup types switches the lower list
 * between that type's styles and the filter list, and one seek bar edits the intensity of whatever
 * is selected. Selection and intensity state live in the two factories fetched in bindDataFactory,
 * which must run before loadLightMakeUpData or any click, because the adapters and the seek bar
 * listener read them. Changes are saved through the makeup factory, or through
 * VideoEffectBeautyCfg for filters.
 */
package com.example.facebeauty.cotrolerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.facebeauty.BeautyFactoryRegistry;

import com.blankj.utilcode.util.LogUtils;
import com.example.facebeauty.R;
import com.example.facebeauty.base.BaseListAdapter;
import com.example.facebeauty.base.BaseViewHolder;
import com.example.facebeauty.base.ListItemCallback;
import com.example.facebeauty.bean.CustomLightMakeUpBean;
import com.example.facebeauty.bean.FaceBeautyFilterBean;
import com.example.facebeauty.bean.FilterBeautyInfo;
import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.LightMakeUpDataFactory;
import com.example.facebeauty.data.LightMakeupSource;
import com.example.facebeauty.data.VideoEffectBeautyCfg;
import com.example.facebeauty.seekbar.DiscreteSeekBar;
import com.faceunity.core.utils.DecimalUtils;

import java.util.ArrayList;

import app.router.ServiceRouter;
import app.router.VipServiceBase;

public class FaceLightMakeupControlView extends BaseControlView {
    private FaceBeautyDataFactory beautyDataFactory;
    private LightMakeUpDataFactory lightMakeUpFactory;
    private RecyclerView recyclerView;
    private RecyclerView radioGroupRecycler;
    private ImageView backButton;
    private VipServiceBase userRouter;
    private Context hostContext;

    private DiscreteSeekBar intensitySeekBar;

    private BaseListAdapter<Integer> makeupTypeAdapter;
    private BaseListAdapter<CustomLightMakeUpBean> customMakeupAdapter;
    private BaseListAdapter<FaceBeautyFilterBean> filterAdapter;

    /**
     * Static, so every instance shares one filter list, and each bindDataFactory call replaces it.
     * The seek bar and filter code index into it by the factory's current filter index.
     */
    private static ArrayList<FaceBeautyFilterBean> beautyFilters;
    private ArrayList<Integer> customMakeUpItems;

    public FaceLightMakeupControlView(Context context) {
        super(context);
        init(context);
    }

    public FaceLightMakeupControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaceLightMakeupControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setupSeekBarListener() {
        intensitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                super.onProgressChanged(seekBar, value, fromUser);
                // Progress set from code, by setProgress in the click handlers or in
                // configureSeekBar, arrives with fromUser false and is ignored here, so restoring
                // a stored intensity never writes it back.
                if (!fromUser) {
                    return;
                }
                // Maps the bar position to an intensity relative to the bar's minimum. With min 0,
                // value 40 gives 0.4; with the -50..50 range, value 0 gives 0.5.
                double intensity = ((value - seekBar.getMin()) * 1.0 / 100);
                if (lightMakeUpFactory.getCurrentMakeUpEnumIndex() != 7) {//7 表示的是滤镜
                    lightMakeUpFactory.updateIntensity(intensity);
                } else {
                    // Writes the filter intensity to both the shared filter bean and the factory,
                    // but only when it differs within DecimalUtils' tolerance, so repeated events
                    // at the same value are skipped.
                    if (!DecimalUtils.doubleEquals(beautyFilters.get(beautyDataFactory.getCurrentFilterIndex()).getIntensity(), intensity)) {
                        beautyFilters.get(beautyDataFactory.getCurrentFilterIndex()).setIntensity(intensity);
                        beautyDataFactory.updateFilterIntensity(intensity);
                    }
                }
            }

            // Saving happens once per drag, when the finger lifts, rather than on every step.
            // Filters are saved to VideoEffectBeautyCfg as a snapshot built from the filter list;
            // other makeup is saved through saveLightMakeUpInfo.
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                int progress = seekBar.getProgress() - seekBar.getMin();
                if (lightMakeUpFactory.getCurrentMakeUpEnumIndex() == 7) {
                    double intensity = ((progress - seekBar.getMin()) * 1.0 / 100);
                    LogUtils.d("值得变化", "滤镜保存" + "onstop" + progress + "转换后" + intensity);
                    VideoEffectBeautyCfg.getInstance().saveFilterBeautyInfo(FilterBeautyInfo.createFilterBeautyInfo(beautyFilters, beautyDataFactory.getCurrentFilterIndex(), intensity));
                } else {
                    lightMakeUpFactory.saveLightMakeUpInfo();
                }
            }

        });
    }


    /**
     * The order matters: the layout must be inflated before findViews runs, and the views must
     * exist before the adapters and the seek bar listener are set up. The router may come back
     * null, which isCustomDebug and isSvip check for.
     */
    private void init(Context context) {
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_light_makeup_beauty_control, this);
        findViews();
        setupAdapters();
        setupSeekBarListener();
        userRouter = (VipServiceBase) ServiceRouter.getRouter(VipServiceBase.class.getSimpleName());
    }

    private void setupAdapters() {
        // 美妆类型适配器设置
        makeupTypeAdapter = new BaseListAdapter<>(new ArrayList<>(), new ListItemCallback<Integer>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, Integer item, int position) {
                holder.setText(R.id.tv_control, item + R.string.makeup_radio_blusher);
                holder.getView(R.id.tv_control).setSelected(lightMakeUpFactory.getCurrentMakeUpEnumIndex() == position);
            }

            @Override
            public void onItemClickListener(View view, Integer item, int position) {
                super.onItemClickListener(view, item, position);
                // Clicking the current type again does nothing. Otherwise the two title views swap
                // selection, the factory records the new index, and the lower list switches to
                // that type.
                if (lightMakeUpFactory.getCurrentMakeUpEnumIndex() != position) {
                    updateSelection(makeupTypeAdapter, lightMakeUpFactory.getCurrentMakeUpEnumIndex(), position);
                    lightMakeUpFactory.onCurrentMakeUpEnumIndex(position);
                    showMakeUpList(item);
                }
            }
        }, R.layout.list_item_control_title);
        radioGroupRecycler.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));

        // 自定义美妆列表适配器设置
        customMakeupAdapter = new BaseListAdapter<>(new ArrayList<>(), new ListItemCallback<CustomLightMakeUpBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, CustomLightMakeUpBean item, int position) {
                holder.setImageResource(R.id.iv_control, item.getIconRes());
                holder.getView(R.id.iv_control).setSelected(lightMakeUpFactory.getCurrentCustomMakeUpIndex(item.getStrRes()) == position);
            }

            @Override
            public void onItemClickListener(View view, CustomLightMakeUpBean item, int position) {
                super.onItemClickListener(view, item, position);
                int beforeSelectedIndex = lightMakeUpFactory.getCurrentCustomMakeUpIndex(item.getStrRes());
                // This reads as (isCustomDebug() && !isSvip()) || same position. Because of
                // short-circuiting, isSvip, with its router invoke, runs only when the debug flag
                // is on.
                if (isCustomDebug() && !isSvip() || beforeSelectedIndex==position) {
                    return;
                }
                updateSelection(customMakeupAdapter, beforeSelectedIndex, position);
                double intensity = lightMakeUpFactory.getCurrentCustomMakeUpIntensity(item.getKey());
                // Position 0 hides the bar and leaves the item's intensity as it was.
                if (position == 0) {
                    intensitySeekBar.setVisibility(View.INVISIBLE);
                } else {
                    intensitySeekBar.setVisibility(View.VISIBLE);
                    // A value of -1 means no stored intensity; it becomes 0, so the bar starts
                    // empty and the item gets 0. A stored 0.35 instead sets progress 35, with the
                    // cast dropping any fraction.
                    if (intensity == -1) {
                        intensity = 0;
                        intensitySeekBar.setProgress(0);
                    } else {
                        intensitySeekBar.setProgress((int) (intensity * 100));
                    }
                    item.setIntensity(intensity);
                }
                // The factory records the choice and saves it right away. The whole list is then
                // rebound, so convert recomputes every row's selected state from the factory.
                lightMakeUpFactory.onCurrentCustomMakeUp(item, position);
                lightMakeUpFactory.saveLightMakeUpInfo();
                customMakeupAdapter.notifyDataSetChanged();
            }
        }, R.layout.list_item_control_image_circle);

        // 滤镜列表适配器设置
        filterAdapter = new BaseListAdapter<>(new ArrayList<>(), new ListItemCallback<FaceBeautyFilterBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, FaceBeautyFilterBean item, int position) {
                holder.setText(R.id.tv_control, item.getDesRes());
                holder.setImageResource(R.id.iv_control, item.getImageRes());
                holder.itemView.setSelected(beautyDataFactory.getCurrentFilterIndex() == position);
            }

            @Override
            public void onItemClickListener(View view, FaceBeautyFilterBean item, int position) {
                if (beautyDataFactory.getCurrentFilterIndex() != position) {
                    updateSelection(filterAdapter, beautyDataFactory.getCurrentFilterIndex(), position);
                    beautyDataFactory.setCurrentFilterIndex(position);
                    beautyDataFactory.onFilterSelected(item.getKey(), item.getIntensity(), item.getDesRes());

                    // Index 0 hides the bar and is saved with intensity 0. Any other filter shows
                    // the bar at its stored intensity on a 0..1 scale and is saved with it.
                    if (position == 0) {
                        intensitySeekBar.setVisibility(View.INVISIBLE);
                        VideoEffectBeautyCfg.getInstance().saveFilterBeautyInfo(FilterBeautyInfo.createFilterBeautyInfo(beautyFilters, 0, 0));
                    } else {
                        configureSeekBar(item.getIntensity(), 0, 1);
                        VideoEffectBeautyCfg.getInstance().saveFilterBeautyInfo(FilterBeautyInfo.createFilterBeautyInfo(beautyFilters, position, item.getIntensity()));
                    }
                }
            }
        }, R.layout.list_item_control_title_image_square);
    }
    /**
     * Takes a makeup type value and finds the style selected for that type. It scrolls the list to
     * that style, sets the bar from the style's stored intensity (0.6 gives progress 60), and
     * hides the bar when entry 0 is selected.
     */
    private void updateCustomIntensityView(int beautyItemIndex) {
        int beautyDetailIndex = lightMakeUpFactory.getCurrentCustomMakeUpIndex(beautyItemIndex);
        recyclerView.scrollToPosition(beautyDetailIndex);
        double intensity = lightMakeUpFactory.getCurrentCustomMakeUpIntensity(customMakeupAdapter.getData(beautyDetailIndex).getKey());
            intensitySeekBar.setProgress((int) (intensity * 100));
            intensitySeekBar.setVisibility(beautyDetailIndex == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void findViews() {
        recyclerView = findViewById(R.id.qmz_recycler_view);
        radioGroupRecycler = findViewById(R.id.qmz_radio_group);
        backButton = findViewById(R.id.iv_qmz_beauty_back);
        intensitySeekBar = findViewById(R.id.qmz_seek_bar);
    }

    /**
     * The bar has two scales. When min is 0.5 it spans -50..50, and value 0.7 with max 1 lands at
     * 20; otherwise it spans 0..100, and the same value lands at 70. The one call in this file
     * passes min 0.
     */
    private void configureSeekBar(double value, double min, double max) {
        if (min == 0.5) {
            LogUtils.d("值得变化", "value+0.5");
            intensitySeekBar.setMin(-50);
            intensitySeekBar.setMax(50);
            intensitySeekBar.setProgress((int) (value * 100 / max - 50));
        } else {
            LogUtils.d("值得变化", "value+0.5" + value * 100 / max);
            intensitySeekBar.setMin(0);
            intensitySeekBar.setMax(100);
            intensitySeekBar.setProgress((int) (value * 100 / max));
        }
        intensitySeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * item is a makeup type value, not a list position. For FILTER, the filter list keeps the data
     * it got in bindDataFactory. Any other type reloads the style list for that type.
     */
    private void showMakeUpList(int item) {
        if (item == LightMakeupSource.FILTER) { // 显示滤镜
            recyclerView.setAdapter(filterAdapter);
        } else {
            recyclerView.setAdapter(customMakeupAdapter);
            customMakeupAdapter.setData(lightMakeUpFactory.getCustomMakeupEnums(item));
            // The intensity refresh is posted with a 200 ms delay instead of running now, so it
            // happens after this call returns and the new data is already in the adapter.
            backButton.postDelayed(() -> updateCustomIntensityView(item), 200);
        }
    }

    /**
     * Both factories are looked up by their class's simple name and cast. The filter list also
     * fills the static field that the listeners read.
     */
    public void bindDataFactory(BeautyFactoryRegistry mDataFactory) {
        beautyDataFactory = (FaceBeautyDataFactory) mDataFactory.get(FaceBeautyDataFactory.class.getSimpleName());
        lightMakeUpFactory = (LightMakeUpDataFactory) mDataFactory.get(LightMakeUpDataFactory.class.getSimpleName());

        beautyFilters = beautyDataFactory.getBeautyFilters();
        filterAdapter.setData(beautyFilters);

        customMakeUpItems = lightMakeUpFactory.getCustomMakeUpItems();
        makeupTypeAdapter.setData(customMakeUpItems);
        radioGroupRecycler.setAdapter(makeupTypeAdapter);

        customMakeupAdapter.setData(lightMakeUpFactory.getCustomMakeupEnums(lightMakeUpFactory.getCurrentMakeUpEnums()));
        recyclerView.setAdapter(customMakeupAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
    }

    public boolean isCustomDebug() {
        return userRouter != null && userRouter.getUserSVIPConfig().isBeautyDebug("自定义");
    }

    /**
     * This is not a pure query: for a non-SVIP user it passes hostContext to the router's invoke
     * before returning false. A missing router also gives false.
     */
    public boolean isSvip() {
        if (userRouter == null) return false;
        if (userRouter.isSvip()) return true;
        userRouter.invoke(hostContext);
        return false;
    }

    public void loadLightMakeUpData() {
        // A value of -1 means no type has been chosen yet, so the first type is shown. The
        // position is turned into a type value before showMakeUpList is called.
        int type = lightMakeUpFactory.getCurrentMakeUpEnumIndex();
        showMakeUpList(type == -1 ? makeupTypeAdapter.getData(0) : makeupTypeAdapter.getData(type));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void remove() {
        backButton.setOnClickListener(null);
    }

    public void setOnBackOnClickListener(OnClickListener onClickListener) {
        backButton.setOnClickListener(onClickListener);
    }
}
