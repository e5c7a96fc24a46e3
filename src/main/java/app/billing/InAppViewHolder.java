/*
 * Base view holder for the billing list, with two concrete kinds: a header holder that binds
 * nothing and an item holder that fills a row from an InAppItem. The item holder resolves its four
 * child views through Lazy wrappers around the supplier classes. Each lookup therefore runs on
 * first use, and later binds reuse the result. bind also installs an InAppItemClickListener, which
 * sends a tap to onItemClick. onItemClick passes the item's product ID to the purchase callback
 * supplied by the adapter.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public abstract class InAppViewHolder extends RecyclerView.ViewHolder {

    public static final class HeaderViewHolder extends InAppViewHolder {
        public HeaderViewHolder(View view) {
            super(view, null);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public static final class InAppItemViewHolder extends InAppViewHolder {
        private final Function1<? super String, Unit> launchBillingFlow;
        private final Lazy descriptionViewLazy;
        private final Lazy iconViewLazy;
        private final Lazy priceViewLazy;
        private final Lazy titleViewLazy;

        public InAppItemViewHolder(View view, Function1<? super String, Unit> launchBillingFlow) {
            super(view, null);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(launchBillingFlow, "launchBillingFlow");
            this.launchBillingFlow = launchBillingFlow;
            // LazyKt.lazy runs each supplier at most once, on the first getter call, so recycled
            // holders skip repeated findViewById lookups.
            this.iconViewLazy = LazyKt.lazy(new IconViewSupplier(view));
            this.titleViewLazy = LazyKt.lazy(new TitleViewSupplier(view));
            this.descriptionViewLazy = LazyKt.lazy(new DescriptionViewSupplier(view));
            this.priceViewLazy = LazyKt.lazy(new PriceViewSupplier(view));
        }

        static void onItemClick(InAppItemViewHolder holder, BillingManager.InAppItem item, View view) {
            holder.launchBillingFlow.invoke(item.getProductId());
        }

        static ImageView findIconViewById(View view) {
            return (ImageView) view.findViewById(NPFog.d(2067452817));
        }

        static TextView findDescriptionViewById(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452802));
        }

        static TextView findTitleViewById(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452796));
        }

        static TextView findPriceViewById(View view) {
            return (TextView) view.findViewById(NPFog.d(2067452803));
        }

        /**
         * Throws if the lookup returned null, which is what findViewById gives when the inflated
         * layout lacks that id.
         */
        private ImageView getIconView() {
            Object value = this.iconViewLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (ImageView) value;
        }

        private TextView getTitleView() {
            Object value = this.titleViewLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        private TextView getDescriptionView() {
            Object value = this.descriptionViewLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        private TextView getPriceView() {
            Object value = this.priceViewLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (TextView) value;
        }

        public final void bind(BillingManager.InAppItem inAppItem) {
            Intrinsics.checkNotNullParameter(inAppItem, "inAppItem");
            // A new listener is set on every bind so that a recycled row buys the item it now
            // shows, not the one it showed before.
            itemView.setOnClickListener(new InAppItemClickListener(this, inAppItem));
            getIconView().setImageResource(inAppItem.getIconResId());
            getTitleView().setText(inAppItem.getTitle());
            getDescriptionView().setText(inAppItem.getDescription());
            String price = inAppItem.getPrice();
            // A null price clears the text rather than leaving it alone, so a recycled row never
            // keeps the previous item's price.
            getPriceView().setText(price == null ? "" : price);
        }
    }

    /**
     * The private constructor is reached through the public marker overload, to which both
     * subclasses pass null.
     */
    private InAppViewHolder(View view) {
        super(view);
    }

    public InAppViewHolder(View view, DefaultConstructorMarker marker) {
        this(view);
    }

}
