/*
 * Supplies the CreationExtras for a lazily created view model. An explicit extras producer wins
 * when it returns non-null. Otherwise the extras come from the store owner's defaults, or Empty
 * when the owner offers none.
 */
package app.settings;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    final Function0 extrasProvider;
    final Lazy owner;

    public CreationExtrasProvider(Function0 extrasProvider, Lazy owner) {
        super(0);
        this.extrasProvider = extrasProvider;
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 provider = this.extrasProvider;

        // A null producer and a producer that returns null both fall through to the owner.
        // ThemeSettingsFragment passes null, so its extras come from the owner.
        if (provider != null
                && (extras = (CreationExtras)provider.invoke()) != null) {
            return extras;
        } else {
            // Reading the shared owner lazy here may run the owner supplier for the first time.
            ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
            HasDefaultViewModelProviderFactory factoryOwner;

            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
                factoryOwner = null;
            }

            if (factoryOwner != null) {
                extras =  factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }

            return extras;
        }

    }
}
