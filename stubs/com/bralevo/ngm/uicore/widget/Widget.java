// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.AnimationClock;
import com.bralevo.ngm.uicore.common.HitMask;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.SwipeEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the widget tree. Position and size come from the layout (x, y, w, h); scene
 * coordinates add up the parents' positions. No drawing and no layout math are done.
 */
public class Widget {

    private String id;
    private Widget parent;
    private final List<Widget> children = new ArrayList<>();
    private final BooleanProperty visible = new BooleanProperty(true);
    private final Point2DProperty size = new Point2DProperty();
    private float x, y;
    private boolean managed = true;
    private boolean interactive = true;
    private boolean propagative = true;
    private float opacity = 1f;
    private float aspectRatio;
    private IPoint2D minSize;
    private Rectangle clip;
    private HitMask hitMask;
    private final Transform transform = new Transform();
    private final Renderer renderer = new Renderer();

    private final Map<Class<?>, List<Handler>> handlers = new LinkedHashMap<>();
    private HandlerRegistration onClick, onSwipe;
    private Handler<Void> holdHandler;
    private int holdDelay;
    private long pressedAt = -1;
    private boolean initDone;

    /**
     * Reads the layout fields; children are already added when this runs.
     */
    public void setup(JMObject<JMNode> cfg) {
        id = cfg.getString("id", id);
        relocate(cfg.getFloat("x", x), cfg.getFloat("y", y));
        resize(cfg.getFloat("w", width()), cfg.getFloat("h", height()));
        aspectRatio = cfg.getFloat("aspect_ratio", aspectRatio);
        setVisible(cfg.getBoolean("visible", isVisible()));
        setInteractive(cfg.getBoolean("interactive", interactive));
    }

    protected void init() {
    }

    /**
     * Runs init once on every widget of the tree, children first.
     */
    public void initTree() {
        for (Widget child : new ArrayList<>(children)) {
            child.initTree();
        }
        if (!initDone) {
            initDone = true;
            init();
        }
    }

    public void destroy() {
        for (Widget child : new ArrayList<>(children)) {
            child.destroy();
        }
        handlers.clear();
        holdHandler = null;
    }

    // Tree

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Widget getParent() {
        return parent;
    }

    public List<Widget> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void addChildren(Widget... widgets) {
        addChildren(Arrays.asList(widgets));
    }

