package utils;

import java.util.concurrent.atomic.AtomicLong;

public class IdUtil {

    private static AtomicLong idCounter = new AtomicLong(0);

    public static long generateId()  {
        return idCounter.getAndIncrement();
    }
}
