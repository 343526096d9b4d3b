package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.table.ui.view.IBaseTableView;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.ImageCard;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * The table: two bet areas, one card, and the double and paytable buttons.
 */
public interface ExampleView extends IBaseTableView {

    @JMM("red")
    BetArea red();

    @JMM("black")
    BetArea black();

    @JMM("card")
    ImageCard card();

    @JMM("double_button")
    Widget doubleButton();

    @JMM("paytable_button")
    Widget paytableButton();
}
