/*
 * A chip selector that shows, as Chip widgets, the first visible-coin-count sizes from the limits,
 * with the configured coin index chosen by default. init sets the expand toggle from configuration
 * before the base initialization runs. initChips rebuilds the chips and marks only the one at the
 * selected index.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.uicore.common.Toggle;

public class ChipsPanel extends AbstractChipsPanel {

    public ChipsPanel() {
        selectDefaultChip();
    }

    @Override
    protected void init() {
        ((Toggle) lookup("toggle")).selectedProperty().setValue(config.getChips().isChipsPanelExpanded());

        super.init();
    }

    @Override
    protected void initChips() {
        chips.clear();

        int n = config.getVisibleCoinCount();
        for (int i = 0; i < n; i++) {
            Chip chip = initChip(new Chip(GameContext.limits().getCoinSizes().get(i)));
            chip.setSelected(i == getSelectedIndex());
            chips.add(chip);
        }

        chipsContainer.addChildren(chips);
    }

    public void selectDefaultChip() {
        // The configured index is capped at the last visible chip; for example, index 6 with 4
        // visible chips selects 3.
        setSelectedIndex(Math.min(config.getCoinIndex(), config.getVisibleCoinCount() - 1));
    }

}
