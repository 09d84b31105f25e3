/*
 * Each zzb call takes a Context and a ky4 from the two suppliers and builds a new qr5, caching
 * nothing; a wrong supplier type fails the cast.
 */
package unnamed;

import android.content.Context;

public final class SignalProviderFactory implements c78 {

    public final o78 contextSupplier;
    public final o78 configSupplier;

    public SignalProviderFactory(o78 contextSupplier, o78 configSupplier) {
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
    }

    @Override
    public final qr5 zzb() {
        return new qr5((Context) contextSupplier.zzb(), (ky4) this.configSupplier.zzb());
    }
}
