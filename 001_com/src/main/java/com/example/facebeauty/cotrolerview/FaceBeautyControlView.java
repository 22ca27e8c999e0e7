/*
 * Beauty panel that shows one item row and one intensity bar for whichever of five tabs is
 * checked, driving FaceBeautyDataFactory for skin, shape, style and filter and
 * LightMakeUpDataFactory for light makeup. Nothing works until bindDataFactory has run: it fetches
 * both factories, builds the five adapters, wires the bar, the reset button and the tabs, then
 * opens the skin tab. Each tab switch swaps the RecyclerView's adapter and redraws the bar from
 * the factory's current value, and bar drags go back through onIntensity to the factory of the
 * checked tab. The custom makeup row swaps this body and tab row for the nested makeup panel until
 * its back button is pressed.
 */
package com.example.facebeauty.cotrolerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.facebeauty.R;
import com.example.facebeauty.base.BaseListAdapter;
import com.example.facebeauty.base.BaseViewHolder;
import com.example.facebeauty.base.ListItemCallback;
import com.example.facebeauty.bean.FaceBeautyBean;
import com.example.facebeauty.bean.FaceBeautyFilterBean;
import com.example.facebeauty.bean.FaceBeautyStyleBean;
import com.example.facebeauty.bean.FilterBeautyInfo;
import com.example.facebeauty.bean.LightMakeupBean;
import com.example.facebeauty.bean.ModelAttributeData;
import com.example.facebeauty.checkbox.CheckGroup;
import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.LightMakeUpDataFactory;
import com.example.facebeauty.data.VideoEffectBeautyCfg;
import com.example.facebeauty.seekbar.DiscreteSeekBar;

import java.util.ArrayList;

import app.facebeauty.BeautyFactoryRegistry;
import app.facebeauty.ItemClickListener;
import app.router.ServiceRouter;
import app.router.VipServiceBase;

/**
 * The beauty panel: tabs for skin, face shape, style presets, filters and light makeup, one item
 * row and an intensity bar; custom makeup opens FaceLightMakeupControlView.
 */
public class FaceBeautyControlView extends BaseControlView {
    private FaceBeautyDataFactory beautyDataFactory;
    private LightMakeUpDataFactory lightMakeUpFactory;
    private ItemClickListener callback;
    private VipServiceBase userRouter;

    private CheckGroup radioGroup;
    private View body;
    private RecyclerView recyclerView;
    private DiscreteSeekBar seekBar;
    private TextView resetView;
    private FaceLightMakeupControlView lightMakeupControlView;

    private BaseListAdapter<FaceBeautyBean> skinAdapter;
    private BaseListAdapter<FaceBeautyBean> shapeAdapter;
    private BaseListAdapter<FaceBeautyStyleBean> styleAdapter;
    private BaseListAdapter<FaceBeautyFilterBean> filterAdapter;
    private BaseListAdapter<LightMakeupBean> makeupAdapter;
    /**
     * Selected rows of the skin and shape tabs; onIntensity uses them to pick which parameter key
     * a bar drag changes. They live only in this view and start at the first row.
     */
    private int skinIndex = 0;
    private int shapeIndex = 0;

    public FaceBeautyControlView(Context context) {
        this(context, null);
    }

