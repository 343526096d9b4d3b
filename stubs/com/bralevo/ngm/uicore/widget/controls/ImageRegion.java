// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.parents.Region;

/**
 * Shows one slice; the layout's "slice" names it.
 */
public class ImageRegion extends Region {

    private Slice slice;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("slice")) {
            setSlice(Resources.slice(cfg.getString("slice")), true);
        }
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice, boolean fit) {
        this.slice = slice;
    }
}
