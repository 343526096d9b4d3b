// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode;

/**
 * A node of a JSON-like tree; toString gives its JSON text.
 */
public interface JMNode {
}
