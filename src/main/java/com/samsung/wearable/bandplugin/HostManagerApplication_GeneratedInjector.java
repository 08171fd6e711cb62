/*
 * Injection contract: an implementer fills a HostManagerApplication's injected members through
 * injectHostManagerApplication.
 */
package com.samsung.wearable.bandplugin;

public interface HostManagerApplication_GeneratedInjector {
    void injectHostManagerApplication(HostManagerApplication hostManagerApplication);
}
