// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

/**
 * English translations from every assets/&lt;namespace&gt;/lang/en_us.json on the class path. An
 * unknown key reads as itself.
 */
public class Language {
    /**
     * Unlike the game, which also reads %% as one percent sign, this pattern matches only %s and
     * %n$s, so %% is never turned into a single percent sign here.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    private Language() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets"))) {
                readNamespaces(url.toURI());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    private void readNamespaces(URI assets) throws IOException {
        Path root;
        if ("jar".equals(assets.getScheme())) {
            FileSystem jar;
            try {
                jar = FileSystems.getFileSystem(assets);
            } catch (FileSystemNotFoundException e) {
                jar = FileSystems.newFileSystem(assets, Map.of());
            }
            root = jar.getPath("assets");
        } else {
            root = Path.of(assets);
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(root)) {
            for (Path namespace : namespaces) {
                Path file = namespace.resolve("lang/en_us.json");
                if (Files.exists(file)) {
                    try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                        for (Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    /** The translation with %s and %n$s filled from the arguments in order. */
    public String format(String key, Object[] args) {
        Matcher matcher = FORMAT.matcher(getOrDefault(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            // A missing argument reads as an empty string in this stub, whereas the game shows the
            // bare key for the whole text when an index is out of range.
            Object arg = index < args.length ? args[index] : "";
            String text = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            matcher.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
