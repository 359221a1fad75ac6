package com.brilefen.sketch;

/**
 * Single-method callback that MainView invokes when the corner sequence completes.
 */
public interface Observer {
	public void callback();
}
