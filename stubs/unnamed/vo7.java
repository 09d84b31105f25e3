// Stand-in for the crypto library's key template supplier.
package unnamed;

import java.security.GeneralSecurityException;

public interface vo7 {
    Object zza() throws GeneralSecurityException;
}
