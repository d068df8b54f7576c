package ph.talrolor.photoslideshowwithmusic.imgmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The editor's preview surface; the slideshow engine draws into it. */
public class IEPreviewView extends TextureView {
    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
