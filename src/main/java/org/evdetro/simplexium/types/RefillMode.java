/*
 * Three refill modes, BOTH, BLOCKS and ITEMS, as constants only.
 */
package org.evdetro.simplexium.types;

public enum RefillMode {
    BOTH,
    BLOCKS,
    ITEMS
}
