package app.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator: services are registered and looked up by the simple name of their interface.
 */
public class ServiceRouter {
    private static final Map<String, Object> routers = new HashMap<>();

    public static synchronized void register(String name, Object service) {
        routers.put(name, service);
    }

    /**
     * Returns null when nothing is registered under name.
     */
    public static synchronized Object getRouter(String name) {
        return routers.get(name);
    }
}
