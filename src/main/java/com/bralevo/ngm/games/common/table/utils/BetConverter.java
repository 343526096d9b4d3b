package com.bralevo.ngm.games.common.table.utils;

import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.utils.Converter;

import java.util.Collections;
import java.util.List;

/**
 * Holds stateless converters shared as constants, so one instance of each serves every caller.
 */
public final class BetConverter {

    /**
     * Private so that only the static converters are used.
     */
    private BetConverter() {
    }

    /**
     * Convert {@link BetArea} to last bet value
     */
    public static final Converter<BetArea, Integer> LAST_TOTAL = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getLastBet();
        }
    };

    /**
     * Convert {@link BetArea} to last regular chips value
     */
    public static final Converter<BetArea, Integer> LAST_REGULAR = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getLastRegularBet();
        }
    };

    /**
     * Convert {@link BetArea} to last golden chips values
     */
    public static final Converter<BetArea, List<Integer>> LAST_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            return bet.getLastGoldenChips();
        }
    };

    /**
     * Convert {@link BetArea} to current chips value
     */
    public static final Converter<BetArea, Integer> CURRENT_TOTAL = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            // Unlike the LAST converters, this reads the chips on the area at the moment of
            // conversion.
            return bet.getChips().getValue();
        }
    };

    /**
     * Convert {@link BetArea} to current regular chips value
     */
    public static final Converter<BetArea, Integer> CURRENT_REGULAR = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getChips().getRegularValue();
        }
    };

    /**
     * Convert {@link BetArea} to current golden chips values
     */
    public static final Converter<BetArea, List<Integer>> CURRENT_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            return bet.getChips().getGoldenChips();
        }
    };

    /**
     * Convert any {@link BetArea} to empty golden chips values
     */
    public static final Converter<BetArea, List<Integer>> EMPTY_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            // Ignores its argument, so it works even for a null area, and returns the same
            // immutable empty list, to which callers cannot add.
            return Collections.emptyList();
        }
    };

}
