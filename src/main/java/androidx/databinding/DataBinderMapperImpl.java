package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads; it merges the mappers of every module with
 * layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selroren.main.DataBinderMapperImpl());
    addMapper(new com.renrobex.base.DataBinderMapperImpl());
    addMapper(new com.renrobex.home.DataBinderMapperImpl());
    addMapper(new com.renrobex.mine.DataBinderMapperImpl());
    addMapper(new com.renrobex.stat.DataBinderMapperImpl());
    addMapper(new com.renrobex.message.DataBinderMapperImpl());
    addMapper(new com.pelvaren.custom.DataBinderMapperImpl());
  }
}
