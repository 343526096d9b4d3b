/*
 * A golden chip that uses the stub highlight slice under the golden prefix. If the parent created
 * a highlight, its background is replaced. Otherwise a hidden highlight is created and added, so
 * setSelected can fade it.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;

public class GoldenChipStub extends GoldenChip {

    public GoldenChipStub(int chipValue, int amount) {
        super(chipValue, amount);

        Slice hSlice = getSlice("stub.highlight");
        if (hSlice != null) {
            if (highlight == null) {
                highlight = createImage(hSlice);
                highlight.setVisible(false);
                addChildren(highlight);
            } else {
                ((Region) highlight).setBackground(new Background(hSlice));
            }
        }
    }

}
