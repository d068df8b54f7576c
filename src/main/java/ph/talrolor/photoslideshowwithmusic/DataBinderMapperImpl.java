/*
 * Maps the slide maker layout resource to the internal key 1 in a one-entry sparse lookup, and
 * reports the base adapters data binding mapper as its only dependency so that mapper is consulted
 * too.
 */
package ph.talrolor.photoslideshowwithmusic;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSLIDEMAKER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ph.talrolor.photoslideshowwithmusic.R.layout.activity_slide_maker, LAYOUT_ACTIVITYSLIDEMAKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
