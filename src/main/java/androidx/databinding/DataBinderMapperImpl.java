package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name. It joins the app's mapper
 * (me.draviza.latergramme.DataBinderMapperImpl), which brings in the mappers of the modules it
 * depends on. The app's mapper is named by package, so MergedDataBinderMapper loads it on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("me.draviza.latergramme");
  }
}
