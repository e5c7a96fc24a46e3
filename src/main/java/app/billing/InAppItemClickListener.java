/*
 * Click listener that captures a holder and the item bound to it; onClick forwards both to
 * InAppItemViewHolder.onItemClick, which passes the item's product ID to the purchase callback.
 */
package app.billing;

import android.view.View;

public final class InAppItemClickListener implements View.OnClickListener {
    public final InAppViewHolder.InAppItemViewHolder holder;
    public final BillingManager.InAppItem item;

    public InAppItemClickListener(InAppViewHolder.InAppItemViewHolder holder, BillingManager.InAppItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        InAppViewHolder.InAppItemViewHolder.onItemClick(this.holder, this.item, view);
    }
}
