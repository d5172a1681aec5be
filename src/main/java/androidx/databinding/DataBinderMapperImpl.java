package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it joins the app's layouts to their bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.synotia.service.DataBinderMapperImpl());
    }
}
