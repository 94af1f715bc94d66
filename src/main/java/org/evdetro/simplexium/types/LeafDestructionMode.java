/*
 * Two leaf destruction modes, INSTANT and FAST_DECAY, with no extra data.
 */
package org.evdetro.simplexium.types;

public enum LeafDestructionMode {
    INSTANT,
    FAST_DECAY
}
