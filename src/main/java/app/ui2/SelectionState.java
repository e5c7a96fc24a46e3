package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Base class for selection states
public abstract class SelectionState implements Parcelable {

    private SelectionState() {}

    /**
     * Subclasses pass null here; the marker argument is never read.
     */
    public SelectionState(DefaultConstructorMarker marker) {
        this();
    }

    // Browsing: rows show their menu button and a tap plays (Parcelable)
    public static final class BrowseMode extends SelectionState {
		/**
		 * Singleton. createFromParcel returns this same instance, so comparing by reference to
		 * instance still works after parceling.
		 */
		public static final BrowseMode INSTANCE = new BrowseMode();

        public static final Creator<BrowseMode> CREATOR = new Creator<BrowseMode>() {
            @Override
            public BrowseMode createFromParcel(Parcel parcel) {
                // No fields to read for this singleton
                parcel.readInt(); // Consumes the marker written by writeToParcel
                return BrowseMode.INSTANCE;
            }

            @Override
            public BrowseMode[] newArray(int size) {
                return new BrowseMode[size];
            }
        };

        private BrowseMode() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1); // Marker value; the singleton has no fields
        }
    }

	// Rows show neither menu button nor checkbox (Parcelable)
	public static final class HiddenMode extends SelectionState {
		/**
		 * Singleton. createFromParcel returns this same instance, so comparing by reference to
		 * instance still works after parceling.
		 */
		public static final HiddenMode INSTANCE = new HiddenMode();
		public static final HiddenMode DEFAULT = INSTANCE;

		public static final Creator<HiddenMode> CREATOR = new Creator<HiddenMode>() {
			@Override
			public HiddenMode createFromParcel(Parcel parcel) {
				// No fields to read for this singleton
				parcel.readInt(); // Consumes the marker written by writeToParcel
				return HiddenMode.INSTANCE;
			}

			@Override
			public HiddenMode[] newArray(int size) {
				return new HiddenMode[size];
			}
		};

		private HiddenMode() {
			super(null);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(1); // Marker value; the singleton has no fields
		}
	}

    // Parcelable implementation for SelectedMode
    public static final class SelectedMode extends SelectionState {
        /**
         * Kept as given, not copied. Every element must be Parcelable, or writeToParcel throws
         * ClassCastException on the cast.
         */
        private final List<Object> selectedList;

        public SelectedMode(List<Object> selectedList) {
            super(null);
            this.selectedList = selectedList;
        }

        public List<Object> getSelectedItems() {
            return selectedList;
        }

        public static final Creator<SelectedMode> CREATOR = new Creator<SelectedMode>() {
            @Override
            public SelectedMode createFromParcel(Parcel parcel) {
                // The count is read first, matching writeToParcel. A negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                int size = parcel.readInt();
                List<Object> selectedList = new ArrayList<>(size);
                for (int i = 0; i != size; ++i) {
                    // Items are read with this class's class loader, so their classes must be
                    // visible to it.
                    selectedList.add(parcel.readParcelable(SelectedMode.class.getClassLoader()));
                }
                return new SelectedMode(selectedList);
            }

            @Override
            public SelectedMode[] newArray(int size) {
                return new SelectedMode[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the count, then the items in list order; createFromParcel reads them back in
            // the same order.
            dest.writeInt(this.selectedList.size());
            for (Object item : this.selectedList) {
				dest.writeParcelable((Parcelable) item, flags);
			}
        }
    }
}
