// Stand-in for the engine's reflection helpers: an object instance field of a real class.
package mirror;

import java.lang.reflect.Field;

public class RefObject<T> {

    private final Field field;

    public RefObject(Class<?> realClass, Field mirrorField) throws NoSuchFieldException {
        field = RefClass.field(realClass, mirrorField);
    }

    @SuppressWarnings("unchecked")
    public T get(Object target) {
        try {
            return (T) field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(Object target, Object value) {
        try {
            field.set(target, value);
        } catch (Exception e) {
            // left unchanged
        }
    }
}
