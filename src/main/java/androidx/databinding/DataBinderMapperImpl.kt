package androidx.databinding

/**
 * What the data-binding compiler generates for the app: DataBindingUtil instantiates this class by
 * name and it hands on the app's own mapper, com.obdavik.DataBinderMapperImpl.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        // Without this mapper, DataBindingUtil finds no binding for any of the app's layouts.
        addMapper(com.obdavik.DataBinderMapperImpl())
    }
}
