/*
 * Shows the selectable game limits as a table with one row of formatted amounts per limits entry,
 * and lets the user confirm or leave. OK stores the chosen row index as the selected limits and
 * fires a switch to demo mode. Cancel redirects to the lobby. Both play the button sound and hide
 * the container first.
 */
package com.bralevo.ngm.games.common.table.ui.stage;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.LimitsData;
import com.bralevo.casino.common.types.game.response.RouletteLimitTypesEnum;
import com.bralevo.casino.common.types.game.response.RouletteLimits;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.GameMode;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;
import com.bralevo.ngm.games.common.core.platform.events.SwitchGameModeEvent;
import com.bralevo.ngm.games.common.table.audio.TableSound;
import com.bralevo.ngm.games.common.table.ui.view.LimitsView;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.List;

public class LimitsScene extends Scene<LimitsView> {

    @Override
    public void init() {

        List<List<String>> limits = new ArrayList<>();

        // The context's limits must be SelectableGameLimits; entries become rows in list order, so
        // a table row index equals a list index.
        List<?> limitsList = ((SelectableGameLimits) GameContext.limits()).getList();
        for (Object limitsEntry : limitsList) {
            limits.add(getLimitsArray(limitsEntry));
        }

        view().limitsTable().setData(limits);
        view().limitsTable().setScrollBar(view().limitsScroll());

        view().btnOk().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                ok();
            }
        });

        view().btnCancel().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                cancel();
            }
        });
    }

    public void onShow() {
        GameContext.cp().sendSetUiElementsStateRequest(true, false);
    }

    protected void ok() {
        TableSound.ButtonSound.play(Sound.IF_POOL_INACTIVE);
        // The selected row index is stored straight into the limits list, which works because init
        // built the rows in list order.
        view().container().setVisible(false);
        ((SelectableGameLimits) GameContext.limits()).setSelectedIndex(view().limitsTable().getSelectedIndex());
        Events.fire(new SwitchGameModeEvent(GameMode.DEMO));
    }

    protected void cancel() {
        TableSound.ButtonSound.play(Sound.IF_POOL_INACTIVE);
        view().container().setVisible(false);
        GameContext.cp().redirect("lobby");
    }

    /**
     * GameLimitsInfo gives two cells (min, max), RouletteLimits gives four min/max cells in
     * straight, fifty-fifty, column-and-dozen, table order, and any other type gives an empty row.
     */
    protected List<String> getLimitsArray(Object limitsObject) {
        List<String> arr = new ArrayList<>();

        if (limitsObject instanceof GameLimitsInfo) {
            GameLimitsInfo gameLimits = (GameLimitsInfo) limitsObject;
            arr.add(GameContext.formatAmount(gameLimits.getMinBet().longValue()));
            arr.add(GameContext.formatAmount(gameLimits.getMaxBet().longValue()));

        } else if (limitsObject instanceof RouletteLimits) {
            RouletteLimits limits = (RouletteLimits) limitsObject;
            // All four bet types must be present in the map, because getLimitsString reads the
            // value without a null check.
            arr.add(getLimitsString(limits.getLimits().get(RouletteLimitTypesEnum.STRAIGHT_LIMIT)));
            arr.add(getLimitsString(limits.getLimits().get(RouletteLimitTypesEnum.FIFTY_FIFTY_LIMIT)));
            arr.add(getLimitsString(limits.getLimits().get(RouletteLimitTypesEnum.COLUMN_AND_DOZEN_LIMIT)));
            arr.add(getLimitsString(limits.getLimits().get(RouletteLimitTypesEnum.TABLE_LIMIT)));
        }
        return arr;
    }

    protected String getLimitsString(LimitsData limits) {
        // Joins both formatted amounts with a slash, e.g. min 100 and max 5000 become
        // formatAmount(100) + "/" + formatAmount(5000).
        return GameContext.formatAmount(limits.getMinBet().longValue()).concat("/")
                .concat(GameContext.formatAmount(limits.getMaxBet().longValue()));
    }

}
