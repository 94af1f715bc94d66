/*
 * Six tool categories: five named tools plus an UNKNOWN constant.
 */
package org.evdetro.simplexium.types;

public enum ToolType {
    HOE,
    PICKAXE,
    AXE,
    SHOVEL,
    SWORD,
    UNKNOWN
}
