package core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import utils.CustomDateSerializer;
import utils.IdUtil;

/**
 * A TODO.
 */
public class Todo {

    /**
     * The dueDate text in the input must match this pattern: year-month-day, a space, then 24-hour
     * time with seconds.
     */
    public static final DateTimeFormatter DATETIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public final long id;

    public final String subject;

    @JsonSerialize(using = CustomDateSerializer.class)
    public final DateTime dueDate;

    public final boolean done;

    public static Todo create(long id, JsonNode jsonTodo) {
        // findPath searches the whole tree for the first field with the given name, not only the
        // top-level fields.
        String subject = jsonTodo.findPath("subject").asText();
        DateTime dueDate = DateTime.parse(jsonTodo.findPath("dueDate").asText(), DATETIME_FORMATTER);
        boolean done = jsonTodo.findPath("done").asBoolean();
        return new Todo(id, subject, dueDate, done);
    }

    public static Todo create(JsonNode jsonTodo) {
        Optional<JsonNode> idNodeOptional = Optional.ofNullable(jsonTodo.findValue("id"));
        long id = idNodeOptional.map(JsonNode::asLong).map(IdUtil::reserve).orElse(IdUtil.generateId());
        return Todo.create(id, jsonTodo);
    }


    public Todo(long id, String subject, DateTime dueDate, boolean done) {
        this.id = id;
        this.subject = subject;
        this.dueDate = dueDate;
        this.done = done;
    }

    @Override
    public String toString() {
        return "[" +
                "id: " + id +
                ", subject: " + subject +
                ", dueDate: " + dueDate +
                ", done: " + done +
                "]";
    }

}
