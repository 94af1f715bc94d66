package org.evdetro.simplexium.api.entity.player.inventory.swap;

/**
 * Result of hotbar swap operation
 *
 * @param originalSlot  slot index to return to (-1 if no return needed)
 * @param currentSlot   slot index with selected tool (-1 if no tool selected)
 */
public record SwapResult(int originalSlot, int currentSlot) {}
