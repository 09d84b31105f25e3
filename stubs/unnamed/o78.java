// Stand-in for the ads SDK's value supplier.
package unnamed;

public interface o78 {
    Object zzb();
}
