// Stand-in for the account mobile-service SDK's handle of a connected service; no registry serves it.
package service;

public class ServiceHandle {
}
