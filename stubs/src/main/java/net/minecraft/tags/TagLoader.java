// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * Tag contents: the vanilla tags are bound in code by Blocks; any other tag is read from
 * data/&lt;namespace&gt;/tags/&lt;registry&gt;/&lt;path&gt;.json on the class path, whose "values" are ids.
 * A tag with no file is empty.
 */
public class TagLoader {
    private static final Map<TagKey<?>, Set<Identifier>> TAGS = new HashMap<>();

    /** Adds ids to a tag given in code. */
    public static void bind(TagKey<?> tag, Identifier id) {
        TAGS.computeIfAbsent(tag, k -> new HashSet<>()).add(id);
    }

    public static boolean contains(TagKey<?> tag, Identifier id) {
        return TAGS.computeIfAbsent(tag, TagLoader::load).contains(id);
    }

    private static Set<Identifier> load(TagKey<?> tag) {
        String path = "data/" + tag.location().getNamespace() + "/tags/" + tag.registry().location().getPath()
                + "/" + tag.location().getPath() + ".json";
        Set<Identifier> ids = new HashSet<>();
        try {
            Enumeration<URL> files = ClassLoader.getSystemResources(path);
            for (URL url : Collections.list(files)) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        ids.add(Identifier.parse(value.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
