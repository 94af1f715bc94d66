/*
 * Pairs a yes-or-no tree answer with a long expiry time.
 */
package org.evdetro.simplexium.api.types.tree;

public record CacheEntry(boolean isTree, long expireTime) {}
