/*
 * A thin static wrapper that builds game identifiers from a separate namespace and path through
 * the platform's own factory.
 */
package org.evdetro.simplexium.api.compatibility.resource;

import net.minecraft.resources.Identifier;

public class Resource {

    /**
     * Builds the namespaced id "namespace:path".
     */
    public static Identifier get(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }
}
