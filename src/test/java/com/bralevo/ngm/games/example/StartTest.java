/*
 * Checks the example game's start: the limits screen boots as the first overlay; choosing a limit
 * removes it, sets the table view's limits and coin sizes, and logs in with its bets; cancelling
 * redirects to the lobby and leaves the limits unselected.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;
import com.bralevo.ngm.games.common.table.ui.stage.LimitsScene;
import com.bralevo.ngm.uicore.project.Stage;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends ExampleGameTestBase {

    @Test
    public void bootsToTheLimitsScreenAndBuildsTheTableWithTheChosenLimit() {
        assertTrue(Stage.getOverlays().get(0) instanceof LimitsScene);

        // After this pick, the table view and the login request both carry bets from 500 to 50000.
        chooseLimit(1);

        assertTrue(Stage.getOverlays().isEmpty());
        assertEquals(500, scene().view().red().getLimits().getMin());
        assertEquals(50000, scene().view().red().getLimits().getMax());
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 5000, 10000), GameContext.limits().getCoinSizes());
        assertTrue(output().contains("TableGameLoginRequest{gameCode=example-game.json, minBet=500, maxBet=50000}"));
    }

    @Test
    public void cancelOnTheLimitsScreenRedirectsToTheLobbyWithoutChoosingALimit() {
        run("click button.cancel");

        assertTrue(output().contains("[platform] redirect to lobby"));
        assertFalse(((SelectableGameLimits<?>) GameContext.limits()).isSelected());
        // The number of pieces minus one counts the occurrences: one request in the output splits
        // it into two pieces, which gives 1.
        assertEquals(1, output().split("TableGameLoginRequest").length - 1);
    }
}
