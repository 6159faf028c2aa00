// Stand-in for Guava's ImmutableList, by the shrunk names the code calls (the shrunk class can't be the served Guava).
package s9;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class j_2<E> extends AbstractList<E> {
    private final List<E> items;

    private j_2(List<E> items) {
        this.items = items;
    }

    /** of(element) */
    public static <E> j_2<E> u(E element) {
        return new j_2<>(Collections.singletonList(element));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
