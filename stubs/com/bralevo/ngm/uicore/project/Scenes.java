// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.Widget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance of each scene. Its view is built from the layout that @JMM names on the view
 * interface (or an interface it extends), and every @JMM accessor is bound to lookup, or to
 * lookupAll for "@name", through a dynamic proxy. An unregistered scene takes its view type from
 * its generic superclass.
 */
public final class Scenes {

    private static final Map<Class<?>, Class<? extends View>> views = new HashMap<>();
    private static final Map<Class<?>, Scene<?>> instances = new LinkedHashMap<>();

    private Scenes() {
    }

    public static void register(Class<? extends Scene> scene, Class<? extends View> view) {
        views.put(scene, view);
    }

    @SuppressWarnings("unchecked")
    public static <S extends Scene<?>> S getInstance(Class<S> type) {
        Scene scene = instances.get(type);
        if (scene == null) {
            try {
                scene = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create scene " + type.getName(), e);
            }
            Class<? extends View> viewType = views.containsKey(type) ? views.get(type) : viewTypeOf(type);
            scene.setView(bind(viewType, Widgets.createAndSetupWidget(layoutOf(viewType))));
            instances.put(type, scene);
            scene.init();
        }
        return (S) scene;
    }

    /**
     * Destroys the scene's instance, so the next getInstance makes a new one.
     */
    public static void drop(Class<?> type) {
        Scene<?> scene = instances.remove(type);
        if (scene != null) {
            scene.destroy();
        }
    }

    public static void clear() {
        for (Class<?> type : new ArrayList<>(instances.keySet())) {
            drop(type);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends View> viewTypeOf(Class<?> sceneType) {
        for (Class<?> type = sceneType; type != null; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && View.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<? extends View>) argument;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No view type for scene " + sceneType.getName());
    }

    private static String layoutOf(Class<?> viewType) {
        JMM layout = viewType.getAnnotation(JMM.class);
        if (layout != null) {
            return layout.value();
        }
        for (Class<?> parent : viewType.getInterfaces()) {
            if (View.class.isAssignableFrom(parent)) {
                return layoutOf(parent);
            }
        }
        throw new IllegalArgumentException("No layout named for view " + viewType.getName());
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V bind(Class<V> viewType, final Widget root) {
        return (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                JMM element = method.getAnnotation(JMM.class);
                if (element != null) {
                    String id = element.value();
                    if (id.startsWith("@")) {
                        return root.lookupAll(id);
                    }
                    return id.equals(root.getId()) ? root : root.lookup(id);
                }
                switch (method.getName()) {
                    case "root":
                        return root;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "View" + root;
                }
            }
        });
    }
}
