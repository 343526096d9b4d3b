/*
 * Main table scene contract, extending BaseMainView with JMM-bound accessors for the animation
 * container, the bottom, chips, golden chips and win panels, and the paytable, settings and
 * confirm popups. It also binds the deal, rebet, rebet-and-deal and clear buttons, plus a list of
 * buttons.
 */
package com.bralevo.ngm.games.common.table.ui.view;

import com.bralevo.ngm.games.common.core.ui.view.BaseMainView;
import com.bralevo.ngm.games.common.core.ui.widgets.ConfirmPopup;
import com.bralevo.ngm.games.common.core.ui.widgets.InfoPopup;
import com.bralevo.ngm.games.common.table.ui.widget.BottomPanel;
import com.bralevo.ngm.games.common.table.ui.widget.ChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.Popup;
import com.bralevo.ngm.games.common.table.ui.widget.SettingsPopup;
import com.bralevo.ngm.games.common.table.ui.widget.WinPanel;
import com.bralevo.ngm.uicore.stage.views.JMM;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Pane;

import java.util.List;

@JMM("table-scene")
public interface IBaseTableView extends BaseMainView {

    @JMM("animation_container")
    Pane animationContainer();

    @JMM("bottom_panel")
    BottomPanel bottomPanel();

    @JMM("paytable")
    Popup paytable();

    @JMM("confirm_popup")
    ConfirmPopup confirmPopup();

    @JMM("settings")
    SettingsPopup settings();

    /**
     * Golden chips get their own info popup and confirm popup, separate from the general
     * confirm_popup.
     */
    @JMM("golden_chips_info")
    InfoPopup goldenChipsInfo();

    @JMM("golden_chips_popup")
    ConfirmPopup goldenChipsPopup();

    @JMM("chips_panel")
    ChipsPanel chipsPanel();

    @JMM("golden_chips_panel")
    GoldenChipsPanel goldenChipsPanel();

    @JMM("win_panel")
    WinPanel winPanel();

    @JMM("deal_button")
    Widget dealButton();

    @JMM("rebet_button")
    Widget rebetButton();

    @JMM("rebet_deal_button")
    Widget rebetDealButton();

    @JMM("clear_button")
    Widget clearButton();

    /**
     * Unlike the single-widget accessors above, this returns a list under an @-prefixed key, and
     * the layout decides which widgets it holds.
     */
    @JMM("@buttons")
    List<Widget> buttons();

}
