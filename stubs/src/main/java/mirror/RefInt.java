// Stand-in for the engine's reflection helpers: an int instance field of a real class.
package mirror;

import java.lang.reflect.Field;

public class RefInt {

    private final Field field;

    public RefInt(Class<?> realClass, Field mirrorField) throws NoSuchFieldException {
        field = RefClass.field(realClass, mirrorField);
    }

    public int get(Object target) {
        try {
            return field.getInt(target);
        } catch (Exception e) {
            return 0;
        }
    }

    public void set(Object target, int value) {
        try {
            field.setInt(target, value);
        } catch (Exception e) {
            // left unchanged
        }
    }
}
