// Stand-in for the app-level DataBinderMapperImpl that the data-binding build tool generates.
package androidx.databinding;

/** The app's mapper: the app module's own mapper, found by name, and through it every module's. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.samsung.wearable.bandplugin.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // a build without the app module's bindings binds no layout
        }
    }
}
