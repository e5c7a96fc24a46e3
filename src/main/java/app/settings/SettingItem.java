/*
 * Describes one row of the settings screen as an immutable value: a container view id, a title, an
 * optional description, an icon resource and two display flags. DefaultSettingItem is a plain
 * clickable row. NightModeSettingItem also carries a supplier of the current dark state and a
 * callback that takes the chosen night mode. ThemeSettingsFragment reads the abstract getters to
 * fill each row and picks the behaviour by subtype. Each subtype builds equals, hashCode and
 * toString from all of its fields.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingItem {

    private SettingItem() {}

    /**
     * The marker argument is ignored; the nested subtypes pass null and it only delegates to the
     * private constructor.
     */
    public SettingItem(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Id of the row's container view in the fragment layout. The fragment also passes it to the
     * presenter when a default row is clicked.
     */
    public abstract int getContainerId();

    /**
     * May be null, in which case the fragment hides the description view.
     */
    public abstract String getDescription();

    public abstract int getIconResId();

    /**
     * Non-null in both subtypes, because both constructors check it.
     */
    public abstract String getTitle();

    /**
     * When true, the fragment tints the row icon with a fixed color before loading it.
     */
    public abstract boolean isSetIconTint();

    /**
     * When false, the fragment hides the container and binds nothing else in it.
     */
    public abstract boolean isVisibleContainer();

    /**
     * Plain row whose only behaviour in the fragment is forwarding clicks; equality covers all six
     * fields.
     */
    public static final class DefaultSettingItem extends SettingItem {

        private final int containerId;
        private final String title;
        private final String description;
        private final int iconResId;
        private final boolean isSetIconTint;
        private final boolean isVisibleContainer;

        /**
         * title must be non-null, or the check throws at once. description may be null.
         */
        public DefaultSettingItem(int containerId, String title, String description, int iconResId, boolean isSetIconTint, boolean isVisibleContainer) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");

            this.containerId = containerId;
            this.title = title;
            this.description = description;
            this.iconResId = iconResId;
            this.isSetIconTint = isSetIconTint;
            this.isVisibleContainer = isVisibleContainer;
        }

        public DefaultSettingItem(
                int containerId,
                String title,
                String description,
                int iconResId,
                boolean isSetIconTint,
                boolean isVisibleContainer,
                int mask,
                DefaultConstructorMarker defaultConstructorMarker) {
            // Defaulting constructor: bit 16 of mask forces isSetIconTint to true and bit 32
            // forces isVisibleContainer to true, whatever was passed; other bits are ignored. For
            // example, mask 48 with false, false gives true, true, while mask 0 keeps the given
            // values.
            this(containerId, title, description, iconResId, (mask & 16) != 0 ? true : isSetIconTint, (mask & 32) != 0 ? true : isVisibleContainer);
        }

        @Override
        public int getContainerId() {
            return containerId;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSetIconTint() {
            return isSetIconTint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DefaultSettingItem)) {
                return false;
            }
            DefaultSettingItem defaultSettingItem = (DefaultSettingItem) obj;
            // Strings are compared with areEqual, so two null descriptions count as equal.
            return this.containerId == defaultSettingItem.containerId
                    && Intrinsics.areEqual(this.title, defaultSettingItem.title)
                    && Intrinsics.areEqual(this.description, defaultSettingItem.description)
                    && this.iconResId == defaultSettingItem.iconResId
                    && this.isSetIconTint == defaultSettingItem.isSetIconTint
                    && this.isVisibleContainer == defaultSettingItem.isVisibleContainer;
        }

        @Override
        public boolean isVisibleContainer() {
            return isVisibleContainer;
        }

        @Override
        public int hashCode() {
            // Folds all six fields with multiplier 31 in declaration order; a null description
            // adds 0, and title is used directly because the constructor rejects null. Example:
            // containerId 1, title "a" (hash 97), null description, iconResId 0, tint true,
            // visible false gives (1*31+97)*31 = 3968, then 3968*31+0 = 123008, then
            // 123008*31+1231 = 3814479, then 3814479*31+1237 = 118250086.
            int result = (containerId * 31 + title.hashCode()) * 31;
            String description = this.description;
            return (((result + (description == null ? 0 : description.hashCode())) * 31 + iconResId) * 31
                            + Boolean.hashCode(isSetIconTint))
                    * 31
                    + Boolean.hashCode(isVisibleContainer);
        }

        @Override
        public String toString() {
            int containerId = this.containerId;
            String title = this.title;
            String description = this.description;
            int iconResId = this.iconResId;
            boolean isSetIconTint = this.isSetIconTint;
            boolean isVisibleContainer = this.isVisibleContainer;
            // The text is labelled Default, not with the class name.
            return "Default(containerId=" + containerId + ", title=" + title + ", description=" + description + ", iconResId=" + iconResId
                    + ", isSetIconTint=" + isSetIconTint + ", isVisibleContainer=" + isVisibleContainer + ")";
        }
    }

    /**
     * Night-mode row. Besides the shared display fields, it holds the dark-state supplier and the
     * change callback, which the fragment wires to a radio group and a switch.
     */
    public static final class NightModeSettingItem extends SettingItem {

        private final int containerId;
        private final String title;
        private final String description;
        private final int iconResId;
        private final Function0 darkModeState;
        private final Function1 nightModeListener;
        private final boolean isSetIconTint;
        private final boolean isVisibleContainer;

        /**
         * title, isDarkModeOn and onChangeNightMode must all be non-null; description may still be
         * null.
         */
        public NightModeSettingItem(
                int containerId,
                String title,
                String description,
                int iconResId,
                Function0 isDarkModeOn,
                Function1 onChangeNightMode,
                boolean isSetIconTint,
                boolean isVisibleContainer) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(isDarkModeOn, "isDarkModeOn");
            Intrinsics.checkNotNullParameter(onChangeNightMode, "onChangeNightMode");

            this.containerId = containerId;
            this.title = title;
            this.description = description;
            this.iconResId = iconResId;
            this.darkModeState = isDarkModeOn;
            this.nightModeListener = onChangeNightMode;
            this.isSetIconTint = isSetIconTint;
            this.isVisibleContainer = isVisibleContainer;
        }

        public NightModeSettingItem(
                int containerId,
                String title,
                String description,
                int iconResId,
                Function0 isDarkModeOn,
                Function1 onChangeNightMode,
                boolean isSetIconTint,
                boolean isVisibleContainer,
                int mask,
                DefaultConstructorMarker defaultConstructorMarker) {
            // Bits 64 and 128 of mask force isSetIconTint and isVisibleContainer to true, matching
            // their seventh and eighth parameter positions. For example, mask 128 with
            // isVisibleContainer false still builds a visible row.
            this(
                    containerId,
                    title,
                    description,
                    iconResId,
                    isDarkModeOn,
                    onChangeNightMode,
                    (mask & 64) != 0 ? true : isSetIconTint,
                    (mask & 128) != 0 ? true : isVisibleContainer);
        }

        @Override
        public int getContainerId() {
            return containerId;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSetIconTint() {
            return isSetIconTint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NightModeSettingItem)) {
                return false;
            }
            NightModeSettingItem nightModeSettingItem = (NightModeSettingItem) obj;
            // The supplier and callback are compared with areEqual, so equality also depends on
            // those function objects' own equals.
            return this.containerId == nightModeSettingItem.containerId
                    && Intrinsics.areEqual(this.title, nightModeSettingItem.title)
                    && Intrinsics.areEqual(this.description, nightModeSettingItem.description)
                    && this.iconResId == nightModeSettingItem.iconResId
                    && Intrinsics.areEqual(this.darkModeState, nightModeSettingItem.darkModeState)
                    && Intrinsics.areEqual(this.nightModeListener, nightModeSettingItem.nightModeListener)
                    && this.isSetIconTint == nightModeSettingItem.isSetIconTint
                    && this.isVisibleContainer == nightModeSettingItem.isVisibleContainer;
        }

        @Override
        public boolean isVisibleContainer() {
            return isVisibleContainer;
        }

        /**
         * Callback the fragment invokes with the chosen AppCompatDelegate night mode, after saving
         * that mode to preferences.
         */
        public final Function1 getNightModeListener() {
            return nightModeListener;
        }

        /**
         * Supplier of a Boolean. The fragment calls it when the follow-system switch is turned
         * off, to decide which radio to check.
         */
        public final Function0 getDarkModeState() {
            return darkModeState;
        }

        @Override
        public int hashCode() {
            // Same fold as DefaultSettingItem, with the two function hashes inserted after
            // iconResId. They are used directly because the constructor rejects null.
            int result = (containerId * 31 + title.hashCode()) * 31;
            String description = this.description;
            return (((((result + (description == null ? 0 : description.hashCode())) * 31 + iconResId) * 31
                                                    + darkModeState.hashCode())
                                            * 31
                                            + nightModeListener.hashCode())
                                    * 31
                                    + Boolean.hashCode(isSetIconTint))
                    * 31
                    + Boolean.hashCode(isVisibleContainer);
        }

        @Override
        public String toString() {
            int containerId = this.containerId;
            String title = this.title;
            String description = this.description;
            int iconResId = this.iconResId;
            Function0 darkModeState = this.darkModeState;
            Function1 nightModeListener = this.nightModeListener;
            boolean isSetIconTint = this.isSetIconTint;
            boolean isVisibleContainer = this.isVisibleContainer;
            // Labelled WithNightMode; the functions are listed under their constructor parameter
            // names.
            return "WithNightMode(containerId="
                    + containerId
                    + ", title="
                    + title
                    + ", description="
                    + description
                    + ", iconResId="
                    + iconResId
                    + ", isDarkModeOn="
                    + darkModeState
                    + ", onChangeNightMode="
                    + nightModeListener
                    + ", isSetIconTint="
                    + isSetIconTint
                    + ", isVisibleContainer="
                    + isVisibleContainer
                    + ")";
        }
    }
}
