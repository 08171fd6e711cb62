/*
 * Pairs a ServiceHandle with a name string, both kept in public mutable fields.
 */
package profileinfo;

import service.ServiceHandle;

public class NamedHandle {
	public ServiceHandle handle;
	public String name;

	public NamedHandle(ServiceHandle handle, String name) {
		this.handle = handle;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
