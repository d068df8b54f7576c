/*
 * Wraps exactly one GPUImage filter, chosen by index, in a filter group. Indexes 1 to 12 map to
 * fixed adjustments with set strengths. Index 0 and every other value fall to the default case,
 * whose plain GPUImageFilter passes the image through unchanged.
 */
package filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Filter number index (0-12) of the photo editor's filter list; 0 leaves the photo as it is. */
public final class FilterItem extends GPUImageFilterGroup {
    public FilterItem(Context context, int index) {
        // singletonList cannot be changed, so the filter is copied into a resizable ArrayList
        // before the group receives it.
        super(new ArrayList<>(Collections.singletonList(create(index))));
    }

    private static GPUImageFilter create(int index) {
        switch (index) {
            case 1: return new GPUImageGrayscaleFilter();
            case 2: return new GPUImageSepiaToneFilter();
            // Each strength is measured against the filter's neutral setting: contrast 1.6 and
            // saturation 1.8 against 1.0, brightness 0.2 against 0.0, and hue turned by 90
            // degrees.
            case 3: return new GPUImageContrastFilter(1.6f);
            case 4: return new GPUImageBrightnessFilter(0.2f);
            case 5: return new GPUImageSaturationFilter(1.8f);
            case 6: return new GPUImageHueFilter(90f);
            case 7: return new GPUImageVignetteFilter();
            case 8: return new GPUImageColorInvertFilter();
            case 9: return new GPUImagePosterizeFilter(6);
            case 10: return new GPUImageSharpenFilter(1.5f);
            // Gamma is 1.6 against a neutral 1.0, and white balance is set to temperature 3500
            // with tint 0.
            case 11: return new GPUImageGammaFilter(1.6f);
            case 12: return new GPUImageWhiteBalanceFilter(3500f, 0f);
            // Index 0, negative indexes and anything above 12 all get this pass-through filter.
            default: return new GPUImageFilter();
        }
    }
}
