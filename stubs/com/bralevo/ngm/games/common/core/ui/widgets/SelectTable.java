// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of cells, one row selected; a row is a label with id "row.N" and its cells joined by " | ".
 * A click on a row selects it; the first row is selected when data is set.
 */
public class SelectTable extends Panel {

    private final List<Label> rows = new ArrayList<>();
    private int selectedIndex = -1;
    private ScrollBar scrollBar;

    public void setData(List<List<String>> data) {
        for (Label row : rows) {
            row.destroy();
            row.removeFromParent();
        }
        rows.clear();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            Label row = new Label();
            row.setId("row." + i);
            row.setText(String.join(" | ", data.get(i)));
            row.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    setSelectedIndex(index);
                }
            });
            rows.add(row);
        }
        addChildren(rows);
        selectedIndex = data.isEmpty() ? -1 : 0;
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
