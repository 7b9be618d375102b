package framework.utils;

import java.util.Collection;

/**
 * Collection checks. ListUtils delegates to this class.
 */
public class CollectionUtil {

    /**
     * True for null or for a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
