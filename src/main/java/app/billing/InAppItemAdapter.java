/*
 * RecyclerView list adapter that shows one header row followed by the submitted InAppItems.
 * Positions are shifted by one: position 0 gets view type 1 and a HeaderViewHolder. Every later
 * position gets type 2 and an InAppItemViewHolder, which binds the list entry one index lower. The
 * purchase callback given to the constructor is handed to each item holder, which calls it with
 * the tapped product ID.
 */
package app.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.R;

public final class InAppItemAdapter extends ListAdapter<BillingManager.InAppItem, InAppViewHolder> {

    public static final Companion Companion = new Companion(null);

    /**
     * Two entries count as the same item only when they are equal as whole objects, and as having
     * the same contents when their product IDs match.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {

        @Override
        public boolean areItemsTheSame(Object o, Object o2) {
            return itemsEqual((BillingManager.InAppItem) o, (BillingManager.InAppItem) o2);
        }

        @Override
        public boolean areContentsTheSame(Object o, Object o2) {
            return productIdsEqual((BillingManager.InAppItem) o, (BillingManager.InAppItem) o2);
        }

        public boolean itemsEqual(BillingManager.InAppItem oldItem, BillingManager.InAppItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean productIdsEqual(BillingManager.InAppItem oldItem, BillingManager.InAppItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getProductId(), newItem.getProductId());
        }
    };


    private final Function1<? super String, Unit> launchBillingFlow;

    public InAppItemAdapter(Function1<? super String, Unit> launchBillingFlow) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(launchBillingFlow, "launchBillingFlow");
        this.launchBillingFlow = launchBillingFlow;

    }

    /**
     * Header rows bind nothing. An item row at adapter position i shows list entry i - 1, so
     * position 3 binds getItem(2). Any other holder subclass throws NoWhenBranchMatchedException.
     */
    public void bindItem(InAppViewHolder inAppViewHolder, int i) {
        Intrinsics.checkNotNullParameter(inAppViewHolder, "holder");
        if ((inAppViewHolder instanceof InAppViewHolder.HeaderViewHolder)) {
            return;
        }
        if (!(inAppViewHolder instanceof InAppViewHolder.InAppItemViewHolder)) {
            throw new NoWhenBranchMatchedException();
        }
        ((InAppViewHolder.InAppItemViewHolder) inAppViewHolder).bind((BillingManager.InAppItem) getItem(i - 1));
    }

    /**
     * The differ reports changes at list indices, which the header row shifts by one, so every row
     * is bound again once a new list is in place.
     */
    @Override
    public void onCurrentListChanged(List<BillingManager.InAppItem> previousList, List<BillingManager.InAppItem> currentList) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows one row and three items show
        // four.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Only position 0 is type 1; onCreateViewHolder maps 1 to the header layout and 2 to the
        // item layout.
        return i == 0 ? 1 : 2;
    }

    @Override
    public InAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            View root = from.inflate(R.layout.layout_in_app_header, viewGroup, false);
            Intrinsics.checkNotNull(root);
            return new InAppViewHolder.HeaderViewHolder(root);
        }
        if (i == 2) {
            View itemRoot = from.inflate(R.layout.layout_in_app_item, viewGroup, false);
            Intrinsics.checkNotNull(itemRoot);
            return new InAppViewHolder.InAppItemViewHolder(itemRoot, launchBillingFlow);
        }
        // Not reached for the two types produced above; any other type code throws a checked
        // Exception through sneakyThrow.
        throw sneakyThrow(new Exception("NOT define view"));
    }

    @Override
    public void onBindViewHolder(InAppViewHolder inAppViewHolder, int i) {
        bindItem(inAppViewHolder, i);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so nothing is checked at run time; the
        // RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }


    /**
     * Empty holder with no members; the static Companion field holds its one instance, built
     * through the marker constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
