package app.telemetry;

import com.squareup.wire.Message;

/**
 * A note of a trace session. No code here reads or sets its fields: declared empty, Wire keeps what it carries as
 * unknown fields.
 */
public final class Note extends Message {

    public Note() {
        super();
    }

    private Note(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Note;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Note> {
        public Builder() {
        }

        public Builder(Note message) {
            super(message);
        }

        @Override
        public Note build() {
            return new Note(this);
        }
    }
}
