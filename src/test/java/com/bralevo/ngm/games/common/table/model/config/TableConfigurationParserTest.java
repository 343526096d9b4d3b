/*
 * Tests TableConfigurationParser on JSON assembled from single-quoted fragments. coin_sizes,
 * card_game and show_additional_table_chips are always present, while the limits, chips,
 * animations and currency sections are passed in. The tests cover main and alternative limits,
 * currencies that name another currency, and the errors for a missing section or an empty limits
 * list.
 */
package com.bralevo.ngm.games.common.table.model.config;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.jmnode.JMJson;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TableConfigurationParserTest {

    /**
     * The first entry, 100 to 10000, is the main limit, and the second, 500 to 50000, becomes its
     * only alternative.
     */
    private static final String LIMITS = "'limits': [{'min': 100, 'max': 10000}, {'min': 500, 'max': 50000}]";
    private static final String CHIPS = "'chips': {'visible_chip_count': 6}";
    private static final String ANIMATIONS = "'animations': {}";
    /**
     * USD names EUR and so gets EUR's [50, 100]. CAD names XXX, which has no entry, so CAD is left
     * out of the result.
     */
    private static final String CURRENCIES = "'currency_coin_sizes': {'default': [100, 500], 'EUR': [50, 100],"
            + " 'USD': 'EUR', 'CAD': 'XXX'}";

    @SuppressWarnings("unchecked")
    private static TableGameConfiguration parse(String... sections) {
        StringBuilder json = new StringBuilder("{'coin_sizes': [100, 500]");
        for (String section : sections) {
            json.append(", ").append(section);
        }
        String text = json.append(", 'card_game': true, 'show_additional_table_chips': 2}").toString();
        // Quotes are swapped to double quotes just before parsing; none of the fragments contain
        // an apostrophe, so only the delimiters change.
        return new TableConfigurationParser((JMObject<JMNode>) JMJson.parse(text.replace('\'', '"'))).getConfig();
    }

    @Test
    public void firstLimitIsTheMainOneAndLaterOnesItsAlternatives() {
        TableGameConfiguration config = parse(LIMITS, CHIPS, ANIMATIONS, CURRENCIES);

        GameLimitsInfo limits = config.getLimits();
        assertEquals(100L, (long) limits.getMinBet());
        assertEquals(10000L, (long) limits.getMaxBet());
        assertEquals(1, limits.getAltLimits().size());
        assertEquals(500L, (long) limits.getAltLimits().get(0).getMinBet());
        assertEquals(50000L, (long) limits.getAltLimits().get(0).getMaxBet());
        assertTrue(config.isCardGame());
        assertEquals(2, config.getShowAdditionalTableChips());
    }

    @Test
    public void currencyNamingAnotherReusesItsSizesAndAnUnknownNameIsSkipped() {
        TableGameConfiguration config = parse(LIMITS, CHIPS, ANIMATIONS, CURRENCIES);

        assertEquals(Arrays.asList(50, 100), config.getCurrencyCoinSizes().get("USD"));
        assertEquals(Arrays.asList(100, 500), config.getCurrencyCoinSizes().get("default"));
        assertFalse(config.getCurrencyCoinSizes().containsKey("CAD"));
    }

    @Test
    public void missingSectionIsAnError() {
        String[] all = {LIMITS, CHIPS, ANIMATIONS, CURRENCIES};
        String[] names = {"limits", "chips", "animations", "currency_coin_sizes"};
        // Each of the four sections is left out in turn, and the parser must throw
        // IllegalArgumentException with the missing section's name in double quotes in its
        // message.
        for (int missing = 0; missing < all.length; missing++) {
            String[] sections = new String[all.length - 1];
            for (int i = 0, j = 0; i < all.length; i++) {
                if (i != missing) {
                    sections[j++] = all[i];
                }
            }
            try {
                parse(sections);
                fail("no error without " + names[missing]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("\"" + names[missing] + "\""));
            }
        }
    }

    @Test
    public void emptyLimitsListIsAnError() {
        // An empty limits list fails with its own exact message, separate from the missing-section
        // error.
        try {
            parse("'limits': []", CHIPS, ANIMATIONS, CURRENCIES);
            fail("no error for an empty limits list");
        } catch (IllegalArgumentException e) {
            assertEquals("Configuration should contain at least one limit entry", e.getMessage());
        }
    }
}
