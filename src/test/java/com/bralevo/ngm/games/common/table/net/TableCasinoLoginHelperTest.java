/*
 * Checks how the table login helper builds the player's chip panel from the currency coin sizes
 * and the bet limits, and that the offline server answers a limits request from the configured
 * limits. The coinSizes helper puts a config parsed from a JSON string into GameContext, clears
 * the coin sizes held in the context's limits, builds a fresh GameLimits from a minimum and a
 * maximum bet, and runs updateCoinSizes on it. The panel tests compare the list it returns. The
 * offline test uses the booted example game's own config.
 */
package com.bralevo.ngm.games.common.table.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.jmnode.JMJson;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.games.common.core.net.OfflineServer;
import com.bralevo.ngm.games.common.table.model.config.TableConfigurationParser;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.games.example.ExampleGameTestBase;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The game is booted (USD player) so that the helper can be built; each case swaps in its own
 * config, default coin sizes 100, 500, 1000, 5000.
 */
public class TableCasinoLoginHelperTest extends ExampleGameTestBase {

    /**
     * The USD entry has seven sizes from 50 to 5000. The 'default' entry holds a single 1000 and
     * is meant for a currency with no entry of its own.
     */
    private static final String USD = "{'default': [1000], 'USD': [50, 100, 200, 500, 1000, 2000, 5000]}";

    @SuppressWarnings("unchecked")
    private List<Integer> coinSizes(String currencies, int visible, int show, long min, long max) {
        // Single quotes keep the JSON readable inside a Java string and are swapped for double
        // quotes before parsing. The coin sizes here are the ones a minimum is split over, and the
        // limits entry is filler.
        String json = "{'coin_sizes': [100, 500, 1000, 5000], 'limits': [{'min': 1, 'max': 2}],"
                + " 'chips': {'visible_chip_count': " + visible + "}, 'animations': {},"
                + " 'currency_coin_sizes': " + currencies + ", 'show_additional_table_chips': " + show + "}";
        // The parsed config replaces the booted game's config in GameContext for the rest of the
        // test.
        GameContext.setConfig(new TableConfigurationParser((JMObject<JMNode>) JMJson.parse(json.replace('\'', '"')))
                .getConfig());
        // no limit coin sizes yet: the visible count is the configured one
        GameContext.limits().setCoinSizes(null);
        // The helper gets its own GameLimits, which carries only the minimum and maximum and is
        // separate from GameContext.limits().
        GameLimitsInfo info = new GameLimitsInfo();
        info.setMinBet(min);
        info.setMaxBet(max);
        GameLimits limits = new GameLimits();
        limits.initialize(info);
        new TableCasinoLoginHelper<>(ResponseMessage.class).updateCoinSizes(limits);
        return limits.getCoinSizes();
    }

    /**
     * With three visible chips the panel is the run of USD sizes from the start size upward, cut
     * at the maximum, so a 400 maximum leaves only 100 and 200.
     */
    @Test
    public void panelStartsAtTheSmallestChipOfTheSplitMinimumUpToTheVisibleCountAndTheMaximum() {
        // 600 = 500 + 100: starts at 100, three visible
        assertEquals(Arrays.asList(100, 200, 500), coinSizes(USD, 3, 0, 600, 100000));
        // nothing above the maximum
        assertEquals(Arrays.asList(100, 200), coinSizes(USD, 3, 0, 600, 400));
        // 650 leaves 50 that no default size makes up: starts at the smallest size
        assertEquals(Arrays.asList(50, 100, 200), coinSizes(USD, 3, 0, 650, 100000));
    }

    @Test
    public void currencyWithoutSizesUsesTheDefaultEntry() {
        // The player is USD, but the map has only EUR and default, so the default list is used,
        // and it is used sorted. 600 splits as 500 + 100 over the configured coin sizes, so the
        // panel starts at 100 and takes 100, 300, 600.
        assertEquals(Arrays.asList(100, 300, 600),
                coinSizes("{'default': [600, 100, 900, 300], 'EUR': [1]}", 3, 0, 600, 100000));
    }

    /**
     * A minimum of 2000 splits as 1000 + 1000, so the panel starts at 1000 and stops at the 2000
     * maximum, and a setting of 1 fills the two free slots below it with 200 and 500. For 100 to
     * 200 only 50 lies below, so 1 gives three chips, while 2 adds 500 above the maximum.
     */
    @Test
    public void additionalChipsFillThePanelWithSmallerSizesAndWithTwoAlsoLargerOnes() {
        assertEquals(Arrays.asList(200, 500, 1000, 2000), coinSizes(USD, 4, 1, 2000, 2000));
        assertEquals(Arrays.asList(50, 100, 200), coinSizes(USD, 4, 1, 100, 200));
        assertEquals(Arrays.asList(50, 100, 200, 500), coinSizes(USD, 4, 2, 100, 200));
    }

    @Test
    public void noChipBetweenMinimumAndMaximumIsAnError() {
        // A maximum of 50 under the 600 minimum leaves no size to show. fail() throws an
        // AssertionError, which the IllegalArgumentException catch does not swallow.
        try {
            coinSizes(USD, 3, 0, 600, 50);
            fail("no error when no chip fits");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Coin size is empty"));
        }
    }

    @Test
    public void offlineServerAnswersTheLimitsRequestWithTheConfiguredLimitsAndCoinSizes() {
        TableGameConfiguration config = GameContext.config();
        OfflineServer server = new OfflineServer();
        new TableCasinoOfflineConfigurator(config).configure(server);

        // The configurator registers its answers on the offline server. The response data is the
        // config's own limits object, as assertSame checks.
        GameLimitsInfo limits = (GameLimitsInfo) ((GameLimitsResponse) server.send(new GameLimitsRequest("x"))).getData();

        assertSame(config.getLimits(), limits);
        assertEquals(100L, (long) limits.getMinBet());
        assertEquals(2, limits.getAltLimits().size());
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 5000, 10000), limits.getCoinSizes());
    }
}
