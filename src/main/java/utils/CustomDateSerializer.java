/*
 * Jackson calls serialize for each DateTime property bound to this class, and the value always
 * leaves as one JSON string.
 */
package utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import core.Todo;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Writes a date in the form that Todo.create parses.
 */
public class CustomDateSerializer extends JsonSerializer<DateTime> {

    @Override
    public void serialize(DateTime date, JsonGenerator generator, SerializerProvider provider) throws IOException {
        // The shared formatter alone fixes the text, so changing its pattern also changes what
        // ServiceTest expects back for dueDate.
        generator.writeString(date.toString(Todo.DATETIME_FORMATTER));
    }
}
