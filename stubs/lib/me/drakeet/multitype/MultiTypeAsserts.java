// Stand-in for the MultiType 2.x API (MultiTypeAsserts): only the members this app calls.
package me.drakeet.multitype;

import java.util.List;

public final class MultiTypeAsserts {

    private MultiTypeAsserts() {
    }

    /** 列表中任一条目的类未注册时抛出 */
    public static void assertAllRegistered(MultiTypeAdapter adapter, List<?> items) {
        for (Object item : items) {
            if (adapter.indexOf(item.getClass()) < 0) {
                throw new IllegalStateException("未注册的条目类型: " + item.getClass().getName());
            }
        }
    }
}
