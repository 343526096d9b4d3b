/*
 * Checks the settings popup, the closing of popups, the debug cards overlay, the autotest cheat
 * command and shutdown through host commands. Settings are read back into a fresh TableSettings,
 * which shows they were stored and not just displayed.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.table.model.TableSettings;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.ui.stage.DebugCardsScene;
import com.bralevo.ngm.games.common.table.ui.widget.Popup;
import com.bralevo.ngm.games.common.table.ui.widget.SettingsPopup;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Stage;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PopupsAndDebugTest extends ExampleGameTestBase {

    @Test
    public void settingsTogglesAndColourAreStoredAndReadBackByNewSettings() {
        chooseLimit(1);
        // "event settings" opens the popup. The clicks turn turbo on, turn the dealer voice off
        // and pick the purple table colour.
        run("event settings", "click turbo", "click dealer_voice", "click purple");

        TableSettings settings = new TableSettings();
        settings.setup();
        assertTrue(settings.isTurbo());
        assertFalse(settings.isDealerVoice());
        assertEquals("purple", settings.getTableColor());
    }

    @Test
    public void dealerVoiceOffMutesTheDealerVoicePoolWhenTheTableIsBuilt() throws Exception {
        // The dealer voice is turned off before a limit is chosen, so the setting is applied when
        // the table is built. Audio's private static "muted" set is read by reflection and must
        // hold the dealer voice category but not an unrelated pool.
        run("event settings", "click dealer_voice");
        chooseLimit(1);
        Field muted = Audio.class.getDeclaredField("muted");
        muted.setAccessible(true);
        Set<?> pools = (Set<?>) muted.get(null);
        assertTrue(pools.contains(SettingsPopup.DEALER_VOICE_CATEGORY));
        assertFalse(pools.contains("alerts"));
    }

    @Test
    public void popupsCloseOnTheirButtonAndOnCloseScene() {
        chooseLimit(1);
        Popup paytable = scene().view().paytable();
        run("click paytable_button");
        assertTrue(paytable.isVisible());
        run("click close_button");
        assertFalse(paytable.isVisible());

        // close-scene closes both the paytable and the settings popup opened over it.
        run("click paytable_button", "event settings", "event close-scene");
        assertFalse(paytable.isVisible());
        assertFalse(scene().view().settings().isVisible());
    }

    @Test
    public void debugCardsPickedAndConfirmedAreDealtNext() {
        chooseLimit(1);
        run("debug Cards");
        assertTrue(Stage.getOverlays().get(0) instanceof DebugCardsScene);

        // Picks hearts 10, then spades A, then K; undo drops the K, and ok confirms and closes the
        // overlay.
        run("click suit.hearts", "click rank.10", "click suit.spades", "click rank.A", "click rank.K",
                "click btn.undo", "click btn.ok");
        assertTrue(Stage.getOverlays().isEmpty());

        // The deal takes hearts 10 from the queue and leaves spades A for the next card.
        run("click chips_panel/toggle", "click chip.500", "click black", "click deal_button");
        assertEquals("[hearts 10]", scene().view().card().getCard().toString());
        assertEquals("[[spades A]]", CardsGenerator.getCheatCards().toString());
    }

    @Test
    public void addCheatSendsTheCheatAsATestChat() {
        // The cheat string reaches the server as a chat message prefixed "test ", and the autotest
        // call answers ok.
        run("autotest addCheat {\"cheatString\":\"5H\"}");
        assertTrue(output().contains("[server] ChatRequest{message=test 5H}"));
        assertTrue(output().contains("[autotest] {\"result\":\"ok\"}"));
    }

    @Test
    public void shutdownClearsTableGame() {
        // Quitting sets the static engine and settings to null. The base class's quit then sends
        // "quit" once more after the test.
        chooseLimit(1);
        host.command("quit");
        assertNull(TableGame.engine());
        assertNull(TableGame.settings());
    }
}
