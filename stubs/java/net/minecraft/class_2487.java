// Stands in for Minecraft's NBT compound: named elements of any type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> elements = new LinkedHashMap<>();

    @Override
    public int typeId() {
        return 10;
    }

    public void method_10566(String key, class_2520 element) {
        elements.put(key, element);
    }

    public void method_25927(String key, UUID uuid) {
        elements.put(key, class_2519.method_23256(uuid.toString()));
    }

    public UUID method_25926(String key) {
        return UUID.fromString(elements.get(key).method_10714());
    }

    public boolean method_10573(String key, int type) {
        class_2520 element = elements.get(key);
        return element != null && element.typeId() == type;
    }

    /**
     * The list under the key when all its elements are of the type, else an empty list.
     */
    public class_2499 method_10554(String key, int type) {
        if (elements.get(key) instanceof class_2499 list && list.stream().allMatch(e -> e.typeId() == type)) {
            return list;
        }
        return new class_2499();
    }

    public class_2487 method_10562(String key) {
        return elements.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public Set<String> method_10541() {
        return elements.keySet();
    }
}
