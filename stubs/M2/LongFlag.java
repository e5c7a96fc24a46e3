/*
 * Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served to this build): a named
 * long-valued flag with its default. The SDK ships it obfuscated, with no public name; the tree's copy of
 * its CSI keys (ads/CsiKeys.java) names it M2.LongFlag.
 */
package M2;

public final class LongFlag {
    private final String name;
    private final long defaultValue;

    public LongFlag(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
