// Stand-in for the engine's reflection helpers: a static object field of a real class.
package mirror;

import java.lang.reflect.Field;

public class RefStaticObject<T> {

    private final Field field;

    public RefStaticObject(Class<?> realClass, Field mirrorField) throws NoSuchFieldException {
        field = RefClass.field(realClass, mirrorField);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
