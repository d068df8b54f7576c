package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** Stand-in for data binding adapters' generated mapper (not served): maps no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
