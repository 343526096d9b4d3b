// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

import com.bralevo.utils.binding.properties.BooleanProperty;

public interface Toggle {

    BooleanProperty selectedProperty();

    boolean isSelected();

    void setSelected(boolean selected);
}
