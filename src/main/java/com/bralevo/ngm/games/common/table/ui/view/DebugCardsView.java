/*
 * Binds the card picker's text label, four buttons and two lists of DebugCard widgets to layout
 * names through JMM annotations.
 */
package com.bralevo.ngm.games.common.table.ui.view;

import com.bralevo.ngm.games.common.table.ui.widget.DebugCard;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Label;

import java.util.List;

@JMM("debug-cards-scene")
public interface DebugCardsView extends View {

    @JMM("text_field")
    Label textField();

    @JMM("btn.clear")
    Widget btnClear();

    @JMM("btn.undo")
    Widget btnUndo();

    @JMM("btn.ok")
    Widget btnOk();

    @JMM("btn.cancel")
    Widget btnCancel();

    /**
     * Keys starting with @ are the ones these views use for list-valued bindings.
     */
    @JMM("@suit_switch")
    List<DebugCard> suitSwitch();

    @JMM("@cards")
    List<DebugCard> cards();

}