    public void addChildren(Collection<? extends Widget> widgets) {
        for (Widget widget : new ArrayList<Widget>(widgets)) {
            widget.removeFromParent();
            widget.parent = this;
            children.add(widget);
        }
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /**
     * The first descendant with that id, depth first.
     */
    @SuppressWarnings("unchecked")
    public <T> T lookup(String id) {
        for (Widget child : children) {
            if (id.equals(child.id)) {
                return (T) child;
            }
            Object found = child.lookup(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /**
     * "@name" gives the children of the element name (this one, if it is named so).
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> lookupAll(String query) {
        String name = query.startsWith("@") ? query.substring(1) : query;
        Widget element = name.equals(id) ? this : (Widget) lookup(name);
        return element == null ? new ArrayList<T>() : new ArrayList<>((List<T>) element.children);
    }

    // State

    public BooleanProperty visibleProperty() {
        return visible;
    }

    public boolean isVisible() {
        return visible.getValue();
    }

    public void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }

    /**
     * Visible along with all its parents.
     */
    public boolean isShowing() {
        return isVisible() && (parent == null || parent.isShowing());
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractiveAndVisible() {
        return interactive && isShowing();
    }

    public void setPropagative(boolean propagative) {
        this.propagative = propagative;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setHitMask(HitMask hitMask) {
        this.hitMask = hitMask;
    }

    public void setClip(Rectangle clip) {
        this.clip = clip;
    }

    public Transform transform() {
        return transform;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void paint(G2D g2d) {
    }

    public void layout() {
    }

    public void requestLayout() {
    }

    // Geometry

    public Point2DProperty sizeProperty() {
        return size;
    }

    public float width() {
        return size.getValue().x();
    }

    public float height() {
        return size.getValue().y();
    }

    public void resize(float width, float height) {
        size.set(width, height);
    }

    public void setMinSize(IPoint2D minSize) {
        this.minSize = minSize;
    }

    public void relocate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(IPoint2D position) {
        relocate(position.x(), position.y());
    }

    public IPoint2D localToScene(IPoint2D point) {
        return localToScene(point.x(), point.y());
    }

    public IPoint2D localToScene(float localX, float localY) {
        return parent == null
                ? new Point2D(x + localX, y + localY)
                : parent.localToScene(x + localX, y + localY);
    }

    public IPoint2D sceneToLocal(IPoint2D point) {
        IPoint2D origin = localToScene(0, 0);
        return new Point2D(point.x() - origin.x(), point.y() - origin.y());
    }

    /**
     * Whether the event's scene point falls within this widget's scene bounds.
     */
    public boolean hitTest(InteractionEvent event) {
        IPoint2D local = sceneToLocal(event.point());
        return local.x() >= 0 && local.y() >= 0 && local.x() <= width() && local.y() <= height();
    }

    // Events

    public <E> HandlerRegistration addEventHandler(final Class<E> type, final Handler<? super E> handler) {
        if (!handlers.containsKey(type)) {
            handlers.put(type, new ArrayList<Handler>());
        }
        handlers.get(type).add(handler);
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                List<Handler> list = handlers.get(type);
                if (list != null) {
                    list.remove(handler);
                }
            }
        };
    }

    /**
     * Calls this widget's handlers for the event; events do not bubble to the parent.
     */
    @SuppressWarnings("unchecked")
    public void fireEvent(Event event) {
        for (Map.Entry<Class<?>, List<Handler>> entry : new ArrayList<>(handlers.entrySet())) {
            if (entry.getKey().isInstance(event)) {
                for (Handler handler : new ArrayList<>(entry.getValue())) {
                    handler.handle(event);
                }
            }
        }
    }

    public HandlerRegistration setOnClick(Handler<ClickEvent> handler) {
        if (onClick != null) {
            onClick.removeHandler();
        }
        onClick = handler == null ? null : addEventHandler(ClickEvent.class, handler);
        return onClick;
    }

    public HandlerRegistration setOnSwipe(Handler<SwipeEvent> handler) {
        if (onSwipe != null) {
            onSwipe.removeHandler();
        }
        onSwipe = handler == null ? null : addEventHandler(SwipeEvent.class, handler);
        return onSwipe;
    }

    /**
     * A press held for at least delay milliseconds calls the handler instead of a click.
     */
    public void setHoldHandler(Handler<Void> handler, int delay) {
        this.holdHandler = handler;
        this.holdDelay = delay;
    }

    public int getHoldDelay() {
        return holdDelay;
    }

    // Pointer input, as the engine delivers it (scene coordinates)

    public boolean pointerDown(IPoint2D point) {
        if (!listenInteractions()) {
            return false;
        }
        pressedAt = AnimationClock.now();
        onInteractionStart(new InteractionEvent(this, 0, point.x(), point.y()));
        return true;
    }

    public void pointerMove(IPoint2D point) {
        if (pressedAt >= 0) {
            onInteractionMove(new InteractionEvent(this, 0, point.x(), point.y()));
        }
    }

    public void pointerUp(IPoint2D point) {
        if (pressedAt >= 0) {
            long held = AnimationClock.now() - pressedAt;
            pressedAt = -1;
            if (holdHandler != null && held >= holdDelay) {
                holdHandler.handle(null);
            } else {
                onInteractionEnd(new InteractionEvent(this, 0, point.x(), point.y()));
            }
        }
    }

    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }

    public void onInteractionStart(InteractionEvent event) {
    }

    public void onInteractionMove(InteractionEvent event) {
    }

    public void onInteractionEnd(InteractionEvent event) {
        click();
    }

    public void onInteractionCancel() {
    }

    protected void click() {
        fireEvent(new ClickEvent(this));
    }

    protected String toStringParams() {
        return "id=" + id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + toStringParams() + "}";
    }
}
