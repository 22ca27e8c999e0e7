// Stand-in for the engine's reflection helpers: a static int field of a real class.
package mirror;

import java.lang.reflect.Field;

public class RefStaticInt {

    private final Field field;

    public RefStaticInt(Class<?> realClass, Field mirrorField) throws NoSuchFieldException {
        field = RefClass.field(realClass, mirrorField);
    }

    public int get() {
        try {
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
