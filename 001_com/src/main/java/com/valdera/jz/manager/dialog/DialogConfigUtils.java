/*
 * Wraps either a Dialog or an activity launch in a prioritised Config and adds it to the
 * DialogManager queue. For an activity, the queue moves on when ConfigActivity reports the entry
 * closed in onDestroy.
 */
package com.valdera.jz.manager.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogConfigUtils {

    public static void addDialog(Dialog dialog, int priority) {
        // show and dismiss forward straight to the Dialog; init has its closing show the next entry.
        Config<Dialog> dialogConfig = new Config.Builder<Dialog>()
            .as(new BaseDialogView<Dialog>(dialog) {
                @Override
                public void init(Config<Dialog> config) {
                    // Any dismissal, whether by the user or through dismiss, calls showNext.
                    // Setting the listener replaces any dismiss listener the dialog already had.
                    config.getBaseType().getType().setOnDismissListener(d -> DialogManager.getInstance().showNext());
                }

                @Override
                public void show(Config<Dialog> config) {
                    config.getBaseType().getType().show();
                }

                @Override
                public void dismiss(Config<Dialog> config) {
                    config.getBaseType().getType().dismiss();
                }
            })
            .priority(priority)
            .build();
        DialogManager.getInstance().add(dialogConfig);
    }

    public static void addActivity(Context context, Class cls, int priority) {
        ActivityConfig activityConfig = new ActivityConfig(context, cls);
        Config<ActivityConfig> activityConfigConfig = new Config.Builder<ActivityConfig>()
            .as(new BaseDialogView<ActivityConfig>(activityConfig) {
                // There is nothing to set up here; closing is reported by the launched
                // ConfigActivity itself.
                @Override
                public void init(Config<ActivityConfig> config) {

                }

                @Override
                public void show(Config<ActivityConfig> config) {
                    // The config's uuid goes into the intent so the launched ConfigActivity can
                    // find this entry and register itself for dismiss.
                    config.getBaseType().getType().show(config.getUuid());
                }

                @Override
                public void dismiss(Config<ActivityConfig> config) {
                    // This finishes only an activity that has registered; before that, it does
                    // nothing.
                    config.getBaseType().getType().dismiss();
                }
            })
            .priority(priority)
            .build();
        DialogManager.getInstance().add(activityConfigConfig);
    }

}
