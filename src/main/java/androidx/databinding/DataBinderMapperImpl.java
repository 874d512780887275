// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It merges the app's mapper
 * (com.briromex.stsmdm.DataBinderMapperImpl), which in turn brings in the mappers its
 * collectDependencies() names (androidx.databinding.library.baseAdapters.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.briromex.stsmdm.DataBinderMapperImpl());
  }
}
