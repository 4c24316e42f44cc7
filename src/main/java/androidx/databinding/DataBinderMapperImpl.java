package androidx.databinding;

/**
 * The app's binder mapper, which the data binding compiler would generate: DataBindingUtil builds
 * it, and it merges the app module's mapper with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvodex.nfa.DataBinderMapperImpl());
    }
}
