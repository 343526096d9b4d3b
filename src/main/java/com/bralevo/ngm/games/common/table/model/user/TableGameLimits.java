/*
 * Selectable limits for table games, where the received limits plus any alternative limits form
 * the choices. Without alternatives the received limits are selected at once. With alternatives,
 * the base and every alternative go into one list sorted by the comparator. get returns the
 * selected limits, or the base while none is selected.
 */
package com.bralevo.ngm.games.common.table.model.user;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TableGameLimits extends SelectableGameLimits<GameLimitsInfo> {

    public TableGameLimits() {
        // Uses the same order as the roulette default, but on the limits' own min and max bets:
        // larger min first, then larger max.
        super(new Comparator<GameLimitsInfo>() {
            @Override
            public int compare(GameLimitsInfo l1, GameLimitsInfo l2) {
                return l1.getMinBet().longValue() == l2.getMinBet().longValue()
                        ? l2.getMaxBet().compareTo(l1.getMaxBet())
                        : l2.getMinBet().compareTo(l1.getMinBet());
            }
        });
    }

    public TableGameLimits(Comparator<GameLimitsInfo> comparator) {
        super(comparator);
    }

    @Override
    public void initialize(GameLimitsInfo data) {
        super.initialize(data);

        if (base.getAltLimits() != null && !base.getAltLimits().isEmpty()) {
            list = new ArrayList<>();
            list.add(base);
            list.addAll(base.getAltLimits());
            if (comparator != null) {
                Collections.sort(list, comparator);
            }
        } else {
            selected = base;
        }
    }

    @Override
    public GameLimitsInfo get() {
        return isSelected() ? selected : base;
    }

}
