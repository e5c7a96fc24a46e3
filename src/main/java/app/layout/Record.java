/*
 * Immutable layout entry holding a timestamp, an owner, a size, flags and two int values, with
 * getters for some of them.
 */
package app.layout;

public class Record implements Layout {

    public final long timestamp;
    public final Owner owner;
    public final Size size;
    public final Flags flags;
    public final int limit;
    public final int offset;

    public Record(long timestamp, Owner owner, Size size, Flags flags, int limit, int offset) {
        this.timestamp = timestamp;
        this.owner = owner;
        this.size = size;
        this.flags = flags;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public Flags getFlags() {
        return flags;
    }

    @Override
    public Size getSize() {
        return size;
    }

    public Owner getOwner() {
        return owner;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The comparison is strict, so timestamp 100 with now 100 gives false.
     */
    public boolean isOlderThan(long now) {
        return timestamp < now;
    }
}
