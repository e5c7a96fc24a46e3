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

    // Parcelable implementation for SelectAll
    public static final class SelectAll extends SelectionState {
		/**
		 * Singleton. createFromParcel returns this same instance, so comparing by reference to
		 * instance still works after parceling.
		 */
		public static final SelectAll instance = new SelectAll();

        public static final Creator<SelectAll> CREATOR = new Creator<SelectAll>() {
            @Override
            public SelectAll createFromParcel(Parcel parcel) {
                // No fields to read for this singleton
                parcel.readInt(); // Consumes the marker written by writeToParcel
                return SelectAll.instance;
            }

            @Override
            public SelectAll[] newArray(int size) {
                return new SelectAll[size];
            }
        };

        private SelectAll() {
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

	// Parcelable implementation for DeselectAll
	public static final class DeselectAll extends SelectionState {
		/**
		 * Singleton. createFromParcel returns this same instance, so comparing by reference to
		 * instance still works after parceling.
		 */
		public static final DeselectAll instance = new DeselectAll();

		public static final Creator<DeselectAll> CREATOR = new Creator<DeselectAll>() {
			@Override
			public DeselectAll createFromParcel(Parcel parcel) {
				// No fields to read for this singleton
				parcel.readInt(); // Consumes the marker written by writeToParcel
				return DeselectAll.instance;
			}

			@Override
			public DeselectAll[] newArray(int size) {
				return new DeselectAll[size];
			}
		};

		private DeselectAll() {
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

    /**
     * Browsing: rows show their menu button and a tap plays. Parcels as a marker, like SelectAll.
     */
    public static final class BrowseMode extends SelectionState {
        public static final BrowseMode INSTANCE = new BrowseMode();

        public static final Creator<BrowseMode> CREATOR = new Creator<BrowseMode>() {
            @Override
            public BrowseMode createFromParcel(Parcel parcel) {
                parcel.readInt();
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
            dest.writeInt(1);
        }
    }

    /**
     * Rows show neither menu button nor checkbox. DEFAULT is the same singleton.
     */
    public static final class HiddenMode extends SelectionState {
        public static final HiddenMode INSTANCE = new HiddenMode();
        public static final HiddenMode DEFAULT = INSTANCE;

        public static final Creator<HiddenMode> CREATOR = new Creator<HiddenMode>() {
            @Override
            public HiddenMode createFromParcel(Parcel parcel) {
                parcel.readInt();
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
            dest.writeInt(1);
        }
    }
}
