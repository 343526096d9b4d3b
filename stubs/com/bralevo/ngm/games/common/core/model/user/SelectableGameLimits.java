// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.user;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Limits where the player picks one entry of a list; subclasses fill the list, or select at once,
 * in initialize.
 */
public abstract class SelectableGameLimits<T> extends GameLimits {

    protected final Comparator<T> comparator;
    protected GameLimitsInfo base;
    protected List<T> list;
    protected T selected;

    public SelectableGameLimits(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public void initialize(GameLimitsInfo data) {
        super.initialize(data);
        base = data;
        list = null;
        selected = null;
    }

    @Override
    public abstract GameLimitsInfo get();

    public boolean isSelected() {
        return selected != null;
    }

    public List<T> getList() {
        return list;
    }

    public T getSelected() {
        return selected;
    }

    /**
     * An index outside the list selects nothing.
     */
    public void setSelectedIndex(int index) {
        selected = list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
