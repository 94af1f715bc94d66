package org.evdetro.simplexium.api.types.camera;

import net.minecraft.network.chat.Component;

/**
 * Represents a camera filter effect
 *
 * @param name       The name of the filter, used to build its shader path
 * @param nameKey    The key used for localization of the filter name
 */
public record CameraFilter(String name, String nameKey) {

    /**
     * Generates the full path to the filter JSON file
     *
     * @return String path to the filter file
     */
    public String getPath() {
        // For example, name "blur" gives "shaders/post/blur.json", resolved in the simplexium
        // namespace by Shaders.load.
        return String.format("shaders/post/%s.json", this.name);
    }

    /**
     * Gets the translated display name of the filter
     *
     * @return Translated Component for the filter name
     */
    public Component getDisplayName() {
        // For example, nameKey "blur" gives "simplexium.camera.filter.blur".
        return Component.translatable(String.format("simplexium.camera.filter.%s", this.nameKey));
    }
}
