// Stand-in for Minecraft's Text (class_2561): a literal with an optional colour and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    final String text;
    /**
     * One colour per text. When drawn here, a sibling without its own colour does not take its
     * parent's, unlike Minecraft, where siblings inherit the parent's style.
     */
    class_124 formatting;
    final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
}