    public FaceBeautyControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceBeautyControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_face_beauty_control, this);
        radioGroup = findViewById(R.id.beauty_radio_group);
        body = findViewById(R.id.beauty_body);
        recyclerView = findViewById(R.id.beauty_recycler);
        seekBar = findViewById(R.id.beauty_seek_bar);
        resetView = findViewById(R.id.tv_beauty_reset);
        lightMakeupControlView = findViewById(R.id.light_makeup_control);
        setupRecyclerView(recyclerView);
        // May be null when no service is registered under that name; isCustomDebug and isSvip both
        // then answer false.
        userRouter = (VipServiceBase) ServiceRouter.getRouter(VipServiceBase.class.getSimpleName());
    }

    public void bindCallback(ItemClickListener listener) {
        this.callback = listener;
    }

    public void bindDataFactory(BeautyFactoryRegistry dataFactory) {
        // Both factories are looked up by simple class name, and the casts assume the registry
        // holds exactly those types.
        beautyDataFactory = (FaceBeautyDataFactory) dataFactory.get(FaceBeautyDataFactory.class.getSimpleName());
        lightMakeUpFactory = (LightMakeUpDataFactory) dataFactory.get(LightMakeUpDataFactory.class.getSimpleName());
        skinAdapter = paramAdapter(beautyDataFactory.getSkinBeauty(), true);
        shapeAdapter = paramAdapter(beautyDataFactory.getShapeBeauty(), false);
        styleAdapter = new BaseListAdapter<>(beautyDataFactory.getBeautyStyles(), new ListItemCallback<FaceBeautyStyleBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, FaceBeautyStyleBean item, int position) {
                bindItem(holder, item.getDesRes(), item.getIconRes(), beautyDataFactory.getCurrentStyleIndex() == position);
            }

            @Override
            public void onItemClickListener(View view, FaceBeautyStyleBean item, int position) {
                // The index is stored and saved before the preset is applied, and the whole list
                // is redrawn to move the highlight.
                beautyDataFactory.setCurrentStyleIndex(position);
                beautyDataFactory.onStyleSelected(item.getKey());
                styleAdapter.notifyDataSetChanged();
            }
        }, R.layout.list_item_control_title_image_square);
        filterAdapter = new BaseListAdapter<>(beautyDataFactory.getBeautyFilters(), new ListItemCallback<FaceBeautyFilterBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, FaceBeautyFilterBean item, int position) {
                bindItem(holder, item.getDesRes(), item.getImageRes(), beautyDataFactory.getCurrentFilterIndex() == position);
            }

            @Override
            public void onItemClickListener(View view, FaceBeautyFilterBean item, int position) {
                // Clicking the filter that is already selected does nothing, so its intensity is
                // neither re-saved nor re-shown.
                if (beautyDataFactory.getCurrentFilterIndex() == position) {
                    return;
                }
                // The old index must be read before setCurrentFilterIndex overwrites it.
                updateSelection(filterAdapter, beautyDataFactory.getCurrentFilterIndex(), position);
                beautyDataFactory.setCurrentFilterIndex(position);
                beautyDataFactory.onFilterSelected(item.getKey(), item.getIntensity(), position);
                saveFilter(position, item.getIntensity());
                // Row 0 is the origin filter, which has no strength to adjust, so the bar is
                // hidden by passing -1.
                showSeekBar(position == 0 ? -1 : item.getIntensity(), 0);
            }
        }, R.layout.list_item_control_title_image_square);
        // The custom entry is row 0 and factory preset i is row i+1; makeupPosition and
        // onMakeupClick convert between the two.
        ArrayList<LightMakeupBean> makeups = new ArrayList<>();
        makeups.add(LightMakeupBean.createCustomBean());
        makeups.addAll(lightMakeUpFactory.getLightMakeUpBeans());
        makeupAdapter = new BaseListAdapter<>(makeups, new ListItemCallback<LightMakeupBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, LightMakeupBean item, int position) {
                bindItem(holder, item.getNameRes(), item.getIconRes(), makeupPosition() == position);
            }

            @Override
            public void onItemClickListener(View view, LightMakeupBean item, int position) {
                onMakeupClick(item, position);
            }
        }, R.layout.list_item_control_title_image_square);

        lightMakeupControlView.bindDataFactory(dataFactory);
        // Undoes what the custom branch of onMakeupClick hid.
        lightMakeupControlView.setOnBackOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lightMakeupControlView.setVisibility(View.GONE);
                body.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar back to 0..1 by removing its minimum: on a centred bar
                    // (-50..50) value 10 gives (10+50)/100 = 0.6, and on a plain bar value 40
                    // gives 0.4. Only changes reported as from the user are forwarded, so progress
                    // set by showSeekBar is not written back.
                    onIntensity((value - bar.getMin()) / 100.0);
                }
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar bar) {
                // Filters are saved only when the finger lifts, from the bar's final progress.
                // Skin and shape are saved by the factory on every change, and this listener saves
                // nothing for light makeup.
                if (radioGroup.getCheckedCheckBoxId() == R.id.beauty_radio_filter) {
                    saveFilter(beautyDataFactory.getCurrentFilterIndex(), (bar.getProgress() - bar.getMin()) / 100.0);
                }
            }
        });
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetConfirm(getContext().getString(R.string.dialog_reset_avatar_model), new Runnable() {
                    @Override
                    public void run() {
                        // After resetting, the checked tab is redrawn so the bar shows the
                        // restored value of the selected parameter.
                        beautyDataFactory.setDeaultValue();
                        showTab(radioGroup.getCheckedCheckBoxId());
                    }
                });
            }
        });
        radioGroup.setOnCheckedChangeListener(new CheckGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckGroup checkGroup, int checkedId) {
                showTab(checkedId);
            }
        });
        radioGroup.check(R.id.beauty_radio_skin_beauty);
        showTab(R.id.beauty_radio_skin_beauty);
    }

    /**
     * Builds the skin or shape adapter; the flag picks which selection index and which adapter the
     * row callbacks read and update.
     */
    private BaseListAdapter<FaceBeautyBean> paramAdapter(ArrayList<FaceBeautyBean> params, final boolean skin) {
        return new BaseListAdapter<>(params, new ListItemCallback<FaceBeautyBean>() {
            @Override
            public void convert(int viewType, BaseViewHolder holder, FaceBeautyBean item, int position) {
                bindItem(holder, item.getDesRes(), item.getIconRes(), (skin ? skinIndex : shapeIndex) == position);
            }

            @Override
            public void onItemClickListener(View view, FaceBeautyBean item, int position) {
                if (skin) {
                    // The previous index is handed over before it is replaced.
                    updateSelection(skinAdapter, skinIndex, position);
                    skinIndex = position;
                } else {
                    updateSelection(shapeAdapter, shapeIndex, position);
                    shapeIndex = position;
                }
                // Moves the bar to the new parameter's value and range.
                showParam(item);
            }
        }, R.layout.list_item_control_title_image_square);
    }

    private void bindItem(BaseViewHolder holder, int desRes, int iconRes, boolean selected) {
        holder.setText(R.id.tv_control, desRes);
        holder.setImageResource(R.id.iv_control, iconRes);
        // Selection is shown through the row view's selected state.
        holder.itemView.setSelected(selected);
    }

    /**
     * Position of the current makeup in the list: custom first, then the presets.
     */
    private int makeupPosition() {
        int index = lightMakeUpFactory.getCurrentLightMakeupIndex();
        // Factory index -2 means custom and maps to row 0; any other index shifts by one, so
        // preset 2 is row 3.
        return index == -2 ? 0 : index + 1;
    }

    private void onMakeupClick(LightMakeupBean item, int position) {
        if (position == 0) {
            // Custom makeup is locked as the custom panel locks its parts.
            if (isCustomDebug() && !isSvip()) {
                return;
            }
            // The factory's makeup is switched to custom only when another preset was active, so
            // reopening custom does not call setLightMakeup again.
            if (lightMakeUpFactory.getCurrentLightMakeupIndex() != -2) {
                lightMakeUpFactory.setCurrentLightMakeupIndex(-2);
                lightMakeUpFactory.setLightMakeup();
            }
            makeupAdapter.notifyDataSetChanged();
            body.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            lightMakeupControlView.setVisibility(View.VISIBLE);
            lightMakeupControlView.loadLightMakeUpData();
            return;
        }
        // An SVIP-only preset is ignored for other users, and the current selection stays as it
        // was.
        if (item.isSvip() && !isSvip()) {
            return;
        }
        // Converts the row back to a factory index: row 3 becomes preset 2.
        lightMakeUpFactory.setCurrentLightMakeupIndex(position - 1);
        lightMakeUpFactory.onLightMakeupSelected(item);
        makeupAdapter.notifyDataSetChanged();
        // A preset whose key is empty gets no bar.
        showSeekBar(item.getKey().isEmpty() ? -1 : item.getIntensity(), 0);
    }

    private void onIntensity(double intensity) {
        // The checked tab decides the target; on the style tab, or with no tab checked, drags
        // change nothing.
        int tab = radioGroup.getCheckedCheckBoxId();
        if (tab == R.id.beauty_radio_skin_beauty) {
            beautyDataFactory.updateParamIntensity(skinAdapter.getData(skinIndex).getKey(), intensity);
        } else if (tab == R.id.beauty_radio_face_shape) {
            beautyDataFactory.updateParamIntensity(shapeAdapter.getData(shapeIndex).getKey(), intensity);
        } else if (tab == R.id.beauty_radio_filter) {
            // The list entry is updated too, so a later tab switch or saveFilter sees the new
            // strength.
            beautyDataFactory.getBeautyFilters().get(beautyDataFactory.getCurrentFilterIndex()).setIntensity(intensity);
            beautyDataFactory.updateFilterIntensity(intensity);
        } else if (tab == R.id.beauty_radio_light_makeup) {
            lightMakeUpFactory.onLightMakeupIntensityChanged(intensity);
        }
    }

    /**
     * Saves the whole filter list with the chosen index and strength, which is the data
     * bindCurrentRenderer later reads back.
     */
    private void saveFilter(int index, double intensity) {
        VideoEffectBeautyCfg.getInstance().saveFilterBeautyInfo(
                FilterBeautyInfo.createFilterBeautyInfo(beautyDataFactory.getBeautyFilters(), index, intensity));
    }

    private void showTab(int checkedId) {
        // View.NO_ID means no tab is checked, which hides the row and bar area; reset is offered
        // only on the skin and shape tabs.
        body.setVisibility(checkedId == View.NO_ID ? View.GONE : View.VISIBLE);
        resetView.setVisibility(checkedId == R.id.beauty_radio_skin_beauty || checkedId == R.id.beauty_radio_face_shape ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.beauty_radio_skin_beauty) {
            recyclerView.setAdapter(skinAdapter);
            showParam(skinAdapter.getData(skinIndex));
        } else if (checkedId == R.id.beauty_radio_face_shape) {
            recyclerView.setAdapter(shapeAdapter);
            showParam(shapeAdapter.getData(shapeIndex));
        } else if (checkedId == R.id.beauty_radio_style) {
            recyclerView.setAdapter(styleAdapter);
            showSeekBar(-1, 0);
        } else if (checkedId == R.id.beauty_radio_filter) {
            recyclerView.setAdapter(filterAdapter);
            int index = beautyDataFactory.getCurrentFilterIndex();
            // Origin (row 0) hides the bar; any other filter shows its stored strength.
            showSeekBar(index == 0 ? -1 : beautyDataFactory.getBeautyFilters().get(index).getIntensity(), 0);
        } else if (checkedId == R.id.beauty_radio_light_makeup) {
            recyclerView.setAdapter(makeupAdapter);
            int index = lightMakeUpFactory.getCurrentLightMakeupIndex();
            // A negative makeup index, including custom's -2, hides the bar; otherwise it indexes
            // the preset list directly, without the one-row shift of makeupAdapter.
            showSeekBar(index < 0 ? -1 : lightMakeUpFactory.getLightMakeUpBeans().get(index).getIntensity(), 0);
        }
    }

    private void showParam(FaceBeautyBean item) {
        ModelAttributeData range = beautyDataFactory.getModelAttributeRange().get(item.getKey());
        // A key without a range entry gets stand 0 and so the plain 0..100 bar.
        showSeekBar(beautyDataFactory.getParamIntensity(item.getKey()), range == null ? 0 : range.getStand());
    }

    /**
     * A negative value hides the bar. A parameter neutral at 0.5 gets a -50..50 bar.
     */
    private void showSeekBar(double value, double stand) {
        // INVISIBLE keeps the bar's space, so the layout does not shift.
        if (value < 0) {
            seekBar.setVisibility(View.INVISIBLE);
            return;
        }
        seekBar.setVisibility(View.VISIBLE);
        // An exact comparison works because stands come from the literals 0 and 0.5 in
        // FaceBeautySource.buildModelAttributeRange.
        if (stand == 0.5) {
            seekBar.setMin(-50);
            seekBar.setMax(50);
        } else {
            seekBar.setMin(0);
            seekBar.setMax(100);
        }
        // Progress is value*100 shifted by the minimum, which is the inverse of onProgressChanged:
        // 0.6 on a centred bar gives 60-50 = 10, and 0.3 on a plain bar gives 30.
        seekBar.setProgress((int) Math.round(value * 100) + seekBar.getMin());
    }

    private boolean isCustomDebug() {
        // False when there is no router; otherwise the user's SVIP config decides for the custom
        // entry.
        return userRouter != null && userRouter.getUserSVIPConfig().isBeautyDebug("自定义");
    }

    /**
     * For a user without SVIP this also opens the SVIP offer.
     */
    private boolean isSvip() {
        if (userRouter == null) return false;
        if (userRouter.isSvip()) return true;
        userRouter.invoke(getContext());
        return false;
    }
}
