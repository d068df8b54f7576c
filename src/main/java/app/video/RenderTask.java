package app.video;

/**
 * Work of the engine on the render thread: 2 (a photo was added) and 3 (the timeline changed) redraw
 * the preview, 4 renders the export.
 */
public final class RenderTask implements Runnable {
    public final ExportManager manager;
    public final int kind;

    public RenderTask(ExportManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            manager.exportJob.render(((RenderThread) Thread.currentThread()).renderer, manager);
        } else if (manager.preview instanceof PreviewOutput) {
            ((PreviewOutput) manager.preview).draw();
        }
    }
}
