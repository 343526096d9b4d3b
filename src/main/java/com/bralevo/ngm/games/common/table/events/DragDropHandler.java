/*
 * Callbacks for the three stages of dragging a source object (start, move and drop), each
 * receiving the interaction event.
 */
package com.bralevo.ngm.games.common.table.events;

import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;

public interface DragDropHandler<T> {

    void startDrag(T source, InteractionEvent event);

    void move(T source, InteractionEvent event);

    void drop(T source, InteractionEvent event);

}
