/*
 * Selectable limits for roulette, built from the roulette limit sets inside the received
 * GameLimitsInfo. A single set is selected at once. Several sets are copied into list, sorted by
 * the comparator and left for a later selection. get returns the selected set's alternative info,
 * or the base info while nothing is selected.
 */
package com.bralevo.ngm.games.common.table.model.user;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.LimitsData;
import com.bralevo.casino.common.types.game.response.RouletteLimitTypesEnum;
import com.bralevo.casino.common.types.game.response.RouletteLimits;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RouletteGameLimits extends SelectableGameLimits<RouletteLimits> {

    public RouletteGameLimits() {
        // Default order uses each set's STRAIGHT_LIMIT entry: higher min bet first, and on equal
        // mins higher max bet first. For example, sets with mins 5 and 1 put the 5 set first.
        super(new Comparator<RouletteLimits>() {
            @Override
            public int compare(RouletteLimits c1, RouletteLimits c2) {
                LimitsData l1 = c1.getLimits().get(RouletteLimitTypesEnum.STRAIGHT_LIMIT);
                LimitsData l2 = c2.getLimits().get(RouletteLimitTypesEnum.STRAIGHT_LIMIT);

                return l1.getMinBet().longValue() == l2.getMinBet().longValue()
                        ? l2.getMaxBet().compareTo(l1.getMaxBet())
                        : l2.getMinBet().compareTo(l1.getMinBet());
            }
        });
    }

    public RouletteGameLimits(Comparator<RouletteLimits> comparator) {
        super(comparator);
    }

    @Override
    public void initialize(GameLimitsInfo data) {
        super.initialize(data);

        // base is assigned by super.initialize, and data without a roulette list is rejected
        // before any selection is made.
        if (base.getRouletteLimits() == null) {
            throw new NullPointerException("[RouletteLimits] Could not initialize limits. Data should contain at least one roulette limits set");
        }

        if (base.getRouletteLimits().size() > 1) {
            list = new ArrayList<>();
            list.addAll(base.getRouletteLimits());
            // If the second constructor receives a null comparator, the list keeps the received
            // order.
            if (comparator != null) {
                Collections.sort(list, comparator);
            }
        } else {
            selected = base.getRouletteLimits().get(0);
        }
    }

    @Override
    public GameLimitsInfo get() {
        return isSelected() ? selected.getInfoAlternative() : base;
    }

}
