/*
 * Keeps the table's total and regular bet figures. Only the total is shown, formatted into the
 * total_bet label on setup and on each setTotalBet, while regularBet is stored without any redraw.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;

public class BottomPanel extends Panel {

    protected Label totalBetLabel;
    protected int totalBet;
    protected int regularBet;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        totalBetLabel = lookup("total_bet");
        updateTotalBet();
    }

    public void setTotalBet(int totalBet) {
        this.totalBet = totalBet;
        updateTotalBet();
    }

    public int getTotalBet() {
        return totalBet;
    }

    public void setRegularBet(int regularBet) {
        this.regularBet = regularBet;
    }

    public int getRegularBet() {
        return regularBet;
    }

    protected void updateTotalBet() {
        totalBetLabel.setText(GameContext.formatAmount(totalBet));
    }
}
