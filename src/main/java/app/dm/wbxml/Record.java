package app.dm.wbxml;

// Stand-in for the device-management engine's event queue, which the source does not hold.
public class Record {
}
