/*
 * Issues ids from one shared atomic counter; reserve moves the counter past a given id so later
 * generated ids exceed it.
 */
package utils;

import java.util.concurrent.atomic.AtomicLong;

public class IdUtil {

    private static AtomicLong idCounter = new AtomicLong(0);

    public static long generateId()  {
        return idCounter.getAndIncrement();
    }

    public static long reserve(long id) {
        // Max stops the counter moving back: counter 3, reserve(7) makes it 8, while reserve(2)
        // leaves 3.
        idCounter.accumulateAndGet(id + 1, Math::max);
        return id;
    }
}
