// Stand-in for the ads SDK's RTB adapter interface: render (a) and load (b).
package unnamed;

public interface kp5 {
    Object a(nh6 signalRequestConfig, yg6 requestConfig, hp5 adapterCallback) throws di6;

    void b(nh6 signalRequestConfig, yg6 requestConfig, hp5 adapterCallback) throws di6;
}
