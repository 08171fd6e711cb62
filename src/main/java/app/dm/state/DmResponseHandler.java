package app.dm.state;

// Stand-in for the device-management engine's response handler, which the source does not hold.
public class DmResponseHandler {
}
