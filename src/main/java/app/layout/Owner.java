package app.layout;

/** Who a Record belongs to. */
public interface Owner {
}
