package com.bralevo.ngm.games.common.table.ui.widget;

import java.util.Collection;

/**
 * Group wrapper of bet areas
 */
public interface IGroupBetArea {
  /**
   * Bet areas contained in this group.
   */
  Collection<? extends BetArea> getBets();
}
