/*
 * Binds the limits table, its scroll bar, the container that LimitsScene hides on OK or cancel,
 * and the two buttons to layout names.
 */
package com.bralevo.ngm.games.common.table.ui.view;

import com.bralevo.ngm.games.common.core.ui.widgets.ScrollBar;
import com.bralevo.ngm.games.common.core.ui.widgets.SelectTable;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.Widget;

@JMM("limits-scene")
public interface LimitsView extends View {

    @JMM("limits")
    SelectTable limitsTable();

    /**
     * LimitsScene attaches this to the table as its scroll bar.
     */
    @JMM("scroll")
    ScrollBar limitsScroll();

    @JMM("_container")
    Widget container();

    @JMM("button.ok")
    Widget btnOk();

    @JMM("button.cancel")
    Widget btnCancel();
}
