/*
 * A chip whose slices come from the golden prefix and which shows an amount badge built from a
 * widget definition. Chip's constructor looks up images through the overridden getSlice, so golden
 * slices are used from the start. The badge is added after the chip's own children and is shown
 * only for a positive amount.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Region;

public class GoldenChip extends Chip {

    private static final String CHIP_PREFIX = "golden_chips.";

    /**
     * Field initializers run after Chip's constructor, so the badge exists only once the super
     * call has returned.
     */
    protected Region amountContainer = (Region) Widgets.createAndSetupWidget(CHIP_PREFIX + "amount");
    protected Label amountLabel = amountContainer.lookup("text");

    protected int amount;

    public GoldenChip(int chipValue, int amount) {
        super(chipValue);

        addChildren(amountContainer);

        setAmount(amount);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;

        amountContainer.setVisible(amount > 0);
        amountLabel.setText(String.valueOf(amount));
    }

    @Override
    protected Slice getSlice(String name) {
        return Resources.slice(CHIP_PREFIX.concat(name));
    }

    /**
     * Hides Chip.getSlice(int) with a version using the golden prefix; ChipStack calls it by class
     * name to draw golden chips.
     */
    public static Slice getSlice(int chipValue) {
        return Resources.slice(CHIP_PREFIX.concat(String.valueOf(chipValue)));
    }

}
