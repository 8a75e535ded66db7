/*
 * Adds the app package's generated mapper to the merged mapper once, at construction, so layout
 * lookups reach it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, as the data-binding compiler generates it: it merges the
 * app's mapper (and, through it, those of the libraries it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pellatro.DataBinderMapperImpl());
  }
}
