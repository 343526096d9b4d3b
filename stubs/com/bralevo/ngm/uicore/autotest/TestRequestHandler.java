// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public interface TestRequestHandler {

    JMObject<JMNode> handleRequest(JMObject<JMNode> requestData);
}
