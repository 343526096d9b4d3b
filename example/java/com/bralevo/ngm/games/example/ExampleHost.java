/*
 * Drives the example game from a console and prints a text view of the stage after every step.
 * main builds an offline GameClient and calls start, which registers two platform event printers,
 * starts the core, settles the clock and prints the first screen. It then feeds each input line to
 * command. command turns a line into synthetic pointer input, platform events, debug presses or
 * autotest requests, then runs the clock and reprints. Elements are found by walking the visible
 * widget trees from the topmost overlay down to the scene. core, the watched scene and the handler
 * registrations are the state shared across commands.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.jmnode.JMJson;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.InsufficientBalanceEvent;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.platform.events.CloseSceneEvent;
import com.bralevo.ngm.games.common.core.platform.events.GoldenChipsInfoEvent;
import com.bralevo.ngm.games.common.core.platform.events.ShowSettingsEvent;
import com.bralevo.ngm.games.common.core.ui.debug.GameDebug;
import com.bralevo.ngm.games.common.core.ui.widgets.ControlsPanel;
import com.bralevo.ngm.games.common.core.ui.widgets.SelectTable;
import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.ui.widget.Chip;
import com.bralevo.ngm.games.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.games.common.table.ui.widget.DebugCard;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipStub;
import com.bralevo.ngm.games.common.table.ui.widget.ImageCard;
import com.bralevo.ngm.uicore.animation.AnimationClock;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Console host of the example game: it plays the engine's part. It boots the game offline, reads
 * one command a line from standard input, runs the animation clock after each and prints the
 * screen. Elements are named by id ("a/b" is element b inside a); chips are named chip.VALUE and
 * gold.VALUE, the folded golden panel's chip gold.stub.
 */
public class ExampleHost {

    private static final long START_BALANCE = 100000;
    private static final String CURRENCY = "USD";

