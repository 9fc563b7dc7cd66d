// Stand-in for Flutter's PlatformViewRegistry (io.flutter.*): factories kept by view type; the
// Dart side of the stand-in host creates a view by its type with creation params.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private int nextViewId;

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public boolean hasViewFactory(String viewTypeId) {
        return factories.containsKey(viewTypeId);
    }

    /** Dart side: creates a platform view; throws when no factory has that type. */
    public PlatformView createView(Context context, String viewTypeId, Object creationParams) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalArgumentException("no factory for view type " + viewTypeId);
        }
        return factory.create(context, nextViewId++, creationParams);
    }
}
