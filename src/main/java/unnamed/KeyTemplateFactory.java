/*
 * Builds a value through a fresh yp7 set with 64 for both b and c, aq7.b and zp7.f, returning
 * builder.e().
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyTemplateFactory implements vo7 {
    @Override
    public final Object zza() throws GeneralSecurityException {
        cq7 defaultParameters = tq7.a;
        yp7 builder = new yp7(null);
        builder.b(64);
        builder.c(64);
        builder.d(aq7.b);
        builder.a(zp7.f);
        return builder.e();
    }
}
