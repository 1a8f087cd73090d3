/*
 * Builds the library's merged mapper with a single delegate, the app's AppDataBinderMapper, added
 * at construction.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer creates this class; it registers the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cyrevan.lapomme.AppDataBinderMapper());
    }
}
