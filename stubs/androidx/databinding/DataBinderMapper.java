package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Stand-in for data binding runtime's DataBinderMapper (not served): a mapper and the mappers it depends on. */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
