/*
 * Installs and uninstalls packages by invoking the package manager's installPackage and
 * deletePackage methods through reflection. Both methods are resolved once in the constructor and
 * reused on each call. Results come back through two binder observer stubs, which forward the
 * package name and return code to the OnstatusReturned callback set with SetOnStatusReturned. A
 * result that arrives while no callback is set is dropped. Every install passes
 * INSTALL_REPLACE_EXISTING and falls back to this app's package name when no installer name is
 * given.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm;

import android.content.Context;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.OnstatusReturned;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PackageInstallerInterface;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PackageInstaller implements PackageInstallerInterface {
    /**
     * Passed as the flags argument on every install call.
     */
    public static final int INSTALL_REPLACE_EXISTING = 2;
    private android.content.pm.PackageManager pm;
    /**
     * Holds installPackage(Uri, IPackageInstallObserver, int, String); the constructor sets it, so
     * it is non-null once an instance exists.
     */
    private Method method;
    private PackageInstallObserver installObserver = new PackageInstallObserver();
    private OnstatusReturned mOnStatusReturned;
    private Context mContext;
    private Method uninstallmethod;
    private PackageDeleteObserver deleteObserver = new PackageDeleteObserver();

    /**
     * Binder callback for installs; it passes the result on only when a callback is registered.
     */
    public class PackageInstallObserver extends IPackageInstallObserver.Stub {
        public void packageInstalled(String pkgName, int returnCode) {
            if (mOnStatusReturned != null) {
                mOnStatusReturned.packageInstalled(pkgName, returnCode);
            }
        }
    }

    public class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        public void packageDeleted(String pkgName, int returnCode) {
            if (mOnStatusReturned != null) {
                mOnStatusReturned.packageUninstalled(pkgName, returnCode);
            }
        }
    }

    @Override
	public void installPackage(File file, String pkgName, String installerPackageName) throws IllegalAccessException,
			InvocationTargetException {
		// A missing file is rejected with IllegalArgumentException before any install is tried.
		if (file.exists()) {
			installPackage(Uri.fromFile(file), pkgName, installerPackageName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void installPackage(Uri packageURI, String pkgName, String installerPackageName)
			throws IllegalAccessException, InvocationTargetException {
		String installerPackagename;
		// A null installerPackageName makes this app's own package name the installer name that is
		// passed on.
		if (installerPackageName == null) {
			installerPackagename = mContext.getPackageName();
		} else {
			installerPackagename = installerPackageName;
		}
		// Reflection wraps anything thrown inside installPackage in InvocationTargetException,
		// which passes on to the caller.
		method.invoke(pm, packageURI, installObserver, INSTALL_REPLACE_EXISTING, installerPackagename);
	}

	@Override
	public void installPackage(String filePath, String pkgName, String installerPackageName) throws IllegalAccessException,
			InvocationTargetException {
		File file = new File(filePath);
		String installerPackagename;
		if (file.exists()) {
			Uri packageURI = Uri.fromFile(file);
			if (installerPackageName == null) {
				installerPackagename = mContext.getPackageName();
			} else {
				installerPackagename = installerPackageName;
			}
			method.invoke(pm, packageURI, installObserver, INSTALL_REPLACE_EXISTING, installerPackagename);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public PackageInstaller(Context context) throws NoSuchMethodException {
		mContext = context;
		pm = mContext.getPackageManager();
		Class<?>[] uninstallTypes = new Class[] { String.class, IPackageDeleteObserver.class, int.class };
		Class<?>[] installTypes = new Class[] { Uri.class, IPackageInstallObserver.class, int.class, String.class };
		// getMethod throws NoSuchMethodException if either signature is absent, so construction
		// fails rather than a later install or uninstall.
		method = pm.getClass().getMethod("installPackage", installTypes);
		uninstallmethod = pm.getClass().getMethod("deletePackage", uninstallTypes);

	}

    @Override
    public void SetOnStatusReturned(OnstatusReturned statusReturned) {
        this.mOnStatusReturned = statusReturned;
    }

    @Override
    public void uninstallPackage(String Packagename) throws IllegalAccessException,
            InvocationTargetException {
        // Passes 0 as the delete flags; the outcome arrives through deleteObserver.
        uninstallmethod.invoke(pm, Packagename, deleteObserver, 0);
    }
}
