package framework.utils;

import java.util.Collection;

/**
 * Collection checks. The app's other names for the same check (framework.util.CollectionUtil,
 * framework.utils.CollectionUtils and ListUtils) import this class.
 */
public class CollectionUtil {

    /**
     * True for null or for a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
