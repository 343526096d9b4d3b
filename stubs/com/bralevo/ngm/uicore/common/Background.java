// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.graphic.fill.FillPattern;
import com.bralevo.ngm.uicore.graphic.fill.TextureFill;
import com.bralevo.ngm.uicore.resources.Slice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Layers of fill patterns painted behind a region.
 */
public class Background {

    private final List<FillPattern> patterns = new ArrayList<>();

    public Background() {
    }

    public Background(Slice slice) {
        patterns.add(new TextureFill(slice));
    }

    public boolean isEmpty() {
        return patterns.isEmpty();
    }

    public List<FillPattern> patterns() {
        return Collections.unmodifiableList(patterns);
    }

    public void setPatterns(FillPattern... patterns) {
        this.patterns.clear();
        this.patterns.addAll(Arrays.asList(patterns));
    }
}
