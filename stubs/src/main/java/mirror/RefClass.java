// Stand-in for the engine's reflection helpers: binds a mirror class's static Ref* fields to a real class.
package mirror;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class RefClass {

    private RefClass() {
    }

    /** Loads the named class and binds the mirror to it; null (fields left null) when it is absent. */
    public static Class<?> load(Class<?> mirrorClass, String realClassName) {
        try {
            return load(mirrorClass, Class.forName(realClassName));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Sets each static field of the mirror whose type is a Ref* helper to one bound to the member
     * of the same name in the real class. A member the real class lacks leaves its field null.
     */
    public static Class<?> load(Class<?> mirrorClass, Class<?> realClass) {
        for (Field field : mirrorClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) || type == RefClass.class
                    || !type.getName().startsWith("mirror.Ref")) {
                continue;
            }
            try {
                Object ref = type.getConstructor(Class.class, Field.class).newInstance(realClass, field);
                field.setAccessible(true);
                field.set(null, ref);
            } catch (Exception e) {
                // the real class has no such member on this system
            }
        }
        return realClass;
    }

    /** The real class's own field of the mirror field's name, made accessible. */
    static Field field(Class<?> realClass, Field mirrorField) throws NoSuchFieldException {
        Field field = realClass.getDeclaredField(mirrorField.getName());
        field.setAccessible(true);
        return field;
    }
}
