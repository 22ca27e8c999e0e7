// Stand-in for the engine's reflection helpers: a constructor of a real class (@MethodParams, else no arguments).
package mirror;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class RefConstructor<T> {

    private final Constructor<?> ctor;

    public RefConstructor(Class<?> realClass, Field mirrorField) throws NoSuchMethodException {
        MethodParams params = mirrorField.getAnnotation(MethodParams.class);
        ctor = realClass.getDeclaredConstructor(params == null ? new Class<?>[0] : params.value());
        ctor.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) ctor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
