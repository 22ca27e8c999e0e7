/*
 * Maps a given task description to the one to use in its place.
 */
package app.device;

import android.app.ActivityManager;

public interface TaskDescriptionProvider {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription originalDescription);
}
