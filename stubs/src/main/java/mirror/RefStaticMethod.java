// Stand-in for the engine's reflection helpers: a static method of a real class, found by name (and @MethodParams).
package mirror;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RefStaticMethod<T> {

    private final Method method;

    public RefStaticMethod(Class<?> realClass, Field mirrorField) throws NoSuchMethodException {
        MethodParams params = mirrorField.getAnnotation(MethodParams.class);
        Method found = null;
        if (params != null) {
            found = realClass.getDeclaredMethod(mirrorField.getName(), params.value());
        } else {
            for (Method m : realClass.getDeclaredMethods()) {
                if (m.getName().equals(mirrorField.getName())) {
                    found = m;
                    break;
                }
            }
            if (found == null) {
                throw new NoSuchMethodException(mirrorField.getName());
            }
        }
        found.setAccessible(true);
        method = found;
    }

    @SuppressWarnings("unchecked")
    public T call(Object... args) {
        try {
            return (T) method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
