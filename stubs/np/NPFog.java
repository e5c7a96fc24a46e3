package np;

/**
 * Stand-in for the resource-id obfuscator's runtime. It decodes nothing: every number the code passes
 * is already the id that the build gives the resource (see src/main/res-pins.txt).
 */
public final class NPFog {
    private NPFog() {
    }

    public static int d(int id) {
        return id;
    }
}
