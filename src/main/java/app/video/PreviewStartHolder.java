package app.video;

import holder.ActivityHolder;

/** The engine and the editor whose preview starts (TaskRunnable kind 6 on the render thread). */
public final class PreviewStartHolder {
    public final ExportManager exportManager;
    public final ActivityHolder activityHolder;

    public PreviewStartHolder(ExportManager exportManager, ActivityHolder activityHolder) {
        this.exportManager = exportManager;
        this.activityHolder = activityHolder;
    }
}
