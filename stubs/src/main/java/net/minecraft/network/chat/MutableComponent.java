// Stand-in for Minecraft's MutableComponent: text or a translation key, a colour and appended parts.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

/**
 * Holds a literal text or a translation key with its arguments, one colour and appended parts;
 * getString and toString render the own text first, then each sibling's rendering in order.
 */
public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * In this stub withStyle only replaces the single stored colour, whereas Minecraft applies the
     * formatting onto the existing style.
     */
    public MutableComponent withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args).withStyle(color);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** The plain text: a translation is looked up in its mod's en_us.json and formatted with its arguments. */
    @Override
    public String getString() {
        return render(false);
    }

    /** The text with each part's colour behind it in brackets. */
    @Override
    public String toString() {
        return render(true);
    }

    private String render(boolean colours) {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        if (colours && color != null)
            out.append('[').append(color.name().toLowerCase()).append(']');
        siblings.forEach(sibling -> out.append(colours ? sibling.toString() : sibling.getString()));
        return out.toString();
    }

    private String translate() {
        var lang = MutableComponent.class.getResourceAsStream(
                "/assets/" + text.substring(0, text.indexOf('.')) + "/lang/en_us.json");
        if (lang == null)
            return text;
        try (var reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
            JsonObject entries = JsonParser.parseReader(reader).getAsJsonObject();
            if (!entries.has(text))
                return text;
            return String.format(entries.get(text).getAsString(), Arrays.stream(args)
                    .map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