    private ExampleGameCore core;
    private Scene<?> watched;
    private final List<HandlerRegistration> registrations = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        // Only the first argument is checked, and anything else on the command line is ignored.
        boolean broken = args.length > 0 && "--broken".equals(args[0]);
        ExampleHost host = new ExampleHost();
        // The last constructor flag is the --broken switch; the balance and currency are the fixed
        // constants above.
        host.start(new GameClient(START_BALANCE, CURRENCY, true, broken));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at end of input, when readLine gives null, or as soon as command returns
        // false after a quit.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are dropped without being echoed, so command
            // scripts can carry their own comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Echoing the command first puts its effects, such as balance or win lines, directly
            // under the command that caused them.
            System.out.println("> " + line);
            if (!host.command(line)) {
                break;
            }
        }
    }

    /**
     * The two handlers are registered before core.start so that events fired during startup are
     * already printed, and they are kept in registrations so that quit can remove them again.
     */
    public void start(GameClient client) {
        registrations.add(Events.addHandler(UpdateBalanceEvent.class, new Handler<UpdateBalanceEvent>() {
            @Override
            public void handle(UpdateBalanceEvent event) {
                System.out.println("[balance] " + GameContext.formatAmount(GameContext.user().getBalance().getAmount()));
            }
        }));
        registrations.add(Events.addHandler(InsufficientBalanceEvent.class, new Handler<InsufficientBalanceEvent>() {
            @Override
            public void handle(InsufficientBalanceEvent event) {
                System.out.println("[platform] insufficient balance for a bet of " + GameContext.formatAmount(event.getTotalBet()));
            }
        }));
        core = new ExampleGameCore(client);
        core.start();
        // The clock is run once before printing so the first screen shows the state after startup
        // work queued on the clock.
        AnimationClock.run();
        printScreen();
        // This is called only after the clock run, because the main scene may not be on the stage
        // before then.
        watchWinPanel();
    }

    /**
     * The win panel slides in and out within one clock run, so its showing is told as it comes.
     */
    private void watchWinPanel() {
        // watched remembers the scene that already has a listener, so repeated calls after each
        // command add no second listener, while a different ExampleMainScene instance on the stage
        // gets its own.
        if (Stage.getScene() instanceof ExampleMainScene && Stage.getScene() != watched) {
            watched = Stage.getScene();
            final ExampleView view = ((ExampleMainScene) watched).view();
            view.winPanel().visibleProperty().addListener(new InvalidationListener<BooleanProperty>() {
                @Override
                public void invalidated(BooleanProperty visible) {
                    // Only the change to visible prints, and win_value is read at that moment;
                    // hiding the panel prints nothing.
                    if (visible.getValue()) {
                        System.out.println("[screen] win_panel shows " + ((Label) view.winPanel().lookup("win_value")).getText());
                    }
                }
            });
        }
    }

    /**
     * Runs one command; false once the game is shut down.
     */
    public boolean command(String line) {
        // The split is limited to three parts so that the third word keeps its spaces, for example
        // the whole JSON text in "autotest addCheat {"cheatString": "a b"}".
        String[] words = line.split("\\s+", 3);
        // Any RuntimeException, such as a missing word (array index), an unknown element or bad
        // JSON, is printed. Execution then still falls through to the clock run and screen print
        // below.
        try {
            switch (words[0]) {
                case "click":
                    click(find(words[1]));
                    break;
                case "hold":
                    hold(find(words[1]));
                    break;
                case "drag":
                    drag(find(words[1]), find(words[2]));
                    break;
                case "golden":
                    // "golden" with no argument sends an empty map.
                    GameContext.cp().sendGoldenChips(parseGoldenChips(words.length > 1 ? words[1] : ""));
                    break;
                case "event":
                    fireEvent(words[1]);
                    break;
                case "debug":
                    // The rest of the line is taken from the raw text, not from words, so a debug
                    // key containing spaces reaches press unchanged.
                    GameDebug.getInstance().getDebug().press(line.substring("debug".length()).trim());
                    break;
                case "autotest":
                    // The JSON defaults to an empty object; a text that parses to something other
                    // than an object fails the cast and is reported through the catch below.
                    System.out.println("[autotest] " + AutotestApi.request(words[1],
                            (JMObject<JMNode>) JMJson.parse(words.length > 2 ? words[2] : "{}")));
                    break;
                // quit shuts the core down and removes the handlers added in start, then returns
                // false before the clock run and print, which ends the input loop in main.
                case "quit":
                    core.shutdown();
                    for (HandlerRegistration registration : registrations) {
                        registration.removeHandler();
                    }
                    System.out.println("game shut down");
                    return false;
                // An unknown command returns at once, so the clock is not run and the screen is
                // not reprinted.
                default:
                    System.out.println("unknown command: " + words[0]);
                    return true;
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
        // Every handled command, including one that threw, is followed by a clock run, a reprint
        // and a new watchWinPanel check, so a scene change caused by the command also gets its
        // listener.
        AnimationClock.run();
        printScreen();
        watchWinPanel();
        return true;
    }

    /**
     * A click is a press and release at the widget's scene centre. When pointerDown refuses the
     * press, no pointerUp is sent and a note is printed instead.
     */
    private void click(Widget widget) {
        IPoint2D center = center(widget);
        if (!widget.pointerDown(center)) {
            System.out.println(name(widget) + " takes no input now");
            return;
        }
        widget.pointerUp(center);
    }

    private void hold(Widget widget) {
        IPoint2D center = center(widget);
        if (widget.pointerDown(center)) {
            // The clock is advanced by the widget's hold delay while the pointer is down, at least
            // one unit when the delay is 0 or less, and only then is the pointer released. A
            // refused press does nothing and prints nothing.
            AnimationClock.advance(Math.max(widget.getHoldDelay(), 1));
            widget.pointerUp(center);
        }
    }

    /**
     * The target only supplies coordinates: all three pointer calls go to the dragged widget,
     * pressed at its own centre and then moved to and released at the target's centre.
     */
    private void drag(Widget widget, Widget target) {
        IPoint2D to = center(target);
        if (widget.pointerDown(center(widget))) {
            widget.pointerMove(to);
            widget.pointerUp(to);
        }
    }

    /**
     * An unknown name throws IllegalArgumentException, which command reports as an error.
     */
    private void fireEvent(String name) {
        switch (name) {
            case "settings":
                Events.fire(new ShowSettingsEvent());
                break;
            case "golden-info":
                Events.fire(new GoldenChipsInfoEvent());
                break;
            case "close-scene":
                Events.fire(new CloseSceneEvent());
                break;
            default:
                throw new IllegalArgumentException("unknown event " + name);
        }
    }

    /**
     * "500x2,1000x1": two golden chips of 5.00 and one of 10.00.
     */
    static Map<Integer, Integer> parseGoldenChips(String text) {
        Map<Integer, Integer> chips = new HashMap<>();
        // Empty text gives an empty map, because its single empty item is skipped. A repeated
        // value keeps its last count, so "500x2,500x1" gives {500=1}. An item without x fails on
        // parts[1].
        for (String item : text.split(",")) {
            if (!item.isEmpty()) {
                String[] parts = item.split("x");
                chips.put(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
            }
        }
        return chips;
    }

    // Screen

    private static List<Widget> roots() {
        // Overlays are added in reverse list order, so the last overlay comes first and the scene
        // root comes last. With no scene, only overlays are searched.
        List<Widget> roots = new ArrayList<>();
        List<Scene<?>> overlays = Stage.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            roots.add(overlays.get(i).view().root());
        }
        if (Stage.getScene() != null) {
            roots.add(Stage.getScene().view().root());
        }
        return roots;
    }

    /**
     * The first showing element with that name, topmost overlay first; "a/b" is b inside a.
     */
    static Widget find(String path) {
        // Each path segment is searched depth-first under every current place, and the first match
        // in root order wins. The next segment is then searched only inside that match's children.
        // For example, "a/b" finds a anywhere on screen, then b anywhere below a. A segment that
        // matches nothing throws.
        Widget found = null;
        List<Widget> places = roots();
        for (String name : path.split("/")) {
            found = null;
            for (Widget place : places) {
                found = found != null ? found : find(place, name);
            }
            if (found == null) {
                throw new IllegalArgumentException("no element " + path + " on screen");
            }
            places = found.getChildren();
        }
        return found;
    }

    /**
     * Pre-order depth-first search; an invisible widget hides its whole subtree, so hidden
     * elements can never be found even by id.
     */
    private static Widget find(Widget widget, String name) {
        if (!widget.isVisible()) {
            return null;
        }
        if (name.equals(name(widget))) {
            return widget;
        }
        for (Widget child : widget.getChildren()) {
            Widget found = find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An id always wins. Otherwise the stub is checked first, then GoldenChip before Chip, so
     * golden chips get the gold. prefix. Other widgets get null, and print and find then pass
     * through them.
     */
    private static String name(Widget widget) {
        if (widget.getId() != null) {
            return widget.getId();
        }
        if (widget instanceof GoldenChipStub) {
            return "gold.stub";
        }
        if (widget instanceof GoldenChip) {
            return "gold." + ((Chip) widget).getValue();
        }
        return widget instanceof Chip ? "chip." + ((Chip) widget).getValue() : null;
    }

    private static IPoint2D center(Widget widget) {
        // Pointer events get this scene-space point, the middle of the widget's own bounds.
        return widget.localToScene(new Point2D(widget.width() / 2, widget.height() / 2));
    }

    /**
     * After the widget trees a status line follows. The "round unfinished" note appears only when
     * an engine exists and its round is not finished.
     */
    public static void printScreen() {
        for (Widget root : roots()) {
            print(root, 0);
        }
        TableEngine engine = TableGame.engine();
        System.out.println("balance " + GameContext.formatAmount(GameContext.user().getBalance().getAmount())
                + " " + GameContext.user().getBalance().getCurrency()
                + " | turbo " + onOff(TableGame.settings().isTurbo())
                + " | dealer voice " + onOff(TableGame.settings().isDealerVoice())
                + " | table colour " + TableGame.settings().getTableColor()
                + (engine != null && !engine.isRoundFinished() ? " | round unfinished" : ""));
    }

    /**
     * An invisible widget is skipped with its subtree. An unnamed widget prints nothing and does
     * not indent, so its named children appear at its own depth. Chips and debug cards are printed
     * as leaves.
     */
    private static void print(Widget widget, int depth) {
        if (!widget.isVisible()) {
            return;
        }
        String name = name(widget);
        if (name != null) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            System.out.println(line.append(name).append(describe(widget)));
            depth++;
        }
        if (widget instanceof Chip || widget instanceof DebugCard) {
            return;
        }
        for (Widget child : widget.getChildren()) {
            print(child, depth);
        }
    }

    private static String describe(Widget widget) {
        // The order of checks matters: GoldenChip is tested before Chip, so a golden chip shows
        // its amount and not only the selected mark.
        if (widget instanceof GoldenChip) {
            return " x" + ((GoldenChip) widget).getAmount() + (((Chip) widget).isSelected() ? " (selected)" : "");
        }
        if (widget instanceof Chip) {
            return ((Chip) widget).isSelected() ? " (selected)" : "";
        }
        if (widget instanceof ChipStack) {
            ChipStack stack = (ChipStack) widget;
            // A stack with value 0 shows " empty". Otherwise it shows its regular coins from
            // getChips, and the golden chip list only when that list is not empty.
            return stack.getValue() == 0 ? " empty" : ": coins " + ChipStack.getChips(stack.getRegularValue(), null)
                    + (stack.getGoldenChips().isEmpty() ? "" : " golden " + stack.getGoldenChips());
        }
        if (widget instanceof DebugCard) {
            return ": " + ((DebugCard) widget).getCard().getRank() + ((DebugCard) widget).getCard().getSuit().getSign();
        }
        if (widget instanceof ImageCard) {
            return ": " + widget + (((ImageCard) widget).isOpen() ? " open" : " closed");
        }
        if (widget instanceof Toggle) {
            return ": " + onOff(((Toggle) widget).isSelected());
        }
        if (widget instanceof ControlsPanel) {
            return ((ControlsPanel) widget).isExpanded() ? " (expanded)" : " (minimized)";
        }
        if (widget instanceof Label) {
            String text = ((Label) widget).getText();
            // A label directly inside a SelectTable is marked selected when its index among the
            // table's children equals the table's selected index.
            boolean selected = widget.getParent() instanceof SelectTable
                    && ((SelectTable) widget.getParent()).getChildren().indexOf(widget) == ((SelectTable) widget.getParent()).getSelectedIndex();
            return (text == null ? "" : ": " + text) + (selected ? " (selected)" : "");
        }
        return "";
    }

    private static String onOff(boolean on) {
        return on ? "on" : "off";
    }
}
