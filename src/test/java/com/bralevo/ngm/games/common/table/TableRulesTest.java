/*
 * Exercises table rules on a running example game through the ExampleGameTestBase helpers. It
 * covers golden chip counts against the platform, conversion of golden chips to and from server
 * bet data, stored table settings and their defaults, undo in the debug cards scene, and rejection
 * of empty cheat requests by the autotest API.
 */
package com.bralevo.ngm.games.common.table;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.jmnode.JMJson;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.table.model.TableSettings;
import com.bralevo.ngm.games.common.table.ui.stage.DebugCardsScene;
import com.bralevo.ngm.games.common.table.ui.stage.TableMainScene;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipsPanel;
import com.bralevo.ngm.games.example.ExampleGameTestBase;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.project.Scenes;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TableRulesTest extends ExampleGameTestBase {

    @Test
    public void updateGoldenChipsTakesTheChipsOnEveryBetAreaOffThePlatformCount() {
        chooseLimit(1);
        // The host commands end with one 500 golden chip on red and one on black, so two 500 chips
        // are on the table.
        run("golden 500x3", "click gold.stub", "click red", "click black");
        GoldenChipsPanel panel = scene().view().goldenChipsPanel();

        // The platform count minus the chips on the table: 500×3 minus the two placed leaves
        // 500×1, and 1000×1 is kept as it is.
        scene().updateGoldenChips(map(500, 3, 1000, 1));
        assertEquals(map(500, 1, 1000, 1), panel.getGoldenChips());

        // 500×2 minus the two placed leaves nothing, and 1000 is no longer reported, so the panel
        // is empty and hidden.
        scene().updateGoldenChips(map(500, 2));
        assertTrue(panel.isEmpty());
        assertFalse(panel.isVisible());
    }

    @Test
    public void goldenChipsConvertToAndFromServerBets() {
        TableMainScene<?> scene = scene();
        Map<Long, Long> grouped = new HashMap<>();
        // The flat list [500, 1000, 500] is grouped by value into request items. They are
        // collected into a map because only the value and count pairs are checked, not their
        // order.
        for (GoldenChipRequestData chip : scene.gcToServerBet(Arrays.asList(500, 1000, 500)).getGoldenChips()) {
            grouped.put(chip.getValue(), chip.getCount());
        }
        Map<Long, Long> expected = new HashMap<>();
        expected.put(500L, 2L);
        expected.put(1000L, 1L);
        assertEquals(expected, grouped);
        assertTrue(scene.gcToServerBet(Collections.<Integer>emptyList()).getGoldenChips().isEmpty());

        // The reverse direction expands each value by its count in response order, giving 500,
        // 500, 1000. A null response or a null chip list gives an empty list.
        assertEquals(Arrays.asList(500, 500, 1000), scene.serverBetToGC(new GoldenChipsResponseData(Arrays.asList(
                new GoldenChipResponseData(500L, 2), new GoldenChipResponseData(1000L, 1)))));
        assertTrue(scene.serverBetToGC(null).isEmpty());
        assertTrue(scene.serverBetToGC(new GoldenChipsResponseData(null)).isEmpty());
    }

    @Test
    public void tableSettingsDefaultWhenNothingIsStoredAndReadStoredValues() {
        // With nothing stored, setup falls back to dealer voice on, turbo off and a green table.
        client.getStorage().clear();
        TableSettings settings = new TableSettings();
        settings.setup();
        assertTrue(settings.isDealerVoice());
        assertFalse(settings.isTurbo());
        assertEquals("green", settings.getTableColor());

        // Stored strings under _dealer_voice and _table_color are picked up by a fresh
        // TableSettings on setup; turbo is not stored here and is not checked again.
        client.getStorage().put("_dealer_voice", "false");
        client.getStorage().put("_table_color", "blue");
        settings = new TableSettings();
        settings.setup();
        assertFalse(settings.isDealerVoice());
        assertEquals("blue", settings.getTableColor());
    }

    @Test
    public void debugCardsUndoOnAnEmptyListLeavesTheText() {
        DebugCardsScene debugCards = Scenes.getInstance(DebugCardsScene.class);
        debugCards.view().textField().setText("kept");
        // With no cards to undo, the field's text stays as it was.
        debugCards.undo();
        assertEquals("kept", debugCards.view().textField().getText());
    }

    @Test
    public void addCheatWithAnEmptyOrMissingCheatStringAnswersErrorAndSendsNothing() {
        // A cheat string that is empty or absent answers "error", and the output afterwards
        // contains no ChatRequest.
        assertEquals("error", addCheat("{\"cheatString\":\"\"}"));
        assertEquals("error", addCheat("{}"));
        assertFalse(output().contains("ChatRequest"));
    }

    @SuppressWarnings("unchecked")
    private static String addCheat(String json) {
        // The answer's "result" string is returned, or null when the answer has none.
        return AutotestApi.request("addCheat", (JMObject<JMNode>) JMJson.parse(json)).getString("result", null);
    }
}
