package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Stage;
import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertFalse;

/**
 * Boots the example game through its console host, as a user starts it, and shuts it down after
 * each test. Standard output is captured: the screen, the platform's messages and the server's
 * requests.
 */
public abstract class ExampleGameTestBase {

    protected ExampleHost host;
    protected GameClient client;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void boot() throws UnsupportedEncodingException {
        stdout = System.out;
        // Output is captured as UTF-8 so output() can read back everything printed, whatever the
        // platform charset.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Balance 100000 is 1000.00 USD. broken() is asked before the host starts, so a subclass
        // can boot with an unfinished round.
        client = new GameClient(100000, "USD", true, broken());
        host = new ExampleHost();
        host.start(client);
    }

    protected boolean broken() {
        return false;
    }

    @After
    public void quit() {
        // Quit runs before standard output is restored, so shutdown output is still captured. The
        // static cheat queue is emptied so no card leaks into the next test.
        host.command("quit");
        System.setOut(stdout);
        CardsGenerator.getCheatCards().clear();
    }

    /**
     * Runs host commands; a command that fails fails the test.
     */
    protected void run(String... commands) {
        for (String command : commands) {
            // Only what this command printed is checked for "error: ".
            int from = out.size();
            host.command(command);
            String printed = output().substring(from);
            assertFalse(command + " failed: " + printed, printed.contains("error: "));
        }
    }

    /**
     * Picks a row of the limits screen (rows are sorted by minimum, highest first) and confirms.
     */
    protected void chooseLimit(int row) {
        run("click row." + row, "click button.ok");
    }

    protected ExampleMainScene scene() {
        return (ExampleMainScene) Stage.getScene();
    }

    protected long balance() {
        return GameContext.user().getBalance().getAmount();
    }

    /**
     * Golden chips by value: map(500, 2, 1000, 1) is two of 5.00 and one of 10.00.
     */
    protected static Map<Integer, Integer> map(int... valueCount) {
        // Arguments are value, count pairs; an odd count throws, and a repeated value keeps its
        // last count.
        Map<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < valueCount.length; i += 2) {
            map.put(valueCount[i], valueCount[i + 1]);
        }
        return map;
    }

    protected String output() {
        try {
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this cannot happen.
            throw new IllegalStateException(e);
        }
    }
}
