// Stand-in for the ads SDK's provider interface.
package unnamed;

public interface c78 {
    Object zzb();
}
