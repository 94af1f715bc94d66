/*
 * Two input modes, HOLD and TOGGLE, with no fields or behaviour.
 */
package org.evdetro.simplexium.types;

public enum InputMode {
    HOLD,
    TOGGLE
}
