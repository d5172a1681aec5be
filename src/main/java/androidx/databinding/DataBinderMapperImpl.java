package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it joins the app's layouts to their bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // By name: com.synotia.service.DataBinderMapperImpl is out of the build until all the
        // bindings it names compile (see README); until then layouts are bound directly.
        addMapper("com.synotia.service.DataBinderMapperImpl");
    }
}
