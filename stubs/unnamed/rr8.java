// Stand-in for the measurement service connection of client c.
package unnamed;

public class rr8 {
    public final js8 c;

    public rr8(js8 c) {
        this.c = c;
    }
}
