package jpos;

import android.content.Context;

import java.io.File;

import jpos.loader.JposServiceLoader;

/**
 * Stand-in for the printer vendor's jpos.JavaPOSContext, an addition to package jpos that the
 * served org.javapos:javapos jar lacks. Given the application Context, it points the JavaPOS
 * config loader (JCL) at the entries file jpos.xml in the app's files directory, read and written
 * by JCL's XercesRegPopulator, and has the loader read that file again. It keeps the Context for
 * the links that need Android's services (USB, Wi-Fi Direct).
 */
public final class JavaPOSContext {

	private static final JavaPOSContext instance = new JavaPOSContext();

	private Context context;

	public static JavaPOSContext getInstance() {
		return instance;
	}

	/**
	 * A null context (plain JVM) leaves the loader as jpos.properties or the defaults set it.
	 */
	public void setContext(Context context) {
		this.context = context;
		if (context == null) {
			return;
		}
		System.setProperty("jpos.config.regPopulatorClass", "jpos.config.simple.xml.XercesRegPopulator");
		System.setProperty("jpos.config.populatorFile", new File(context.getFilesDir(), "jpos.xml").getPath());
		JposServiceLoader.getManager().reloadEntryRegistry();
	}

	public Context getContext() {
		return context;
	}
}
